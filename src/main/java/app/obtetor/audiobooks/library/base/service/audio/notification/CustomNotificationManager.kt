/*
 * Lets the audio service attach or detach a player from one PlayerNotificationManager. What the
 * notification shows comes from the media session's current metadata, read through a controller,
 * not from the player. The manager is built once with the session token; showNotificationForPlayer
 * then posts the notification, and hideNotification removes it.
 */
package app.obtetor.audiobooks.library.base.service.audio.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import app.obtetor.audiobooks.library.base.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * The "now playing" notification: ExoPlayer's PlayerNotificationManager tied to the service's
 * media session, showing the current chapter (title), audiobook (text) and cover. The listener is
 * told when the notification is posted or dismissed.
 */
class CustomNotificationManager(
    context: Context,
    sessionToken: MediaSessionCompat.Token,
    notificationListener: PlayerNotificationManager.NotificationListener
) {
    private val notificationManager: PlayerNotificationManager

    init {
        // This controller reads the same session whose token is passed to the manager below, so
        // the notification's content follows the metadata set on that session.
        val mediaController = MediaControllerCompat(context, sessionToken)
        notificationManager = PlayerNotificationManager.Builder(context, NOW_PLAYING_NOTIFICATION_ID, NOW_PLAYING_CHANNEL_ID)
            .setChannelNameResourceId(R.string.now_playing_channel_name)
            .setMediaDescriptionAdapter(DescriptionAdapter(mediaController))
            .setNotificationListener(notificationListener)
            .setSmallIconResourceId(R.drawable.ic_notification)
            .build()
        notificationManager.setMediaSessionToken(sessionToken)
    }

    fun hideNotification() {
        // With no player, the manager stops showing the notification, and the listener is told it
        // was dismissed.
        notificationManager.setPlayer(null)
    }

    fun showNotificationForPlayer(player: Player) {
        notificationManager.setPlayer(player)
    }

    private class DescriptionAdapter(private val controller: MediaControllerCompat) :
        PlayerNotificationManager.MediaDescriptionAdapter {

        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            controller.sessionActivity

        /**
         * With no metadata loaded, the title is an empty string; the text below may stay null.
         */
        override fun getCurrentContentTitle(player: Player): CharSequence =
            controller.metadata?.description?.title?.toString().orEmpty()

        override fun getCurrentContentText(player: Player): CharSequence? =
            controller.metadata?.description?.subtitle?.toString()

        /**
         * The bitmap is returned at once and the callback is never used; with no icon bitmap in
         * the metadata, the notification has no large icon.
         */
        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? = controller.metadata?.description?.iconBitmap
    }

    companion object {
        const val NOW_PLAYING_CHANNEL_ID = "app.obtetor.audiobooks.NOW_PLAYING"
        const val NOW_PLAYING_NOTIFICATION_ID = 0xb339
    }
}
