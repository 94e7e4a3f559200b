/*
 * Drives the real NavHostActivity, the MusicServiceConnection from Koin and the stub backend
 * together. The fixture sets the token, stores book 2 and two chapter rows in the local
 * repositories, and writes each chapter file at the path FileUtils gives. It then hands
 * ActivityPlayerStateViewModel a PlayerFile and waits until the session reports playing and the
 * expanded player shows a title; every test starts from that state. Tests act by clicking player
 * views and then wait with AppDriver.runUntil on the session's playback state or on view state,
 * because playback and the UI both update asynchronously on the looper.
 */
package app.obtetor.audiobooks.app.presentation

import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.R
import app.obtetor.audiobooks.feature.check.presentation.fragment.popup
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.ChapterRepository
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.player.data.local.PlaybackManager
import app.obtetor.audiobooks.library.base.service.audio.library.MusicServiceConnection
import app.obtetor.audiobooks.library.base.service.audio.model.PlayerFile
import app.obtetor.audiobooks.library.base.service.audio.source.SingleAudioMetadataSource
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import java.net.URL
import java.time.Duration

/**
 * Ana (stub subscriber 1, who owns book 2) has chapters 201 and 202 of book 2 downloaded and plays 202 (the stub's
 * 35 s file twenty times over, 11:40, so that minutes of listening fit): the activity loads the chapters into the
 * player's source, AudioService's ExoPlayer plays the file and the expanded player shows it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NavHostActivityPlayerTest {
    private lateinit var activity: AppCompatActivity
    /**
     * The lookup is lazy, so it runs on first use inside the fixture or a test, not when the test
     * class is constructed.
     */
    private val connection by lazy { GlobalContext.get().get<MusicServiceConnection>() }
    /**
     * Read again on each access, so conditions passed to runUntil see the latest session state;
     * the !! assumes the connection has already published a state.
     */
    private val state get() = connection.playbackState.value!!

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Before
    fun playChapter202() {
        StubBackend.start()
        // The token must be set before launch, so the activity starts as a logged-in subscriber
        // and the stub accepts its calls.
        GlobalContext.get().get<PreferencesHelper>().userToken = "test-token-ana"
        activity = AppDriver.launch()
        // Fetches the stub's chapter file once with the same token; both chapters below get these
        // bytes.
        val file = URL("https://api.example/api/v1/audiobook/download-chapter/9786500000028/cap02.mp3?token=test-token-ana").readBytes()
        // The repository calls finish here, so the rows exist before the player asks for them.
        runBlocking {
            GlobalContext.get().get<AudiobookRepository>().insert(AudiobookDomainModel(id = 2, title = "Negócios em Tempo Real", image = "cover.png", isbn = "9786500000028"))
            listOf(201, 202).forEach { id ->
                GlobalContext.get().get<ChapterRepository>().insertAudiobookChapterSample(
                    ChapterDomainModel(id = id, audiobookId = 2, title = "Capítulo $id", displayOrder = id, durationInMs = 700_000, remoteFileName = "c$id.mp3")
                )
                // reduce(ByteArray::plus) joins the twenty copies into one array: 20 × 35 s = 700
                // s, the 700_000 ms that the chapter rows and the PlayerFile declare.
                FileUtils.createAudiobookFile(activity, 2, id).writeBytes(List(20) { file }.reduce(ByteArray::plus))
            }
        }
        // This call is what starts playback: it only names audiobook 2 and chapter 202, and the
        // source is filled from the stored rows.
        activity.getViewModel<ActivityPlayerStateViewModel>().renderPlayerData(
            PlayerFile(audiobookId = 2, chapterId = 202, chapterTitle = "Capítulo 202", duration = 700_000, title = "Negócios em Tempo Real", imageUrl = "cover.png")
        )
        // Waits for both the service and the view, because the session can report playing before
        // the expanded player has bound its text.
        AppDriver.runUntil { state.state == PlaybackStateCompat.STATE_PLAYING && text(R.id.playerTitleTextView).isNotEmpty() }
    }

    @Test
    fun theServicePlaysTheChapterThePlayerShowsItSeeksThirtySecondsAndProgressReachesTheStub() {
        val source = GlobalContext.get().get<SingleAudioMetadataSource>()
        // The media ids have the form audiobookId_chapterId. Both stored chapters are in the
        // source, in display order, although only 202 was requested.
        assertEquals(listOf("2_201", "2_202"), source.audioList.map { it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) })
        assertEquals("2_202", connection.nowPlaying.value!!.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.navHostIncludePlayer).visibility)
        // 700_000 ms is formatted as 11:40, since 11 × 60 + 40 = 700 s.
        assertEquals(listOf("Negócios em Tempo Real", "Capítulo 202", "11:40"),
            listOf(text(R.id.playerTitleTextView), text(R.id.playerChapterTitleTextView), text(R.id.playerDurationTextView)))
        AppDriver.runFor(2_500)
        // After 2.5 s on the clock the shown position may be any of three values, because playback
        // starts after some delay; the first argument reports the text actually shown.
        assertTrue(text(R.id.playerCurrentPositionTextView), text(R.id.playerCurrentPositionTextView) in setOf("0:01", "0:02", "0:03"))
        AppDriver.screenshot(activity, "player-expanded")

        // Pausing reports the position to the stub (PUT audiobook/202/progress).
        activity.findViewById<View>(R.id.playerPlayPauseButton).performClick()
        AppDriver.runUntil { state.state == PlaybackStateCompat.STATE_PAUSED }
        // The position is read once the session is paused, so the stub must later store exactly
        // this value.
        val paused = state.position
        assertTrue("$paused", paused > 0)
        // Reads progress["202"] of the first stub subscriber from the stub's state dump; optLong
        // gives 0 while the key is absent, so the wait below holds until the report arrives.
        val progress = { JSONObject(StubBackend.state()).getJSONArray("subscribers").getJSONObject(0).getJSONObject("progress").optLong("202") }
        AppDriver.runUntil { progress() == paused }

        activity.findViewById<View>(R.id.playerForwardButton).performClick()
        // Forward moves the position by exactly 30_000 ms from the paused point.
        AppDriver.runUntil { state.position == paused + 30_000 }
        activity.findViewById<View>(R.id.playerRewindButton).performClick()
        // Rewind returns to the paused point, so it moves back by the same 30 s.
        AppDriver.runUntil { state.position == paused }
    }

    @Test
    fun aFileWithoutImageUrlPlaysToo() {
        // Switches to chapter 201 with a null imageUrl, so no cover is fetched for this item.
        activity.getViewModel<ActivityPlayerStateViewModel>().renderPlayerData(
            PlayerFile(audiobookId = 2, chapterId = 201, chapterTitle = "Capítulo 201", duration = 700_000, title = "Negócios em Tempo Real", imageUrl = null)
        )
        AppDriver.runUntil {
            // nowPlaying is read with a safe call and checked together with the state, so the wait
            // ends only when the new chapter is the one playing, not the old one.
            connection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == "2_201" && state.state == PlaybackStateCompat.STATE_PLAYING
        }
        assertEquals("Capítulo 201", text(R.id.playerChapterTitleTextView))
    }

    @Test
    fun speedOneAndAHalfIsKeptAndTheSleepTimerPausesAtItsEnd() {
        AppDriver.runFor(600) // the buttons ignore taps in the first 600 ms of the clock (a device's clock is long past that)
        activity.findViewById<View>(R.id.playerPlaybackSpeedButton).performClick()
        pick(R.id.dialogPlayerSpeedRecyclerView, R.id.itemPlayerSpeedTitleTextView, "1.5")
        // The speed is checked on the session first, then in PlaybackManager, where it is kept,
        // and finally on the button label.
        AppDriver.runUntil { state.playbackSpeed == 1.5f }
        assertEquals(1.5f, GlobalContext.get().get<PlaybackManager>().playbackSpeed)
        assertEquals("1.5x", text(R.id.playerPlaybackSpeedButton))

        activity.findViewById<View>(R.id.playerSnoozeButton).performClick()
        pick(R.id.dialogPlayerTimerRecyclerView, R.id.itemPlayerTimerTitleTextView, "5 minutes")
        // Five minutes on the clock (in one-second steps): still playing five seconds before the end, paused at it.
        repeat(295) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(5) }
        // After 295 one-second steps the 300 s timer is 5 s from its end, so the session still
        // plays and the countdown view still shows; comparing one pair reports both values in a
        // single failure.
        assertEquals(PlaybackStateCompat.STATE_PLAYING to View.VISIBLE, state.state to activity.findViewById<View>(R.id.playerSnoozeTimeTextView).visibility)
        // runUntil advances the remaining seconds until the timer pauses playback.
        AppDriver.runUntil { state.state == PlaybackStateCompat.STATE_PAUSED }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.playerSnoozeButton).visibility)
    }

    @Test
    fun thePlayerMinimizedAndReopenedFromTheMiniPlayerShowsExpanded() {
        AppDriver.runFor(600) // the minimize button ignores taps in the first 600 ms of the clock
        val player = activity.findViewById<View>(R.id.navHostIncludePlayer)
        val miniPlayer = activity.findViewById<View>(R.id.playerOverlayContainer)
        activity.findViewById<View>(R.id.playerMinimizeTextBtn).performClick()
        // player.animation == null waits until the minimize animation has ended, not only until
        // the visibilities have flipped.
        AppDriver.runUntil { miniPlayer.visibility == View.VISIBLE && player.visibility == View.GONE && player.animation == null }
        AppDriver.screenshot(activity, "player-minimized")

        miniPlayer.performClick()
        // A tap on the mini player brings back the expanded player and hides the mini player.
        AppDriver.runUntil { player.visibility == View.VISIBLE }
        assertEquals(View.GONE, miniPlayer.visibility)
        AppDriver.runFor(500)
        AppDriver.screenshot(activity, "player-reopened")
    }

    /**
     * The first player tutorial (built at start for a logged-in user), started as the expand animation's end starts it:
     * no tap reaches it while it is there, since minimizing the player, the only way to that animation, clears it.
     */
    @Test
    fun theFirstPlayerTutorialShowsTheSpeedHintAndSkipEndsIt() {
        val host = activity as NavHostActivity
        // startTutorial is launched on the activity's lifecycle scope, so it is cancelled with the
        // activity.
        host.lifecycleScope.launch { host.startTutorial() }
        AppDriver.runUntil { activity.popup() != null }
        AppDriver.screenshot(activity, "player-tutorial")
        assertEquals(activity.getString(R.string.player_tutorial_speed), activity.popup()!!.findViewById<TextView>(R.id.tutorialDescriptionTextView).text)

        activity.popup()!!.findViewById<View>(R.id.tutorialCancelTextView).performClick()
        // Skip clears host.tutorial, and after that the popup is gone and the block view is GONE
        // again.
        AppDriver.runUntil { host.tutorial == null }
        assertEquals(null to View.GONE, activity.popup() to activity.findViewById<View>(R.id.navHostTutorialBlockContentView).visibility)
    }

    /** Taps the row of the dialog list [listId] whose [titleId] reads [title]. */
    private fun pick(listId: Int, titleId: Int, title: String) {
        // A lambda, so each call reads the latest dialog again; the dialog and its list may not
        // exist yet when pick starts.
        val list = { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(listId) }
        // Waits until the adapter has bound at least one row.
        AppDriver.runUntil { (list()?.childCount ?: 0) > 0 }
        // first throws if no row carries the title, which fails the test with the list as shown.
        list()!!.children().first { it.findViewById<TextView>(titleId).text == title }.performClick()
        // Lets the click's effects, such as closing the dialog, run before the caller continues.
        AppDriver.runFor(200)
    }

    /**
     * Only attached children, that is rows laid out on screen, so a title to pick must be among
     * the visible rows.
     */
    private fun RecyclerView.children() = (0 until childCount).map { getChildAt(it) }
}
