/*
 * Starts the app logged in, goes from home's see-all link to the full best sellers list, then
 * applies a genre through the filter dialog and checks the result. Each step waits through
 * AppDriver until the view, fragment or destination it needs exists, because loading and
 * navigation complete later on the looper. The dialog is looked up in the nav host's child
 * fragment manager. The toolbar's filter label is reduced to its digits before comparison, and a
 * screenshot of the filtered list is saved at the end.
 */
package app.obtetor.audiobooks.feature.bestsellers.presentation.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.R
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.dialog.FilterDialogFragment
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** "See all" from home: the best sellers list and its genre filter (FilterDialogFragment), against the stub. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BestSellersRecommendedFragmentTest {
    /**
     * Starts the stub before each test, before the app is launched.
     */
    @Before
    fun startStub() = StubBackend.start()

    /**
     * Returns 0 while the list or its adapter does not exist, so it can be polled before the
     * screen is shown.
     */
    private fun AppCompatActivity.count() =
        findViewById<RecyclerView?>(R.id.bestSellersFragmentRecyclerView)?.adapter?.itemCount ?: 0

    @Test
    fun bestSellersFilteredByAGenreKeepOnlyThatGenresBooks() {
        // Setting the token before launch is what lets the app open on home.
        GlobalContext.get().get<PreferencesHelper>().userToken = "test-token-ana"
        val activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "homeFragment")
        // isShown is true only when the view and all its ancestors are visible, so the click waits
        // until the section is actually on screen.
        AppDriver.runUntil { activity.findViewById<View?>(R.id.bestSellerSeeAllBtnTextView)?.isShown == true }
        activity.findViewById<View>(R.id.bestSellerSeeAllBtnTextView).performClick()
        AppDriver.runUntilDestination(activity, "bestSellersRecommendedFragment")
        AppDriver.runUntil { activity.count() > 0 }
        // The catalogue's five ranked books; "Negócios" (genre 2) holds books 2, 5 and 7.
        assertEquals(5, activity.count())

        activity.findViewById<View>(R.id.bestSellersFragmentToolbarSortImageView).performClick()
        // The filter dialog is shown from the navigation host's child fragment manager, not the
        // activity's, so it is searched there.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Waits for the dialog's view, not just the fragment, since the fragment can be added
        // before its view is created.
        AppDriver.runUntil { host.childFragmentManager.findFragmentByTag(FilterDialogFragment.TAG)?.view != null }
        val dialog = host.childFragmentManager.findFragmentByTag(FilterDialogFragment.TAG) as DialogFragment
        val genres = dialog.requireView().findViewById<android.view.ViewGroup>(R.id.filtersDialogFragmentGenreChipGroup)
        // Chips are matched by their text; first throws if no chip reads that genre.
        genres.children.first { (it as TextView).text == "Negócios" }.performClick()
        // Confirming the dialog applies the selected genre to the list.
        dialog.requireView().findViewById<View>(R.id.fragmentCheckStatusAdvanceBtnTextView).performClick()
        // A count other than 5 signals that the filtered list has replaced the unfiltered one.
        AppDriver.runUntil { activity.count() != 5 }

        // Three books, matching the three of that genre among the five ranked ones.
        assertEquals(3, activity.count())
        // Only the digits are kept, so the label's wording does not matter; one selected genre
        // must read as 1.
        assertEquals("1", activity.findViewById<TextView>(R.id.bestSellersFragmentToolbarSortValueTextView).text.filter(Char::isDigit).toString())
        // Runs the looper for a second so pending drawing finishes before the screenshot.
        AppDriver.runFor(1_000)
        AppDriver.screenshot(activity, "bestsellers-genre-filter")
    }
}
