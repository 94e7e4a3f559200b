/*
 * Launches the app to onboarding before each test, with the stub running, and checks the screen
 * itself rather than any backend result. One test moves the pager and reads the title and message,
 * one waits for the data clear that the onboarding ViewModel runs, and one follows register and
 * login to the choose-login screen. That last test reads the EXTRA_REGISTER_CLICK argument, which
 * tells the two ways in apart.
 */
package app.obtetor.audiobooks.feature.onboard.presentation.view

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.obtetor.audiobooks.feature.onboard.R
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.ClearAllDataViewModel
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import app.obtetor.audiobooks.R as AppR

/** Onboarding in the launched app: its pages, and login/register leading to the choose-login screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardFragmentTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun launchToOnboarding() {
        StubBackend.start()
        activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "onboardFragment")
    }

    @Test
    fun pagesChangeTitleAndMessage() {
        // Index 2 is the third page; runFor gives the page change 500 ms to update the texts.
        activity.findViewById<ViewPager2>(R.id.fragmentOnboardViewPager).currentItem = 2
        AppDriver.runFor(500)

        assertEquals("Trade audiobooks", activity.findViewById<TextView>(R.id.fragmentOnboardTitleTextView).text)
        // The message comes from the same index, 2, of the string array.
        assertEquals(
            activity.resources.getStringArray(R.array.view_pager_positions_msgs)[2],
            activity.findViewById<TextView>(R.id.fragmentOnboardMsgTextView).text
        )
    }

    @Test
    fun theStoredDataClearAtOnboardingFinishes() {
        // The navigation host's primary fragment is the one on display, here onboarding;
        // getViewModel on it yields its ClearAllDataViewModel.
        val onboard = activity.supportFragmentManager.findFragmentById(AppR.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        // Passes once the state reports the clear as finished; a null state keeps the wait going.
        AppDriver.runUntil { onboard.getViewModel<ClearAllDataViewModel>().stateLiveData.value?.isFinished == true }
    }

    @Test
    fun registerAndLoginOpenChooseLoginInTheirMode() {
        activity.findViewById<TextView>(R.id.fragmentOnboardRegisterBtnTextView).performClick()
        AppDriver.runUntilDestination(activity, "chooseLoginMethodsFragment")
        // Register opens choose-login with the flag set to true.
        assertEquals(true, AppDriver.navController(activity).currentBackStackEntry?.arguments?.getBoolean("EXTRA_REGISTER_CLICK"))

        // Back returns to onboarding, and runFor then waits a second before the login tap.
        activity.onBackPressed()
        AppDriver.runUntilDestination(activity, "onboardFragment")
        AppDriver.runFor(1_000)
        activity.findViewById<TextView>(R.id.fragmentOnboardLoginBtnTextView).performClick()
        AppDriver.runUntilDestination(activity, "chooseLoginMethodsFragment")
        // Login opens the same screen with the flag set to false.
        assertEquals(false, AppDriver.navController(activity).currentBackStackEntry?.arguments?.getBoolean("EXTRA_REGISTER_CLICK"))
    }
}
