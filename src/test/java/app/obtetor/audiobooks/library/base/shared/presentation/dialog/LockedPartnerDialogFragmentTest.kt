/*
 * Drives the launched app through home's partner banner. With a user token set before launch, it
 * waits for home and the banner's first page, then clicks that page. It waits for the unlock
 * dialog, types the partner's code and taps unlock. It then waits for home to hide the partner
 * block and reads the stub backend's state, where the first subscriber's pending partner list must
 * be empty.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.dialog

import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.obtetor.audiobooks.R
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Home's partner banner: the unlock dialog sends the partner's code and home reloads without the banner. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LockedPartnerDialogFragmentTest {
    /**
     * The stub backend is started before each test, ahead of the launch that loads home from it.
     */
    @Before
    fun startStub() = StubBackend.start()

    @Test
    fun thePartnersCodeUnlocksAndHomeDropsTheBanner() {
        // Ana (subscriber 1) has partner 2 pending; its code is PARC2024.
        GlobalContext.get().get<PreferencesHelper>().userToken = "test-token-ana"
        val activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "homeFragment")
        // A lambda rather than a value, because ViewPager2's inner RecyclerView may not exist yet
        // and is looked up again on each poll.
        val banners = { (activity.findViewById<ViewPager2?>(R.id.viewHomePartnerViewPager)?.getChildAt(0) as RecyclerView?) }
        AppDriver.runUntil { banners()?.findViewHolderForAdapterPosition(0) != null }
        banners()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemViewPartnerLayout).performClick()

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The dialog lives in the nav host's child fragment manager, not the activity's, so it is
        // looked up there by its tag until its view exists.
        AppDriver.runUntil { host.childFragmentManager.findFragmentByTag(LockedPartnerDialogFragment.TAG)?.view != null }
        val dialog = host.childFragmentManager.findFragmentByTag(LockedPartnerDialogFragment.TAG)!!.requireView()
        dialog.findViewById<EditText>(R.id.dialogLockedPartnerInputEditText).setText("PARC2024")
        dialog.findViewById<View>(R.id.dialogLockedPartnerUnlockBtnTextView).performClick()

        AppDriver.runUntil {
            activity.findViewById<View>(R.id.viewHomePartnerContentInclude).visibility == View.GONE
        }
        val ana = JSONObject(StubBackend.state()).getJSONArray("subscribers").getJSONObject(0)
        assertEquals(0, ana.getJSONArray("pending_partners").length())
    }
}
