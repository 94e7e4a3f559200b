/*
 * Gives the Google Cast framework its options. The receiver application id comes from APP_ID, the
 * Cast media session and Cast notifications are turned off, and the receiver app is stopped when
 * the session ends. No extra session providers are registered.
 */
package app.obtetor.audiobooks.app.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions

class CustomCastOptionsProvider : OptionsProvider {
    companion object {
        /**
         * This is a mutable value that is read inside getCastOptions, so a new id only takes
         * effect if it is set before the Cast framework asks for its options.
         */
        var APP_ID: String = "CAST_APP_ID_PLACEHOLDER"
    }

    override fun getCastOptions(context: Context): CastOptions =
        CastOptions.Builder()
            .setReceiverApplicationId(APP_ID)
            .setCastMediaOptions(
                CastMediaOptions.Builder()
                    .setMediaSessionEnabled(false)
                    .setNotificationOptions(null)
                    .build()
            )
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        return null
    }
}
