/*
 * Signs Ana in through the chapters tests' helpers and trades books on the trade screen, checking
 * the stub's bookshelf and the app's popups and dialogs. tradeForFirstBook is shared by both
 * tests: it waits for the trade screen, picks the first cover and taps the trade card. The second
 * test replaces the app's Retrofit, through Koin, with one whose client resolves names through a
 * Dns that fails while offline is set. That lets a single test force stub status codes, a lost
 * network and a recovery in turn.
 */
package app.obtetor.audiobooks.feature.trade

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.obtetor.audiobooks.AppServiceFactory
import app.obtetor.audiobooks.R
import app.obtetor.audiobooks.feature.chapters.clickInDialog
import app.obtetor.audiobooks.feature.chapters.inDialog
import app.obtetor.audiobooks.feature.chapters.launchAsAna
import app.obtetor.audiobooks.feature.chapters.openChapters
import app.obtetor.audiobooks.feature.chapters.row
import app.obtetor.audiobooks.feature.chapters.tab
import app.obtetor.audiobooks.feature.check.presentation.fragment.click
import app.obtetor.audiobooks.feature.check.presentation.fragment.popupTitle
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import java.net.UnknownHostException

/** Ana trades books against the stub: an instant trade from the chapters' prompt, and the trade answers that refuse. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TradeTest {
    /**
     * Runs before each test, so the stub is up before Ana is signed in.
     */
    @Before
    fun startStub() = StubBackend.start()

    /** On the trade screen: the first available book (the stub's: "Contos da Serra"), then the trade card, which swaps and sends. */
    private fun AppCompatActivity.tradeForFirstBook() {
        AppDriver.runUntilDestination(this, "tradeFragment")
        // Row 0 of the covers list is the first available book.
        row(R.id.tradeFragmentCoversRecyclerView, 0).findViewById<View>(R.id.itemTradeCoverCardView).performClick()
        // Waits 650 ms after the pick, before the screenshot and the trade tap.
        AppDriver.runFor(650)
        AppDriver.screenshot(this, "trade")
        click(R.id.tradeFragmentTradeCardView)
    }

    @Test
    fun anInstantTradeBookAsksBeforeItsFirstDownloadAndTheTradeSwapsItOnTheBookshelf() {
        val activity = launchAsAna()
        activity.openChapters(2)
        // Tapping download on the first chapter of an instant-trade book brings up the prompt
        // instead of a download.
        activity.row(R.id.chaptersFragmentRecyclerView, 0).findViewById<View>(R.id.itemViewChapterDownloadImageView).performClick()
        AppDriver.runFor(650)
        // "Pequenos Hábitos" is still an instant trade: keep it and listen, or trade it.
        assertEquals("Pequenos Hábitos", inDialog<TextView>(R.id.instantTradeTitleTextView).text)
        // Choosing to trade leads to the trade screen.
        clickInDialog(R.id.dialogInstantTradeConfirmTradeBtnTextView)

        activity.tradeForFirstBook()
        AppDriver.runUntilDestination(activity, "homeFragment")
        AppDriver.runUntil { activity.popupTitle() == activity.getString(R.string.trade_success_popup_title) }
        // The bookshelf of the stub's first subscriber, where slot 2 must hold audiobook 6 after
        // the trade.
        val shelf = JSONObject(StubBackend.state()).getJSONArray("subscribers").getJSONObject(0).getJSONArray("bookshelf")
        assertEquals(6, shelf.getJSONObject(2).getInt("audiobook_id"))

        activity.tab(R.id.featureBookshelfNavGraph)
        // The lambda rereads row 2 on each poll, until it shows the traded book.
        val title = { activity.row(R.id.bookshelfFragmentRecyclerView, 2).findViewById<TextView>(R.id.itemBookshelfGridTitleTextView).text.toString() }
        AppDriver.runUntil { title() == "Contos da Serra" }
        AppDriver.screenshot(activity, "bookshelf-after-trade")
    }

    @Test
    fun refusedTradesShowTheirMessagesAndALostNetworkShowsTheErrorInsteadOfCrashing() {
        val activity = launchAsAna()
        // The Dns below reads this on every lookup, so flipping it later switches the network off
        // and on.
        var offline = false
        lateinit var client: OkHttpClient
        // Replaces the app's Retrofit with one built on the app's OkHttpClient plus this Dns;
        // client keeps the new client so its pool can be cleared later.
        loadKoinModules(module {
            val dns = object : Dns {
                // UnknownHostException is what a failed name lookup raises, so the app meets it as
                // a lost connection.
                override fun lookup(hostname: String) = if (offline) throw UnknownHostException(hostname) else Dns.SYSTEM.lookup(hostname)
            }
            single<Retrofit> { AppServiceFactory.provideRetrofit(get<OkHttpClient>().newBuilder().dns(dns).build().also { client = it }) }
        })
        // Home's trade carousel: "O Farol do Fim do Mundo", tradable for five more days.
        AppDriver.runUntil { activity.findViewById<View>(R.id.viewHomeTradeBtnActionTextView)?.isShown == true }
        // Opens the trade screen for that book from home.
        activity.click(R.id.viewHomeTradeBtnActionTextView)

        // A 412 on the trade call must bring up the expired-date popup.
        StubBackend.settings("""{"force_status": {"POST /api/v1/audiobook/trade": 412}}""")
        activity.tradeForFirstBook()
        AppDriver.runUntil { activity.popupTitle() == activity.getString(R.string.trade_expired_date_dialog_title) }
        shadowOf(activity.application).latestPopupWindow.dismiss()

        offline = true
        // Pooled connections skip the DNS lookup, so they are evicted to make the next call fail
        // at the lookup.
        client.connectionPool.evictAll()
        activity.click(R.id.tradeFragmentTradeCardView)
        AppDriver.runUntil { activity.popupTitle() == activity.getString(R.string.popup_internet_connection_error_title) }
        // The network error must keep the user on the trade screen.
        assertEquals("tradeFragment", AppDriver.destination(activity))

        // 403: not a subscriber who may trade; the dialog leads to my plan.
        offline = false
        StubBackend.settings("""{"force_status": {"POST /api/v1/audiobook/trade": 403}}""")
        activity.click(R.id.tradeFragmentTradeCardView)
        // A 403 brings up an AlertDialog rather than a popup; its positive button opens my plan.
        AppDriver.runUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.trade_not_subscriber_dialog_msg), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.runUntilDestination(activity, "myPlanFragment")
    }
}
