/*
 * Launches the app against StubBackend and opens a book's detail from the first best seller on
 * home, once logged out and once with a subscriber token in the preferences. The logged-out test
 * checks the description page, title and rating. It then follows the sample from the click through
 * the download to playback in MusicServiceConnection and the expanded player. Because Robolectric
 * only records service starts, the test creates the download service itself. The rating test sends
 * four stars from ratingFragment, then checks both the value StubBackend stored and the success
 * popup back on detail.
 */
package app.obtetor.audiobooks.feature.detail.presentation.fragment

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.R
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.service.audio.library.MusicServiceConnection
import app.obtetor.audiobooks.library.base.service.download.DownloadService
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import com.willy.ratingbar.ScaleRatingBar
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.annotation.GraphicsMode

/** A best seller's detail (stub book 1: rating 4.5, one-paragraph description), its sample and its rating, from home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DetailFragmentTest {
    @Before
    fun startStub() = StubBackend.start()

    /**
     * A nullable typed lookup, so runUntil conditions can poll for a view that is not inflated yet
     * without throwing.
     */
    private fun <T : View> AppCompatActivity.view(id: Int): T? = findViewById(id)

    /** From home, opens the first best seller and lets its description page finish loading, as the WebView would. */
    private fun openFirstBestSeller(activity: AppCompatActivity) {
        AppDriver.runUntilDestination(activity, "homeFragment")
        // The best-seller list fills asynchronously, and findViewHolderForAdapterPosition returns
        // null until position 0 is laid out.
        AppDriver.runUntil {
            activity.view<RecyclerView>(R.id.bestSellerRecyclerView)?.findViewHolderForAdapterPosition(0) != null
        }
        activity.view<RecyclerView>(R.id.bestSellerRecyclerView)!!.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.itemHomeSimpleImageView).performClick()
        AppDriver.runUntilDestination(activity, "detailFragment")
        // The description reaches the WebView through loadDataWithBaseURL; the shadow records that
        // call, so a non-null record means the HTML has been handed over.
        AppDriver.runUntil {
            activity.view<WebView>(R.id.detailFragmentDescriptionTextWebView)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null
        }
        val webView = activity.view<WebView>(R.id.detailFragmentDescriptionTextWebView)!!
        // Robolectric's WebView does not render pages, so the fragment's own WebViewClient is
        // given onPageFinished by hand.
        shadowOf(webView).webViewClient.onPageFinished(webView, "about:blank")
        AppDriver.runFor(500)
    }

    @Test
    fun loggedOutDetailShowsDescriptionAndRatingNoRatingButtonAndPlaysTheSample() {
        val activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "onboardFragment")
        // Continuing without login leaves no token, which is what hides the rating button below.
        activity.view<View>(R.id.fragmentOnboardContinueWithoutLoginBtnTextView)!!.performClick()
        openFirstBestSeller(activity)

        val page = shadowOf(activity.view<WebView>(R.id.detailFragmentDescriptionTextWebView)).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("<p>Um faroleiro solitário e uma tempestade que não acaba.</p>"))
        assertEquals("O Farol do Fim do Mundo", activity.view<TextView>(R.id.detailFragmentTitleTextView)!!.text)
        assertEquals("4.5", activity.view<TextView>(R.id.detailFragmentRatingValueTextView)!!.text)
        assertEquals(4.5f, activity.view<ScaleRatingBar>(R.id.detailFragmentRatingBar)!!.rating)
        // GONE here while logged out; the second test expects VISIBLE once a token is set.
        assertEquals(View.GONE, activity.view<View>(R.id.detailFragmentRatingBtnTextView)!!.visibility)
        AppDriver.runFor(1_000)
        AppDriver.screenshot(activity, "detail-logged-out")

        // "Listen to a sample": stored as chapter 0, downloaded by DownloadService from the stub, played by the player.
        activity.view<View>(R.id.detailFragmentListenSampleBtnTextView)!!.performClick()
        // The activity-scoped player state; it becomes a PlayFile once the sample is ready, which
        // the wait below polls for.
        val player = activity.getViewModel<ActivityPlayerStateViewModel>().activityPlayerRenderDataState
        val app = RuntimeEnvironment.getApplication()
        // The device's part: free storage for the download's pre-allocation (Robolectric reports none), and creating
        // the service the app starts (Robolectric only records the intent).
        ShadowStatFs.registerStats(app.getExternalFilesDir(null)!!, 100_000, 100_000, 100_000)
        AppDriver.runUntil {
            // nextStartedService pops recorded intents one at a time, and generateSequence drains
            // them all. The last intent aimed at DownloadService is then built into a created
            // service and given a start command. The condition turns true only once such an intent
            // exists; other drained intents are dropped.
            generateSequence { shadowOf(app).nextStartedService }.lastOrNull { it.component?.className == DownloadService::class.java.name }
                ?.let { Robolectric.buildService(DownloadService::class.java, it).create().startCommand(0, 1) } != null
        }
        // A longer limit than the other waits, since the download has to finish before the player
        // state is set.
        AppDriver.runUntil(30_000) { player.value != null }
        // The cast throws if the state is any variant other than PlayFile.
        val sample = (player.value as ActivityPlayerStateViewModel.ActivityPlayerRenderDataStateViewModelState.PlayFile).playerFile
        // The sample is chapter 0 of book 1, and the next assertion checks that its file sits
        // where FileUtils looks for chapters.
        assertEquals(1 to 0, sample.audiobookId to sample.chapterId)
        assertTrue(FileUtils.checkIfChapterFileExists(activity, 1, 0))
        val connection = GlobalContext.get().get<MusicServiceConnection>()
        AppDriver.runUntil { connection.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING }
        // The media id joins audiobook and chapter ids with an underscore, so "1_0" is book 1's
        // sample.
        assertEquals("1_0", connection.nowPlaying.value!!.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
        // The expanded player: the book's and the sample's titles, and the sample's length as the device reads it from the file (the stub's
        // 15 s sample is 574 frames of 1152 samples at 44.1 kHz: 14.99 s).
        AppDriver.runUntil { activity.view<TextView>(R.id.playerDurationTextView)?.text?.toString() == "0:14" }
        assertEquals("O Farol do Fim do Mundo" to "Prévia",
            activity.view<TextView>(R.id.playerTitleTextView)!!.text.toString() to activity.view<TextView>(R.id.playerChapterTitleTextView)!!.text.toString())
        AppDriver.runFor(1_000)
        AppDriver.screenshot(activity, "detail-sample-playing")
    }

    @Test
    fun aRatingOfFourReachesTheStubAndDetailThanks() {
        // The token is set before launch, so the app starts logged in and goes straight to home
        // without onboarding, as openFirstBestSeller expects.
        GlobalContext.get().get<PreferencesHelper>().userToken = "test-token-bruno"
        val activity = AppDriver.launch()
        openFirstBestSeller(activity)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.detailFragmentRatingBtnTextView)!!.visibility)

        activity.view<View>(R.id.detailFragmentRatingBtnTextView)!!.performClick()
        AppDriver.runUntilDestination(activity, "ratingFragment")
        // Lets the rating screen finish appearing before its bar is set.
        AppDriver.runFor(500)
        // Setting rating directly stands in for the user's drag; four is the value StubBackend
        // must then hold.
        activity.view<ScaleRatingBar>(R.id.ratingFragmentRatingBar)!!.rating = 4f
        AppDriver.screenshot(activity, "rating-four")
        activity.view<View>(R.id.ratingFragmentSendBtnTextView)!!.performClick()
        AppDriver.runUntilDestination(activity, "detailFragment")
        // The popup appearing on detail is the sign that the send finished.
        AppDriver.runUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }

        // Bruno is subscriber 2 in the catalogue; the stub keeps ratings as "<subscriber>:<audiobook>".
        assertEquals(4, JSONObject(StubBackend.state()).getJSONObject("ratings").getInt("2:1"))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertEquals(
            activity.getString(R.string.rating_send_confirmation_success_title),
            popup.findViewById<TextView>(R.id.popupWindowTitleTextView).text.toString()
        )
    }
}
