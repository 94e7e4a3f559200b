/*
 * Feeds data-only RemoteMessages directly to a service that Robolectric created, without any
 * Firebase connection, and reads back what was posted through the shadow NotificationManager. The
 * first test checks that the title becomes the big content title and that open_link reaches the
 * tap intent to NavHostActivity instead of open_app. The second checks that a failed image
 * download still leaves the text notification. The third checks that two messages leave one
 * notification whose tap intent carries the second message's data.
 */
package app.obtetor.audiobooks.app.firebase

import android.app.NotificationManager
import android.content.Context
import app.obtetor.audiobooks.app.presentation.NavHostActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    @Test
    fun dataMessageBecomesANotificationOpeningTheAppWithItsLink() {
        // create() runs onCreate, so the service is in the state it is in before any message
        // arrives; onMessageReceived is then called directly on the test thread.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val link = "https://play.google.com/store/apps/details?id=app.obtetor.audiobooks&invite=ANA42"

        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .setData(mapOf("title" to "New book", "body" to "Listen now", "open_link" to link, "open_app" to "instagram"))
                .build()
        )

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if no notification or more than one was posted, so this also checks that
        // one message posts exactly one notification.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New book", shadowOf(notification).bigContentTitle)
        // savedIntent is the Intent the PendingIntent was built from, so its component and extras
        // are what a tap would start.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(NavHostActivity::class.java.name, intent.component?.className)
        assertEquals(link, intent.getStringExtra(NavHostActivity.EXTRA_OPEN_LINK))
        // open_link wins over open_app, which is not passed on.
        assertEquals(false, intent.hasExtra(NavHostActivity.EXTRA_OPEN_APP))
    }

    @Test
    fun anImageThatCannotBeFetchedLeavesTheTextNotification() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Nothing listens on localhost's port 1, so the image download fails.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setData(mapOf("title" to "New book", "body" to "Listen now", "image" to "http://127.0.0.1:1/cover.png")).build())

        // Reaching this line shows the failed fetch did not throw out of onMessageReceived, and
        // the title shows the notification was still built from the text fields.
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals("New book", shadowOf(shadowOf(manager).allNotifications.single()).bigContentTitle)
    }

    @Test
    fun aSecondMessageOpensWithItsOwnData() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setData(mapOf("title" to "Follow us", "open_app" to "instagram")).build())
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setData(mapOf("title" to "Follow us", "open_app" to "facebook")).build())

        // The first notification is still untapped; the tap on the second opens Facebook.
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // After two messages only one notification is posted, and its intent must hold the second
        // message's open_app value, not the first.
        val intent = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals("facebook", intent.getStringExtra(NavHostActivity.EXTRA_OPEN_APP))
    }
}
