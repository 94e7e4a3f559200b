/*
 * Drives the app under Robolectric from a stored login to the my plan screen and checks what the
 * plan list shows, using the stub backend's data. The preferences are filled before launch, so the
 * app starts logged in and reaches home. From there the test selects the account tab and taps the
 * my plan entry, waiting at each destination before acting. Finally it reads each of the two rows'
 * title, status and action texts, saves a screenshot and compares the rows with the expected list.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.feature.account.R
import app.obtetor.audiobooks.feature.check.presentation.fragment.click
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.obtetor.audiobooks.R as AppR

/** My plan lists the subscriber's plans from the backend with their statuses and the Google Play plan's action. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyPlanTest {
    /**
     * Runs before each test, so the app launched inside the test talks to the stub from its first
     * request.
     */
    @Before
    fun startStub() = StubBackend.start()

    @Test
    fun listsThePlansWithTheirStatuses() {
        // Set before AppDriver.launch, which is why the next wait can expect home rather than a
        // login screen.
        get<PreferencesHelper>(PreferencesHelper::class.java).apply { // Bruno logged in on an earlier run (catalog token)
            userToken = "test-token-bruno"; userMsisdn = 5521912345678; userCpf = "11144477735"
            userName = "Bruno Lima"; userEmail = "free@example.com"; planNames = "free"; hasPassword = true
        }
        val activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "homeFragment")
        // Setting selectedItemId on the bottom navigation switches to the account graph; the
        // following wait lets that navigation finish.
        activity.findViewById<BottomNavigationView>(AppR.id.navHostBottomNavigation).selectedItemId = AppR.id.featureAccountNavGraph
        AppDriver.runUntilDestination(activity, "accountFragment")
        activity.click(R.id.loggedAccountFragmentMyPlanLayout)
        AppDriver.runUntilDestination(activity, "myPlanFragment")

        val plans = activity.findViewById<RecyclerView>(R.id.myPlanFragmentRecyclerView)
        // The plans arrive asynchronously, so this polls until both rows are in the adapter; a
        // missing adapter counts as 0.
        AppDriver.runUntil { (plans.adapter?.itemCount ?: 0) == 2 }
        // Each row is scrolled to and given 300 ms to lay out, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
        // would then fail.
        val shown = (0 until 2).map { position ->
            plans.scrollToPosition(position)
            AppDriver.runFor(300)
            val item = plans.findViewHolderForAdapterPosition(position)!!.itemView
            // A view that is not VISIBLE yields null, so a row without an action shows as null in
            // the result.
            fun text(id: Int) = item.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }
            listOf(text(R.id.itemViewPlanTitleTextView), text(R.id.itemViewPlanStatusValueTextView), text(R.id.itemViewPlanStatusActionBtnTextView))
        }
        AppDriver.screenshot(activity, "my-plan")
        // Row order matters: the cancelled paid plan with its reactivate action comes first, then
        // the active free plan with no action.
        assertEquals(listOf(listOf("Premium Mensal", "Cancelled", "Reactivate"), listOf("Gratuito", "Active", null)), shown)
    }
}
