package app.obtetor.audiobooks.feature.chapters

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.R
import app.obtetor.audiobooks.feature.check.presentation.fragment.click
import app.obtetor.audiobooks.feature.check.presentation.fragment.text
import app.obtetor.audiobooks.library.base.audiobook.data.local.database.AudiobookDb
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.service.download.DownloadService
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/* Steps the chapters, downloads and trade tests share: Ana logged in, her bookshelf, and the device's part of DownloadService. */

/**
 * Ana (the stub's pre-issued token; or the stub user of [token]) logged in as the login stores it, tutorials seen; the
 * app launched to home and its catalogue sync into Room done (the chapters' instant-trade prompt and the downloads tab read it).
 */
internal fun launchAsAna(token: String = "test-token-ana"): AppCompatActivity {
    val preferences = GlobalContext.get().get<PreferencesHelper>()
    preferences.apply {
        userToken = token
        showHomeTutorial = false; showBookshelfTutorial = false; showChapterTutorial = false; showDownloadsTutorial = false
    }
    // Free storage for OkDownload's pre-allocation (Robolectric reports none).
    ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!, 100_000, 100_000, 100_000)
    return AppDriver.launch().also { AppDriver.runUntilDestination(it, "homeFragment"); AppDriver.runUntil { !preferences.shouldSyncData } }
}

internal fun AppCompatActivity.tab(id: Int) {
    findViewById<BottomNavigationView>(R.id.navHostBottomNavigation).selectedItemId = id
}

internal fun AppCompatActivity.row(list: Int, position: Int): View {
    AppDriver.runUntil { findViewById<RecyclerView?>(list)?.findViewHolderForAdapterPosition(position) != null }
    return findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView
}

/** From the bookshelf tab, the chapters of the book at [position]. */
internal fun AppCompatActivity.openChapters(position: Int) {
    tab(R.id.featureBookshelfNavGraph)
    row(R.id.bookshelfFragmentRecyclerView, position).findViewById<View>(R.id.itemBookshelfGridContainerLayout).performClick()
    AppDriver.runUntilDestination(this, "chaptersFragment")
}

/** A view of the top dialog (dialog fragments) once it shows. */
internal fun <T : View> inDialog(id: Int): T {
    AppDriver.runUntil { ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.findViewById<View>(id) != null }
    return ShadowDialog.getLatestDialog().findViewById(id)
}

/** Clicks a view of the top dialog, then passes the click debounce. */
internal fun clickInDialog(id: Int) = inDialog<View>(id).performClick().also { AppDriver.runFor(650) }

/**
 * The device's part of DownloadService: Robolectric only records the app's start intents, so the service is
 * created for them here, and destroyed when it stops itself; the looper runs until [done] and the service has stopped
 * (its queue is empty).
 */
internal object Downloads {
    private var service: ServiceController<DownloadService>? = null

    fun runUntil(done: () -> Boolean) = AppDriver.runUntil(30_000) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        fun ours(next: () -> android.content.Intent?) =
            generateSequence(next).toList().any { it.component?.className == DownloadService::class.java.name }
        if (ours { app.nextStoppedService }) service = service?.destroy().let { null }
        if (ours { app.nextStartedService } && service == null) service = Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1)
        done() && service == null
    }
}

/** Chapters of Ana's first book ("O Farol do Fim do Mundo": 3 chapters and a PDF guide) downloaded through the stub. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChapterDownloadsTest {
    @Before
    fun startStub() = StubBackend.start()

    @Test
    fun twoChaptersAndThePdfDownloadOneCancelledThenTheDownloadsTabListsOpensAndDeletesThem() {
        val activity = launchAsAna()
        activity.openChapters(0)
        activity.row(R.id.chaptersFragmentRecyclerView, 2)
        assertEquals("O Farol do Fim do Mundo", activity.text(R.id.chaptersFragmentTitleTextView))

        // Download all, then the third chapter's cancel before the service reaches it; and the PDF.
        activity.click(R.id.chaptersFragmentDownloadActionBtnTextView)
        activity.row(R.id.chaptersFragmentRecyclerView, 2).findViewById<View>(R.id.itemViewChapterCircleProgressContainer).performClick()
        clickInDialog(R.id.dialogCancelDownloadConfirmBtnTextView)
        activity.click(R.id.chaptersFragmentDownloadComplementaryBtnTextView)
        val open = activity.getString(R.string.chapters_open_complementary_btn_label)
        // The service stops once its queue is empty, which may be before the last chapter's status reaches Room.
        Downloads.runUntil { activity.text(R.id.chaptersFragmentDownloadComplementaryBtnTextView) == open && downloadedChapters(1) == listOf(101, 102) }
        assertTrue(FileUtils.checkIfChapterFileExists(activity, 1, 101) && FileUtils.checkIfChapterFileExists(activity, 1, 102))
        assertFalse(FileUtils.checkIfChapterFileExists(activity, 1, 103))

        // The PDF opens in the viewer (pdfium's renderer stood in for by ShadowPdfiumCore).
        activity.click(R.id.chaptersFragmentDownloadComplementaryBtnTextView)
        AppDriver.runUntilDestination(activity, "pdfViewerFragment")
        AppDriver.runUntil { activity.findViewById<PDFView>(R.id.pdfViewerPdfView).pageCount > 0 }
        AppDriver.runFor(500)
        AppDriver.screenshot(activity, "pdf-viewer")

        // The downloads tab: the book with its two chapters' and the PDF's sizes.
        activity.tab(R.id.featureDownloadsNavGraph)
        AppDriver.runUntilDestination(activity, "audiobookDownloadsFragment")
        val book = activity.row(R.id.audioDownloadsRecyclerView, 0)
        val info = { id: Int -> book.findViewById<TextView>(id).text.toString() }
        AppDriver.runUntil { info(R.id.itemViewAudioDownloadComplementaryInfoTextView).isNotEmpty() }
        assertEquals("O Farol do Fim do Mundo", info(R.id.itemViewAudioDownloadTitleTextView))
        // The stub's chapter sizes "0.11 MB" and "0.17 MB", summed.
        assertEquals("2 chapters · 280 KB", info(R.id.itemViewAudioDownloadChaptersInfoTextView))
        val pdfBytes = FileUtils.getComplementaryFile(activity, 1)!!.length()
        assertEquals("1 complementary files · $pdfBytes B", info(R.id.itemViewAudioDownloadComplementaryInfoTextView))
        AppDriver.runFor(500)
        AppDriver.screenshot(activity, "downloads-tab")

        // The book's downloaded chapters, then back: edit mode deletes the book's downloads.
        book.findViewById<View>(R.id.itemViewAudioDownloadContainer).performClick()
        AppDriver.runUntilDestination(activity, "chapterDownloadsFragment")
        activity.row(R.id.chapterDownloadsRecyclerView, 1)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.chapterDownloadsRecyclerView).adapter!!.itemCount)
        activity.onBackPressed()
        activity.click(R.id.audioDownloadsEditImageView)
        activity.row(R.id.audioDownloadsRecyclerView, 0).findViewById<View>(R.id.itemViewAudioDownloadDeleteImageView).performClick()
        AppDriver.runUntil { activity.findViewById<View>(R.id.audioDownloadsEmptyStateTextView).visibility == View.VISIBLE }
        assertFalse(FileUtils.checkIfChapterFileExists(activity, 1, 101) || FileUtils.checkIfChapterFileExists(activity, 1, 102))
        assertNull(FileUtils.getComplementaryFile(activity, 1))
    }

    /** Bruno's "Contos da Serra", whose chapter ids run against their display order: cancelling all downloads keeps the order. */
    @Test
    fun cancellingAllDownloadsKeepsTheChaptersInDisplayOrder() {
        val activity = launchAsAna("test-token-bruno")
        activity.openChapters(0)
        val titles = { (0..2).map { activity.row(R.id.chaptersFragmentRecyclerView, it).findViewById<TextView>(R.id.itemViewChapterTitleTextView).text.toString() } }
        assertEquals(listOf("A feira", "O moinho", "A ponte"), titles())

        activity.click(R.id.chaptersFragmentDownloadActionBtnTextView)
        activity.click(R.id.chaptersFragmentCancelDownloadActionBtnTextView)
        AppDriver.runUntil { activity.findViewById<View>(R.id.chaptersFragmentCancelDownloadActionBtnTextView).visibility == View.GONE }
        assertEquals(listOf("A feira", "O moinho", "A ponte"), titles())
        AppDriver.screenshot(activity, "chapters-after-cancel-all")
    }

    /** The ids of [audiobookId]'s chapters Room holds as downloaded, which the downloads tab lists. */
    private fun downloadedChapters(audiobookId: Int) = runBlocking {
        GlobalContext.get().get<AudiobookDb>().chapterDao().getAllDownloadedByAudiobookIdWithoutFlow(audiobookId).map { it.id }
    }

    @Test
    fun aDownloadRefusedWith401EndsTheSession() {
        val activity = launchAsAna()
        activity.openChapters(1)
        GlobalContext.get().get<PreferencesHelper>().userToken = "expired-token"
        activity.row(R.id.chaptersFragmentRecyclerView, 0).findViewById<View>(R.id.itemViewChapterDownloadImageView).performClick()
        Downloads.runUntil { AppDriver.destination(activity) == "chooseLoginMethodsFragment" }
        assertNull(GlobalContext.get().get<PreferencesHelper>().userToken)
        assertFalse(FileUtils.checkIfChapterFileExists(activity, 2, 201))
    }
}
