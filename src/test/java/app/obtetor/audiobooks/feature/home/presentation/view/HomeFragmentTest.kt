/*
 * Launches the app against StubBackend and checks what home shows in four cases. Logged out, it
 * shows the catalogue lists. When the home request fails after a sync, it shows cached content.
 * With nothing cached it shows the empty state and its reload, and a 401 leads back to login.
 * Failures are produced through StubBackend.settings with force_status, which maps a request line
 * to the status to answer; an empty map clears it. Each AppDriver.launch starts from the app's
 * entry, so the cache test's second launch reads what the first launch's sync stored.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.feature.home.R
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.AudiobookSyncViewModel
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Home against the stub's catalogue (stubs/backend/catalog.json), launched from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeFragmentTest {
    @Before
    fun startStub() = StubBackend.start()

    private fun AppCompatActivity.list(id: Int): RecyclerView = findViewById(id)
    /**
     * Returns 0 while the view is missing or has no adapter, so waits can poll before the row is
     * inflated.
     */
    private fun AppCompatActivity.count(id: Int) = findViewById<RecyclerView?>(id)?.adapter?.itemCount ?: 0

    /** The subscriber Ana (catalogue token), stored as the login stores it. */
    private fun logInAsAna() {
        // Only the token is set, unlike the shared logInAsAna in RegistrationSteps, which also
        // fills her profile.
        GlobalContext.get().get<PreferencesHelper>().userToken = "test-token-ana"
    }

    /** Title shown by the first item of a home row once it is laid out. */
    private fun AppCompatActivity.firstTitle(id: Int): String {
        // Waits for layout, as holders exist only once the row has been measured and bound.
        AppDriver.runUntil { list(id).findViewHolderForAdapterPosition(0) != null }
        return list(id).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.itemHomeSimpleTitleTextView).text.toString()
    }

    @Test
    fun loggedOutHomeShowsTheCataloguesBestSellersAndRecommended() {
        val activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "onboardFragment")
        activity.findViewById<View>(app.obtetor.audiobooks.feature.onboard.R.id.fragmentOnboardContinueWithoutLoginBtnTextView)
            .performClick()
        AppDriver.runUntilDestination(activity, "homeFragment")
        // Waits for the home data, which arrives after the destination change.
        AppDriver.runUntil { activity.count(R.id.bestSellerRecyclerView) > 0 }

        // Catalogue: best sellers by rank (books 1, 2, 3, 5, 7), recommended in catalogue order (1, 3, 6, 7, 8).
        assertEquals(5, activity.count(R.id.bestSellerRecyclerView))
        assertEquals(5, activity.count(R.id.recommendedRecyclerView))
        assertEquals("O Farol do Fim do Mundo", activity.firstTitle(R.id.bestSellerRecyclerView))
        assertEquals("O Farol do Fim do Mundo", activity.firstTitle(R.id.recommendedRecyclerView))
        // Nothing of a subscriber's own: no "for you", no latest received.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.homeFragmentLastReceiveLayout).visibility)
        // Logged out, the main "for you" list has no adapter items at all.
        assertEquals(0, activity.count(R.id.homeFragmentMainRecyclerView))
        AppDriver.runFor(1_000)
        AppDriver.screenshot(activity, "home-logged-out")
    }

    @Test
    fun homeFallsBackToTheSyncedRoomCacheWhenTheServerFails() {
        logInAsAna()
        val online = AppDriver.launch()
        AppDriver.runUntilDestination(online, "homeFragment")
        // Waits for the sync view model to finish, so the cache is filled before the server is
        // made to fail.
        AppDriver.runUntil { online.getViewModel<AudiobookSyncViewModel>().stateLiveData.value?.isFinished == true }
        val forYou = online.count(R.id.homeFragmentMainRecyclerView)
        val bestSellers = online.count(R.id.bestSellerRecyclerView)
        // Ana's "for you" row holds 4 books in the catalogue; the offline launch must reproduce
        // this count.
        assertEquals(4, forYou)

        // From here the home request answers 503, for the second launch only, since the first has
        // already loaded.
        StubBackend.settings("""{"force_status": {"GET /api/v1/audiobook/home": 503}}""")
        val offline = AppDriver.launch()
        AppDriver.runUntilDestination(offline, "homeFragment")
        AppDriver.runUntil { offline.count(R.id.bestSellerRecyclerView) > 0 }

        assertTrue(StubBackend.state().contains("GET /api/v1/audiobook/home"))
        // With the request failing, both counts come from what the earlier sync stored.
        assertEquals(forYou, offline.count(R.id.homeFragmentMainRecyclerView))
        assertEquals(bestSellers, offline.count(R.id.bestSellerRecyclerView))
        AppDriver.screenshot(offline, "home-from-cache")
    }

    @Test
    fun failedHomeWithNoCacheShowsTheEmptyStateAndItsReloadBringsTheContent() {
        // Set before launch with no token and no earlier sync, so there is no cache to fall back
        // on.
        StubBackend.settings("""{"force_status": {"GET /api/v1/audiobook/home": 503}}""")
        val activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "onboardFragment")
        activity.findViewById<View>(app.obtetor.audiobooks.feature.onboard.R.id.fragmentOnboardContinueWithoutLoginBtnTextView)
            .performClick()
        AppDriver.runUntilDestination(activity, "homeFragment")
        // Returns null while the include is not inflated, so the wait below simply keeps polling.
        fun emptyState() = activity.findViewById<View?>(R.id.homeFragmentEmptyStateInclude)?.visibility
        AppDriver.runUntil { emptyState() == View.VISIBLE }
        assertEquals(0, activity.count(R.id.bestSellerRecyclerView))

        // Clearing force_status lets the reload's request succeed.
        StubBackend.settings("""{"force_status": {}}""")
        activity.findViewById<View>(R.id.homeEmptyStateReloadTextView).performClick()
        AppDriver.runUntil { activity.count(R.id.bestSellerRecyclerView) > 0 }
        AppDriver.runFor(1_000)
        assertEquals(5, activity.count(R.id.bestSellerRecyclerView))
        // After the reload, content is visible again and the empty state is hidden, not merely
        // covered.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.homeFragmentContentLayout).visibility)
        assertEquals(View.GONE, emptyState())
    }

    @Test
    fun expiredSessionLeadsToTheLoginScreenWithItsMessage() {
        logInAsAna()
        // A 401 on home with a stored token stands for a session the server no longer accepts.
        StubBackend.settings("""{"force_status": {"GET /api/v1/audiobook/home": 401}}""")
        val activity = AppDriver.launch()

        // The app leaves home for the login choice screen on its own, with no click from the test.
        AppDriver.runUntilDestination(activity, "chooseLoginMethodsFragment")
        AppDriver.runUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }

        // The 401 also clears the stored token from the preferences.
        assertNull(GlobalContext.get().get<PreferencesHelper>().userToken)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val title = popup.findViewById<TextView>(app.obtetor.audiobooks.library.base.R.id.popupWindowTitleTextView)
        assertEquals(activity.getString(app.obtetor.audiobooks.feature.login.R.string.login_session_expired_title), title.text.toString())
        AppDriver.screenshot(activity, "home-session-expired")
    }
}
