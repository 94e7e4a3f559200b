package app.obtetor.audiobooks.testing

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowContentResolver

/**
 * The host's part that Robolectric leaves out: Android installs the manifest's content providers (Firebase's
 * FirebaseInitProvider, the FileProvider) before it calls Application.onCreate, and a device offers its keystore
 * (AndroidKeyStoreProvider). Installed from robolectric.properties.
 */
@Implements(Application::class)
class ShadowProviderInstallingApplication : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        AndroidKeyStoreProvider.install()
        val info = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach { providerInfo ->
            val provider = Class.forName(providerInfo.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(application, providerInfo)
            ShadowContentResolver.registerProviderInternal(providerInfo.authority, provider)
        }
    }
}
