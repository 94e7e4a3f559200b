/*
 * Runs the app under Robolectric and downloads chapters through the chapter screens. It then
 * connects a MediaBrowserCompat to AudioService from a context that reports the car package's
 * name. The test checks browsing, search, playback by media id, the notification's tap, and the
 * shared metadata source. The subscription callback stores every loaded list in children and
 * counts root loads, and that count later shows the root re-emitting after a pause. The calling
 * uid is switched to the installed package's uid only while connecting and is then set back to the
 * process's own.
 */
package app.obtetor.audiobooks.library.base.service.audio

import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.obtetor.audiobooks.R
import app.obtetor.audiobooks.app.presentation.NavHostActivity
import app.obtetor.audiobooks.feature.chapters.Downloads
import app.obtetor.audiobooks.feature.chapters.launchAsAna
import app.obtetor.audiobooks.feature.chapters.openChapters
import app.obtetor.audiobooks.feature.chapters.row
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.service.audio.library.MusicServiceConnection
import app.obtetor.audiobooks.library.base.service.audio.notification.CustomNotificationManager
import app.obtetor.audiobooks.library.base.service.audio.source.SingleAudioMetadataSource
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBinder

/**
 * A car (Android Auto's package, installed with its own uid) browses AudioService after Ana downloaded chapters of two
 * books through the chapter screens (book 2: 201, 202; book 1: 103, then 101): a folder per book, a book's chapters in
 * order, search, play from a media id; the notification's tap opens NavHostActivity. Pausing writes the progress, the
 * downloaded books re-emit, and the source keeps their chapters for the car and the app's own player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AndroidAutoTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only getPackageName is overridden, so the service sees the browser's requests as coming from
     * that package.
     */
    private val car = object : ContextWrapper(app) { override fun getPackageName() = "com.google.android.projection.gearhead" }
    /**
     * Keyed by parent media id; each load replaces that parent's list.
     */
    private val children = mutableMapOf<String, List<String>>()
    /**
     * Compared before and after the pause to show that the root list was sent again.
     */
    private var rootLoads = 0

    @Test
    fun theCarListsSearchesAndPlaysTheDownloadedChaptersAndTheNotificationOpensTheApp() {
        StubBackend.start()
        val activity = launchAsAna()
        // Chapter ids encode the book and row: 201 is book 2, row 1.
        activity.download(201, 202)
        activity.onBackPressed()
        // 103 is downloaded before 101, so the later listing shows chapter order, not download
        // order.
        activity.download(103, 101)

        // Installs the package with CAR_UID, so the package name the browser reports and the
        // calling uid belong to one installed app.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = car.packageName
            applicationInfo = ApplicationInfo().apply { packageName = car.packageName; uid = CAR_UID }
        })
        ShadowBinder.setCallingUid(CAR_UID) // the car's binder calls while it connects
        val browser = MediaBrowserCompat(car, ComponentName(app, AudioService::class.java), MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        AppDriver.runUntil { browser.isConnected }
        // Restores the process uid so the binder calls that follow count as the app's own.
        ShadowBinder.setCallingUid(Process.myUid())

        browser.load("/")
        AppDriver.runUntil { children["/"]?.size == 2 }
        // The root holds one folder per book with downloaded chapters, each listed by title, book
        // 1 first.
        assertEquals(listOf("1 O Farol do Fim do Mundo", "2 Negócios em Tempo Real"), children["/"])
        browser.load("1")
        AppDriver.runUntil { "1" in children }
        // Book children have ids of the form book_chapter, are shown by subtitle, and list 101
        // before 103.
        assertEquals(listOf("1_101 Capítulo 1 – A chegada", "1_103 Capítulo 3 – O resgate"), children["1"])

        val found = mutableMapOf<String, List<String?>>()
        // One query matches a chapter title and one matches nothing; the second must return an
        // empty list rather than no callback at all.
        listOf("resgate", "xyzzy").forEach { query ->
            browser.search(query, null, object : MediaBrowserCompat.SearchCallback() {
                override fun onSearchResult(query: String, extras: Bundle?, items: List<MediaBrowserCompat.MediaItem>) {
                    found[query] = items.map { it.mediaId }
                }
            })
        }
        // Both searches answer asynchronously, so the test waits for both results.
        AppDriver.runUntil { found.size == 2 }
        assertEquals(mapOf("resgate" to listOf("1_103"), "xyzzy" to emptyList()), found)

        val controller = MediaControllerCompat(car, browser.sessionToken)
        // Requires both the playing state and that media id in the metadata, so a playing state
        // left from an earlier item cannot pass for a new one.
        val playing = { id: String ->
            controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING &&
                controller.metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == id
        }
        controller.transportControls.playFromMediaId("1_103", null)
        AppDriver.runUntil { playing("1_103") }

        // The notification's tap: the session's activity.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notification = { notifications.getNotification(CustomNotificationManager.NOW_PLAYING_NOTIFICATION_ID) }
        AppDriver.runUntil { notification()?.contentIntent != null }
        notification()!!.contentIntent.send()
        // nextStartedActivity removes the oldest recorded intent on each call, so draining them
        // all keeps the most recent one, the one the content intent started.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.last()
        assertEquals(NavHostActivity::class.java.name, opened.component?.className)

        // Pausing writes the progress; the downloaded books re-emit (the root reloads) and the source keeps them.
        AppDriver.runFor(1_000)
        // The root load count before the pause; a higher count after it shows the downloaded books
        // were emitted again.
        val loads = rootLoads
        controller.transportControls.pause()
        AppDriver.runUntil { controller.playbackState?.state == PlaybackStateCompat.STATE_PAUSED && rootLoads > loads }
        val source = GlobalContext.get().get<SingleAudioMetadataSource>()
        // Sorted before comparing, so the assertion checks that all four chapters of both books
        // are present without depending on the source's order.
        assertEquals(listOf("1_101", "1_103", "2_201", "2_202"), source.audioList.mapNotNull { it.description.mediaId }.sorted())
        controller.transportControls.playFromMediaId("2_201", null)
        AppDriver.runUntil { playing("2_201") }

        // The app's own player: chapter 101 from book 1's chapters.
        activity.row(R.id.chaptersFragmentRecyclerView, 0).findViewById<View>(R.id.itemViewChapterPlayBtnImageView).performClick()
        // The app's own player is observed through the connection's playbackState and nowPlaying
        // values.
        val connection = GlobalContext.get().get<MusicServiceConnection>()
        AppDriver.runUntil {
            connection.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING &&
                connection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == "1_101"
        }
        AppDriver.screenshot(activity, "auto-then-app-player")
        browser.disconnect()
    }

    /** Downloads the chapters (ids "<book><row from 1>", e.g. 103) of one book, through its chapters screen. */
    private fun AppCompatActivity.download(vararg chapters: Int) {
        // The chapters screen index and row come from the id: 103 gives book index 0 (103 / 100 -
        // 1) and row 2 (103 % 100 - 1).
        openChapters(chapters[0] / 100 - 1)
        chapters.forEach { row(R.id.chaptersFragmentRecyclerView, it % 100 - 1).findViewById<View>(R.id.itemViewChapterDownloadImageView).performClick() }
        // Waits until each chapter's file exists, checked by book id (id / 100) and chapter id.
        Downloads.runUntil { chapters.all { FileUtils.checkIfChapterFileExists(this, it / 100, it) } }
    }

    /** Subscribes to [parentId]'s children, kept as "<media id> <subtitle or title>" each time they load. */
    private fun MediaBrowserCompat.load(parentId: String) = subscribe(parentId, object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(parentId: String, items: List<MediaBrowserCompat.MediaItem>) {
            // The root shows titles and book children show subtitles, which is what the expected
            // strings contain.
            children[parentId] = items.map { "${it.mediaId} ${if (parentId == "/") it.description.title else it.description.subtitle}" }
            // Only root loads are counted; loading a book's children leaves rootLoads unchanged.
            if (parentId == "/") rootLoads++
        }
    })

    private companion object {
        // The uid given to the installed car package and used as the caller while the browser
        // connects.
        const val CAR_UID = 10_123
    }
}
