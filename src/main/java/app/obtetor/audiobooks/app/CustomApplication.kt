/*
 * Application subclass that starts the app's shared services before any activity or service runs.
 * In onCreate it calls its init hooks in a fixed order, turning on Crashlytics crash collection
 * among them, and then starts Koin with the application context and the module list from
 * AppInject.
 */
package app.obtetor.audiobooks.app

import android.app.Application
import app.obtetor.audiobooks.AppInject
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class CustomApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        initTimber()
        initStetho()
        initCrashlytics()
        initAnalytics()
        initFacebookSdk()

        // Koin starts last, so the Crashlytics setting is already in place before any module is
        // created.
        startKoin {
            // Koin 3.1's INFO level times module loading with a kotlin.time API that Kotlin 1.6+ changed
            // (IncompatibleClassChangeError, InsertKoinIO/koin#1188), so only errors are logged.
            androidLogger(Level.ERROR)
            androidContext(this@CustomApplication)
            modules(AppInject.modules())
        }
    }

    private fun initTimber() {
    }

    private fun initCrashlytics() {
        CrashlyticsUtils.crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    private fun initStetho() {
    }

    private fun initAnalytics() {
    }

    private fun initFacebookSdk() {
    }
}
