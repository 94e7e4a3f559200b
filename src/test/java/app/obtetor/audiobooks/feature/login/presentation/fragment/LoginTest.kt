/*
 * Drives the launched app through its login screens in Robolectric against the stub backend, then
 * checks both what the screens show and what the stub recorded. Most tests reach the password
 * screen through openPasswordScreen, which builds on openEmailScreen: onboarding, the login
 * button, the e-mail method, then the typed address. Taps, typing and popup reads go through the
 * check screen's shared helpers, and AppDriver's waits block until a destination or a condition
 * appears. Results are read back from PreferencesHelper and SecurityStorage, taken from Koin, and
 * from the JSON that StubBackend.state() returns.
 */
package app.obtetor.audiobooks.feature.login.presentation.fragment

import android.app.Activity
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.obtetor.audiobooks.feature.check.presentation.fragment.click
import app.obtetor.audiobooks.feature.check.presentation.fragment.popupTitle
import app.obtetor.audiobooks.feature.check.presentation.fragment.stubSubscriber
import app.obtetor.audiobooks.feature.check.presentation.fragment.type
import app.obtetor.audiobooks.feature.login.R
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.data.security.SecurityStorage
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.PlayServicesRegistration
import app.obtetor.audiobooks.testing.StubBackend
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import app.obtetor.audiobooks.R as AppR
import app.obtetor.audiobooks.feature.account.R as AccountR
import app.obtetor.audiobooks.feature.forgotpassword.R as ForgotR
import app.obtetor.audiobooks.feature.onboard.R as OnboardR
import app.obtetor.audiobooks.feature.resetpassword.R as ResetR

/** Logging in (e-mail, then password), forgetting and resetting the password, through the app's screens and the stub. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginTest {
    /**
     * Runs before each test, so the stub is up before any screen calls it.
     */
    @Before
    fun startStub() = StubBackend.start()

    @Test
    fun knownUserLogsInAndLandsOnHomeLoggedIn() {
        // Installed before the login so that the push token the app registers comes from
        // PlayServicesRegistration, whose issued list the last assertion reads.
        PlayServicesRegistration.install(RuntimeEnvironment.getApplication())
        val activity = openPasswordScreen("user@example.com")
        activity.type(R.id.fragmentLoginEditText, "Senha1234")
        activity.click(R.id.fragmentLoginBottomBtnTextView)
        AppDriver.runUntilDestination(activity, "homeFragment")
        AppDriver.screenshot(activity, "login-home")

        val preferences = GlobalContext.get().get<PreferencesHelper>()
        assertEquals(1, JSONObject(StubBackend.state()).getJSONObject("tokens").getInt(preferences.userToken!!))
        assertEquals("Ana Souza", preferences.userName)
        assertEquals(5511987654321L, preferences.userMsisdn)
        activity.assertLoggedInBar()
        // single() also requires that exactly one token was issued during the test, and the stub
        // must hold that same token on the subscriber.
        assertEquals(PlayServicesRegistration.issued.single(), stubSubscriber("user@example.com")!!.getString("firebase_token"))
    }

    @Test
    fun aDeviceWithAFingerprintIsOfferedFingerprintLoginAfterTheLoginAndInSettings() {
        // Enrolling one fingerprint in the Robolectric shadow makes the device report a
        // fingerprint, which is the condition for the offer this test expects.
        Shadow.extract<ShadowFingerprintManager>(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager::class.java)).setDefaultFingerprints(1)
        val activity = openPasswordScreen("user@example.com")
        activity.type(R.id.fragmentLoginEditText, "Senha1234")
        activity.click(R.id.fragmentLoginBottomBtnTextView)
        // The offer is an AlertDialog that appears only after the login call returns, so the wait
        // polls the latest dialog until it is showing.
        AppDriver.runUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick() // "not now"
        // Declining the offer must still let the login reach home.
        AppDriver.runUntilDestination(activity, "homeFragment")

        // Later, from the account tab's settings (shown on such a device only).
        activity.findViewById<BottomNavigationView>(AppR.id.navHostBottomNavigation).selectedItemId = AppR.id.featureAccountNavGraph
        activity.click(AccountR.id.loggedAccountFragmentSettingsLayout)
        AppDriver.runUntilDestination(activity, "settingsFragment")
        // Turning the switch on must store the permission under the number the login saved, given
        // here as a String of the same digits as userMsisdn.
        activity.findViewById<CompoundButton>(AccountR.id.settingsFragmentSwitch).isChecked = true
        assertTrue(GlobalContext.get().get<SecurityStorage>().verifyFingerPrintAllowedStatus("5511987654321"))
    }

    @Test
    fun passwordRulesAndAWrongPassword() {
        val activity = openPasswordScreen("user@example.com")
        val login = activity.findViewById<View>(R.id.fragmentLoginBottomBtnTextView)
        // Pairs of password and expected button state: 7 characters (Senha12) are refused, 8 and
        // 12 are accepted, 13 are refused again, so the accepted length is checked at both ends of
        // 8 to 12.
        for ((password, valid) in listOf("Senha12" to false, "Senha123" to true, "Senha1234567" to true, "Senha12345678" to false)) {
            activity.type(R.id.fragmentLoginEditText, password)
            // The password is the assertion message, so a failure names the case that broke.
            assertEquals(password, valid, login.isEnabled)
        }
        // A well-formed password that the stub does not accept for this user.
        activity.type(R.id.fragmentLoginEditText, "Errada123")
        activity.click(R.id.fragmentLoginBottomBtnTextView)
        AppDriver.runUntil { activity.popupTitle() == activity.getString(R.string.login_error_msg_title) }
        // After the error popup the app must still be on the password screen.
        assertEquals("loginWithPasswordFragment", AppDriver.destination(activity))
    }

    @Test
    fun emailValidationAndAnUnknownEmailGoesToTheStatusCheck() {
        val activity = openEmailScreen()
        val advance = activity.findViewById<View>(R.id.fragmentLoginWithEmailAdvanceBtnTextView)
        for ((email, valid) in listOf("" to false, "ana@" to false, "ana example.com" to false, "ana@example.com" to true)) {
            activity.type(R.id.fragmentLoginWithEmailEditText, email)
            assertEquals(email, valid, advance.isEnabled)
        }
        activity.click(R.id.fragmentLoginWithEmailAdvanceBtnTextView)
        AppDriver.runUntilDestination(activity, "checkStatusFragment")
    }

    @Test
    fun forgotPasswordSendsTheMailOrShowsTheError() {
        val activity = openPasswordScreen("user@example.com")
        activity.click(R.id.fragmentLoginForgotPasswordBtnTextView)
        AppDriver.runUntilDestination(activity, "forgotPasswordFragment")
        activity.click(ForgotR.id.forgotPasswordFragmentBtnTextView) // the e-mail comes filled in
        // The success popup shows that the stub handled the request; its outbox then holds the
        // mail as its first entry.
        AppDriver.runUntil { activity.popupTitle() == activity.getString(ForgotR.string.forgot_password_success_popup_title) }
        assertEquals("user@example.com", JSONObject(StubBackend.state()).getJSONArray("outbox").getJSONObject(0).getString("to"))
        shadowOf(activity.application).latestPopupWindow.dismiss() // a tap outside the popup, as before a second tap on the button

        // Forces a 500 on this endpoint only, so the second tap must end on the generic error
        // popup.
        StubBackend.settings("""{"force_status": {"POST /api/v1/contact/forgot-password": 500}}""")
        activity.click(ForgotR.id.forgotPasswordFragmentBtnTextView)
        AppDriver.runUntil { activity.popupTitle() == activity.getString(app.obtetor.audiobooks.library.base.R.string.generic_error_title) }
    }

    @Test
    fun resetLinkSetsANewPasswordThatThenLogsIn() {
        // Opens the app from a reset deep link whose last path segment carries the reset code.
        var activity = AppDriver.launch(Intent(Intent.ACTION_VIEW, Uri.parse("audiobooks://reset/RESET-ANA-1")))
        AppDriver.runUntilDestination(activity, "resetPasswordFragment")
        val button = activity.findViewById<View>(ResetR.id.resetPasswordFragmentBtnTextView)
        activity.type(ResetR.id.resetNewPasswordEditText, "Nova12345")
        // Differs from the new password only in its last digit, so the confirm field must show the
        // mismatch error and the button stays off.
        activity.type(ResetR.id.resetConfirmPasswordEditText, "Nova12346")
        assertEquals(activity.getString(ResetR.string.reset_password_invalid_passwords_dont_match_msg),
            activity.findViewById<TextInputLayout>(ResetR.id.resetConfirmPasswordTextLayout).error)
        assertFalse(button.isEnabled)
        activity.type(ResetR.id.resetConfirmPasswordEditText, "Nova12345")
        assertTrue(button.isEnabled)
        activity.click(ResetR.id.resetPasswordFragmentBtnTextView)
        AppDriver.runUntilDestination(activity, "homeFragment")
        activity.assertLoggedInBar()
        // The stub must now hold the new password for the user.
        assertEquals("Nova12345", stubSubscriber("user@example.com")!!.getString("password"))

        GlobalContext.get().get<PreferencesHelper>().userToken = null // logged out again: the new password logs in
        // The first activity is finished before a fresh launch, so only the new one drives the
        // screens.
        activity.finish()
        activity = openPasswordScreen("user@example.com")
        activity.type(R.id.fragmentLoginEditText, "Nova12345")
        activity.click(R.id.fragmentLoginBottomBtnTextView)
        AppDriver.runUntilDestination(activity, "homeFragment")
    }

    @Test
    fun googleSignInLogsAKnownAccountInAndTakesANewOneToTheStatusCheck() {
        // Each pair is the account the Google step returns and the screen it must lead to: an
        // address the stub does not know goes to the status check, a known one goes home.
        for ((email, destination) in listOf("nova@gmail.com" to "checkStatusFragment", "user@example.com" to "homeFragment")) {
            // Each round launches its own activity and finishes it at the end.
            val activity = AppDriver.launch()
            AppDriver.runUntilDestination(activity, "onboardFragment")
            activity.click(OnboardR.id.fragmentOnboardLoginBtnTextView)
            activity.click(R.id.fragmentChooseLoginMethodsGoogleLayout)
            // Google's sign-in screen, a host not rebuilt here, answers with the account chosen on it.
            val account = GoogleSignInAccount.zab("""{"id": "g-$email", "email": "$email", "displayName": "Conta Google",
                "expirationTime": "${Long.MAX_VALUE / 1000}", "obfuscatedIdentifier": "o-$email", "grantedScopes": []}""")
            // The reply intent carries the built account and a success Status.
            val answer = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
            // The Google step was started for a result; the shadow takes that started intent and
            // delivers the reply to the activity as RESULT_OK.
            shadowOf(activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, answer) }
            AppDriver.runUntilDestination(activity, destination)
            activity.finish()
        }
        // Only the known account is checked here: its Google id, g- plus the address, must be
        // stored on the existing subscriber.
        assertEquals("g-user@example.com", stubSubscriber("user@example.com")!!.getString("google_user_id"))
    }

    /**
     * Reaches the e-mail login screen from a fresh launch: onboarding, login, then the e-mail
     * method.
     */
    private fun openEmailScreen(): AppCompatActivity {
        val activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "onboardFragment")
        activity.click(OnboardR.id.fragmentOnboardLoginBtnTextView)
        activity.click(R.id.fragmentChooseLoginMethodsEmailLayout)
        AppDriver.runUntilDestination(activity, "loginWithEmailFragment")
        return activity
    }

    /**
     * Types email and advances, then waits for the password screen, so it suits only addresses
     * that the stub knows.
     */
    private fun openPasswordScreen(email: String): AppCompatActivity {
        val activity = openEmailScreen()
        activity.type(R.id.fragmentLoginWithEmailEditText, email)
        activity.click(R.id.fragmentLoginWithEmailAdvanceBtnTextView)
        AppDriver.runUntilDestination(activity, "loginWithPasswordFragment")
        return activity
    }

    /** Logged in, the bottom bar offers the bookshelf and downloads, and no longer "more". */
    private fun AppCompatActivity.assertLoggedInBar() {
        val menu = findViewById<BottomNavigationView>(AppR.id.navHostBottomNavigation).menu
        assertTrue(menu.findItem(AppR.id.featureDownloadsNavGraph).isVisible)
        assertFalse(menu.findItem(AppR.id.featureMoreNavGraph).isVisible)
    }
}
