/*
 * Turns incoming Firebase Cloud Messaging messages that carry a data map into a system
 * notification that opens NavHostActivity. sendNotification first builds the launch Intent from
 * the open_link or open_app data keys. fillNotification then makes sure the channel exists and
 * prepares a builder, taking the title and body from the data map first and from the notification
 * block second. If the data has an image URL, the image is downloaded and shown with
 * BigPictureStyle. On any exception it is logged, and the same builder goes through the
 * BigTextStyle path instead. Every message uses one notification id, so a newer notification
 * replaces the one shown.
 */
package app.obtetor.audiobooks.app.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.obtetor.audiobooks.R
import app.obtetor.audiobooks.app.presentation.NavHostActivity
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        private const val TAG = "MyFirebaseMessagingService"

        /**
         * Every message uses the same request code. With FLAG_UPDATE_CURRENT, a matching pending
         * intent gets its extras replaced by the latest message's values.
         */
        private const val REQUEST_CODE = 0
        /**
         * This is a fixed id, so notify replaces the notification already shown rather than adding
         * another.
         */
        private const val NOTIFICATION_ID = 0

        private const val DATA_OPEN_APP = "open_app"
        private const val DATA_OPEN_LINK = "open_link"
        private const val DATA_IMAGE = "image"
        private const val DATA_BODY = "body"
        private const val DATA_TITLE = "title"
    }

    /**
     * Called when a message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // A message whose data map is empty is ignored, even if it carries a notification block.
        if (data.isNotEmpty()) {
            // let returns sendNotification's Unit, which is not null, so the elvis branch runs
            // only when notification is null.
            remoteMessage.notification?.let {
                sendNotification(data, it)
            } ?: sendNotification(data, null)
        }
    }

    private fun sendNotification(data: Map<String, String>, notification: RemoteMessage.Notification?) {
        val intent = verifyDataPayload(data)
        fillNotification(intent, data, notification)
    }

    private fun fillNotification(intent: Intent, data: Map<String, String>, notification: RemoteMessage.Notification?) {
        val pendingIntent =
            PendingIntent.getActivity(this, REQUEST_CODE, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
        val channelId = getString(R.string.notification_default_chanel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. Creating a channel with an existing id again doesn't
        // reset settings the user changed, so this can run for every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    getString(R.string.notification_default_chanel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        val notificationImage = data[DATA_IMAGE]
        // Data keys win over the notification block. For example, a data title of Sale with a
        // notification title of News shows Sale, and both values may be null.
        val messageTitle: String? = data[DATA_TITLE] ?: notification?.title
        val messageBody: String? = data[DATA_BODY] ?: notification?.body

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_background))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        // The image style is chosen only when the image key is present. A message without it
        // always takes the text path.
        if (notificationImage != null)
            sendNotificationImage(
                notificationImage,
                messageBody,
                messageTitle,
                notificationBuilder,
                notificationManager
            )
        else
            sendNotificationText(
                messageBody,
                messageTitle,
                notificationBuilder,
                notificationManager
            )
    }

    private fun sendNotificationText(
        messageBody: String?,
        messageTitle: String?,
        notificationBuilder: NotificationCompat.Builder,
        notificationManager: NotificationManager
    ) {
        notificationBuilder
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(messageBody)
                    .setBigContentTitle(messageTitle)
            )
        // The body fills the expanded text and the title becomes the expanded title, shown under
        // the shared id.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    private fun sendNotificationImage(
        notificationImage: String,
        messageBody: String?,
        messageTitle: String?,
        notificationBuilder: NotificationCompat.Builder,
        notificationManager: NotificationManager
    ) {

        // The image is downloaded synchronously before notify. A malformed URL, a network error or
        // any other exception sends the message down the text path.
        try {
            val url = URL(notificationImage)
            // use closes the input stream whether decoding finishes or throws.
            val image = url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }

            notificationBuilder
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(image)
                        .setSummaryText(messageBody)
                        .setBigContentTitle(messageTitle)
                        .bigLargeIcon(
                            BitmapFactory.decodeResource(
                                getResources(),
                                R.drawable.ic_launcher_background
                            )
                        )
                )
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
        } catch (e: Exception) {
            // The TAG is passed with the exception, so the logged failure can be traced to this
            // service.
            CrashlyticsUtils.logException(
                TAG,
                throwable = e
            )
            // The builder already holds the icons, sound and content intent, so the fallback only
            // changes the style.
            sendNotificationText(
                messageBody,
                messageTitle,
                notificationBuilder,
                notificationManager
            )
        }
    }

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    override fun onNewToken(token: String) {
    }

    private fun verifyDataPayload(data: Map<String, String>): Intent {

        return when {
            // open_link is checked first. Data holding both open_link=X and open_app=Y gives an
            // intent with only the open_link extra.
            data.containsKey(DATA_OPEN_LINK) -> {
                getDefaultIntent(openLink = data[DATA_OPEN_LINK])
            }
            data.containsKey(DATA_OPEN_APP) -> {
                getDefaultIntent(openApp = data[DATA_OPEN_APP])
            }
            else -> {
                // With neither key present, NavHostActivity is launched with no extras.
                getDefaultIntent()
            }
        }
    }

    private fun getDefaultIntent(openLink: String? = null, openApp: String? = null): Intent {
        val intent = Intent(this, NavHostActivity::class.java)
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK removes
        // the existing task so the activity starts fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        openLink?.let {
            // The extras use the same key names as the payload, so the activity reads them as
            // open_link and open_app.
            intent.putExtra(DATA_OPEN_LINK, it)
        }
        openApp?.let {
            intent.putExtra(DATA_OPEN_APP, it)
        }

        return intent
    }
}
