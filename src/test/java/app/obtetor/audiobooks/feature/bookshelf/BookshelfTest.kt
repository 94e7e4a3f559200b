package app.obtetor.audiobooks.feature.bookshelf

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.AppServiceFactory
import app.obtetor.audiobooks.R
import app.obtetor.audiobooks.feature.bookshelf.presentation.view.ItemMoveCallback
import app.obtetor.audiobooks.library.base.event.EventBus
import app.obtetor.audiobooks.library.base.event.ForceBookshelfRefreshEvent
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import java.net.UnknownHostException
import app.obtetor.audiobooks.feature.bookshelf.R as ShelfR

/** The bookshelf tab of the stub's user Ana: her visible books in order, edit mode's hide and drag, reload, offline. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookshelfTest {
    @Before
    fun startStub() = StubBackend.start()

    private lateinit var activity: AppCompatActivity
    private var offline = false
    private lateinit var client: OkHttpClient
    private val dns = object : Dns {
        override fun lookup(hostname: String) = if (offline) throw UnknownHostException(hostname) else Dns.SYSTEM.lookup(hostname)
    }
    private val shelf get() = activity.findViewById<RecyclerView>(ShelfR.id.bookshelfFragmentRecyclerView)

    private fun titles(): List<String> = (0 until (shelf?.childCount ?: 0)).map {
        shelf.getChildAt(it).findViewById<TextView>(ShelfR.id.itemBookshelfGridTitleTextView).text.toString()
    }

    private fun tab(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.navHostBottomNavigation).selectedItemId = id
    }

    /** The stub's record of Ana's shelf: audiobook id to (order, hidden). */
    private fun stubShelf() = JSONObject(StubBackend.state()).getJSONArray("subscribers").getJSONObject(0)
        .getJSONArray("bookshelf").let { a ->
            (0 until a.length()).map { a.getJSONObject(it) }
                .associate { it.getInt("audiobook_id") to (it.getInt("order") to it.getBoolean("hidden")) }
        }

    /** A long-press drag of the first cover onto the third, as ItemTouchHelper reports it. */
    private fun dragFirstCoverOntoThird() {
        val drag = ItemMoveCallback(shelf.adapter as ItemMoveCallback.ItemTouchHelperContract)
        val first = shelf.findViewHolderForAdapterPosition(0)!!
        drag.onMove(shelf, first, shelf.findViewHolderForAdapterPosition(2)!!)
        drag.clearView(shelf, first)
    }

    @Test
    fun shelfFromTheStubHidesAndMovesThenSurvivesReloadAndOffline() {
        activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "onboardFragment")
        // Logged in as the login screen leaves it: the stub's pre-issued token in the preferences.
        GlobalContext.get().get<PreferencesHelper>().apply { userToken = "test-token-ana"; showBookshelfTutorial = false }
        // The network can be taken away later: the app's own client, with a name lookup that then fails.
        loadKoinModules(module {
            single<Retrofit> { AppServiceFactory.provideRetrofit(get<OkHttpClient>().newBuilder().dns(dns).build().also { client = it }) }
        })
        tab(R.id.featureBookshelfNavGraph)
        AppDriver.runUntil { titles().size == 4 }
        assertEquals(listOf("O Farol do Fim do Mundo", "Negócios em Tempo Real", "Pequenos Hábitos", "A Cidade Submersa"), titles())
        AppDriver.screenshot(activity, "bookshelf")

        // The locked partner book opens its detail (to unlock), not its chapters.
        shelf.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<android.view.View>(ShelfR.id.itemBookshelfGridContainerLayout).performClick()
        AppDriver.runUntilDestination(activity, "detailFragment")
        activity.onBackPressed()
        AppDriver.runUntil { titles().size == 4 }

        // Edit mode: the last cover's action hides it; the whole shelf goes to the stub, visible books first.
        activity.findViewById<android.view.View>(ShelfR.id.bookshelfFragmentToolbarEditImageView).performClick()
        AppDriver.runFor(200)
        shelf.findViewHolderForAdapterPosition(3)!!.itemView
            .findViewById<android.view.View>(ShelfR.id.itemBookshelfGridActionImageView).performClick()
        // The PUT leaves at once on an IO thread, so the stub can have it before the redrawn shelf is laid out.
        AppDriver.runUntil { stubShelf()[4] == (4 to true) && shelf.findViewHolderForAdapterPosition(2) != null }
        dragFirstCoverOntoThird()
        // The drop redraws the covers with their new numbers, so the holders come back after a layout.
        AppDriver.runUntil { stubShelf()[1]?.first == 2 && shelf.findViewHolderForAdapterPosition(2) != null }
        assertEquals(mapOf(2 to (0 to false), 3 to (1 to false), 1 to (2 to false), 5 to (3 to true), 4 to (4 to true)), stubShelf())
        // The dragged cover, now third, hides its own book (1), not the one at the place it was bound at.
        val dragged = shelf.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("O Farol do Fim do Mundo", dragged.findViewById<TextView>(ShelfR.id.itemBookshelfGridTitleTextView).text.toString())
        dragged.findViewById<android.view.View>(ShelfR.id.itemBookshelfGridActionImageView).performClick()
        AppDriver.runUntil { stubShelf()[1]?.second == true || stubShelf()[2]?.second == true }
        assertEquals(mapOf(2 to (0 to false), 3 to (1 to false), 5 to (2 to true), 4 to (3 to true), 1 to (4 to true)), stubShelf())

        val moved = listOf("Negócios em Tempo Real", "Pequenos Hábitos")
        EventBus.post(ForceBookshelfRefreshEvent())
        AppDriver.runFor(1_000)
        AppDriver.runUntil { titles() == moved }

        // Offline (no name resolves): a new bookshelf screen shows the copy the last load cached, not the stub's
        // (reset to the catalogue's order).
        StubBackend.start()
        offline = true
        client.connectionPool.evictAll()
        tab(R.id.featureDownloadsNavGraph)
        AppDriver.runUntilDestination(activity, "audiobookDownloadsFragment")
        tab(R.id.featureBookshelfNavGraph)
        AppDriver.runUntilDestination(activity, "bookshelfFragment")
        AppDriver.runFor(1_000)
        AppDriver.runUntil { titles() == moved }
    }

    @Test
    fun aDragStaysWhenAnotherBookIsHidden() {
        activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "onboardFragment")
        GlobalContext.get().get<PreferencesHelper>().apply { userToken = "test-token-ana"; showBookshelfTutorial = false }
        tab(R.id.featureBookshelfNavGraph)
        AppDriver.runUntil { titles().size == 4 }
        activity.findViewById<android.view.View>(ShelfR.id.bookshelfFragmentToolbarEditImageView).performClick()
        AppDriver.runFor(200)
        // The first cover onto the third, then the last cover's book hidden: the redrawn shelf keeps the drag.
        dragFirstCoverOntoThird()
        AppDriver.runUntil { stubShelf()[1]?.first == 2 && shelf.findViewHolderForAdapterPosition(3) != null }
        shelf.findViewHolderForAdapterPosition(3)!!.itemView
            .findViewById<android.view.View>(ShelfR.id.itemBookshelfGridActionImageView).performClick()
        AppDriver.runUntil { stubShelf()[4]?.second == true && titles().size == 3 }
        assertEquals(listOf("Negócios em Tempo Real", "Pequenos Hábitos", "O Farol do Fim do Mundo"), titles())
        assertEquals(mapOf(2 to (0 to false), 3 to (1 to false), 1 to (2 to false), 5 to (3 to true), 4 to (4 to true)), stubShelf())
    }
}
