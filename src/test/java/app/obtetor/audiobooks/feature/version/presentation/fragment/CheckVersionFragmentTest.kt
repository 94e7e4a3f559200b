/*
 * Runs the whole app under Robolectric against the stub backend and checks where the splash's
 * version check and the links it starts with lead. Each test first sets stub settings, the
 * clipboard or an intent, then launches through AppDriver. It then advances the app with runUntil
 * or runUntilDestination until a view or destination appears. Asserts read visibility, destination
 * names, back stack arguments, started activities and the stub's recorded state. The clipboard
 * test launches twice in one test so the second start can see the uuid the first one stored.
 */
package app.obtetor.audiobooks.feature.version.presentation.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.obtetor.audiobooks.app.presentation.NavHostActivity
import app.obtetor.audiobooks.feature.version.R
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The splash's version check against the stub's answers (426 must update, 432 may update; 200: AppStartTest), and
 * the links it is opened with, and the UTM text it finds on the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CheckVersionFragmentTest {
    /**
     * Runs before each test, so StubBackend.settings inside a test comes after it and before the
     * launch whose version request must see it.
     */
    @Before
    fun startStub() = StubBackend.start()

    /**
     * Lets callers pass only an id; the return type is fixed to View, so findViewById needs no
     * type argument.
     */
    private fun AppCompatActivity.view(id: Int): View = findViewById(id)

    /** Launches the app and runs it until the splash gives way to the update screen. */
    private fun launchUntilUpdateScreen(): AppCompatActivity {
        val activity = AppDriver.launch()
        // The update layout turning visible shows the version answer has arrived and the splash
        // has been replaced.
        AppDriver.runUntil { activity.view(R.id.fragmentCheckVersionMainLayout).visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun updateRequiredBlocksOnTheUpdateScreen() {
        StubBackend.settings("""{"version": {"minimum": "2.0.0", "latest": "2.0.0"}}""")
        val activity = launchUntilUpdateScreen()
        // Two more seconds of app time let the asserts show that a required update keeps the app
        // on this screen instead of moving on.
        AppDriver.runFor(2_000)

        assertEquals(View.GONE, activity.view(R.id.fragmentCheckVersionOptionalBtnTextView).visibility)
        assertEquals(View.GONE, activity.view(R.id.fragmentCheckVersionSplashView).visibility)
        assertEquals("checkVersionFragment", AppDriver.destination(activity))
        AppDriver.screenshot(activity, "version-must-update")
    }

    @Test
    fun optionalUpdateCanBeSkippedToOnboarding() {
        // Only recommended and latest are set, with no minimum, which the app is expected to treat
        // as an optional update.
        StubBackend.settings("""{"version": {"recommended": "1.7.0", "latest": "1.7.0"}}""")
        val activity = launchUntilUpdateScreen()
        AppDriver.screenshot(activity, "version-optional-update")

        // The skip button is the only step here between the optional update screen and onboarding.
        activity.view(R.id.fragmentCheckVersionOptionalBtnTextView).performClick()

        assertEquals("onboardFragment", AppDriver.runUntilDestination(activity, "onboardFragment"))
    }

    @Test
    fun utmOnTheClipboardIsPostedAndItsUuidSentOnTheNextStart() {
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val preferences = GlobalContext.get().get<PreferencesHelper>()
        fun utm() = JSONObject(StubBackend.state()).getJSONObject("utm")
        // The clipboard is filled before the first launch because the app reads it while starting.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "UTM=utm_source=parceiro&utm_medium=sms&utm_term=audiolivro"))
        val first = AppDriver.launch()
        AppDriver.runUntilDestination(first, "onboardFragment")
        // The uuid can be stored after onboarding is already showing, so the test waits for it
        // instead of reading it right away.
        AppDriver.runUntil { preferences.utmUuid != null }
        val uuid = preferences.utmUuid!!
        // The stub keeps posted UTM data under utm, keyed by uuid, with one array element per
        // post.
        val sent = utm().getJSONArray(uuid).getJSONObject(0)
        assertEquals(listOf("parceiro", "sms", "audiolivro"), listOf("utm_source", "utm_medium", "utm_term").map(sent::getString))
        first.finish()

        // The second text has a parameter with no value; only utm_source is checked, and the post
        // must land under the same uuid.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "UTM=utm_source=email&semvalor"))
        AppDriver.runUntilDestination(AppDriver.launch(), "onboardFragment")
        AppDriver.runUntil { utm().getJSONArray(uuid).length() == 2 }
        assertEquals("email", utm().getJSONArray(uuid).getJSONObject(1).getString("utm_source"))
        // A single key proves the second start reused the stored uuid rather than creating a new
        // one.
        assertEquals(listOf(uuid), utm().keys().asSequence().toList())
    }

    @Test
    fun resetPasswordLinkLeadsToResetPasswordWithItsToken() {
        // The reset link carries its token as the last path segment.
        val activity = AppDriver.launch(Intent(Intent.ACTION_VIEW, Uri.parse("audiobooks://reset/RESET-ANA-1")))

        AppDriver.runUntilDestination(activity, "resetPasswordFragment")
        // The token must arrive at the destination as its EXTRA_TOKEN argument.
        assertEquals("RESET-ANA-1", AppDriver.navController(activity).currentBackStackEntry?.arguments?.getString("EXTRA_TOKEN"))
    }

    @Test
    fun webLinkWithOnlyOneSegmentStartsTheAppAsUsual() {
        val activity = AppDriver.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.audiobooks.example/x")))

        // A web link with one path segment is expected to route nowhere special, so the start flow
        // ends at onboarding.
        assertEquals("onboardFragment", AppDriver.runUntilDestination(activity, "onboardFragment"))
    }

    @Test
    fun pushOpenLinkWithInviteOpensTheSplashThenTheStorePage() {
        // EXTRA_OPEN_LINK carries the link the way a push notification's intent would.
        val push = Intent(RuntimeEnvironment.getApplication(), NavHostActivity::class.java)
            .putExtra(NavHostActivity.EXTRA_OPEN_LINK, "https://play.google.com/store/apps/details?id=app.obtetor.audiobooks&invite=ANA42")
        val activity = AppDriver.launch(push)

        AppDriver.runUntilDestination(activity, "onboardFragment")
        // The expected store link has its id taken from the invite parameter; Robolectric records
        // it as the next started activity.
        assertEquals(
            "https://play.google.com/store/apps/details?id=ANA42",
            shadowOf(activity).nextStartedActivity?.dataString
        )
    }
}
