package app.obtetor.audiobooks.testing

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.room.RoomDatabase
import app.obtetor.audiobooks.feature.bookshelf.data.local.database.BookshelfDatabase
import app.obtetor.audiobooks.library.base.audiobook.data.local.database.AudiobookDb
import app.obtetor.audiobooks.library.base.download.data.database.DownloadDb
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowContentResolver

/**
 * The host's part that Robolectric leaves out: Android installs the manifest's content providers (Firebase's
 * FirebaseInitProvider, the FileProvider) before it calls Application.onCreate, the device's Play Store offers
 * the billing service (a stand-in, [PlayBillingService]) and the device offers its keystore (a stand-in,
 * [AndroidKeyStoreProvider]). Installed from robolectric.properties.
 * Each test boots the Application as a new process would, but Koin's global context outlives a test in the JVM, so
 * it is cleared first (CustomApplication starts Koin), and so is Firebase's token state after a test that gave the device
 * Play services' registration ([PlayServicesRegistration]); so are the Room databases the app holds in companion
 * objects (still open on the last test's files and rows), which the new process opens anew on its own files.
 */
@Implements(Application::class)
class ShadowProviderInstallingApplication : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        stopKoin()
        for (db in listOf(AudiobookDb::class.java, DownloadDb::class.java, BookshelfDatabase::class.java)) {
            db.getDeclaredField("INSTANCE").apply { isAccessible = true }.run { (get(null) as RoomDatabase?)?.close(); set(null, null) }
        }
        AndroidKeyStoreProvider.install()
        PlayServicesRegistration.clearAfterUse()
        val info = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach { providerInfo ->
            val provider = Class.forName(providerInfo.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(application, providerInfo)
            ShadowContentResolver.registerProviderInternal(providerInfo.authority, provider)
        }
        PlayBillingService.install(application)
    }
}
