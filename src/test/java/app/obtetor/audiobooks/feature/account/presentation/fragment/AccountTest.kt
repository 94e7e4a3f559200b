/*
 * Covers the account tab of a subscriber logged in by logInAsAna, which openAccountAsAna reaches
 * through the bottom navigation. Tests act through the shared click and type helpers, then check
 * the screens together with the stub's stored record (stubSubscriber) and the token in
 * PreferencesHelper. Stub state is prepared with StubBackend.send, and forced error statuses for
 * chosen routes come from StubBackend.settings. Dialog fragments are found in the nav host's child
 * fragment manager by clickInDialog, and the other apps' gallery and crop activities are answered
 * through Robolectric's shadow activity results.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.obtetor.audiobooks.feature.account.R
import app.obtetor.audiobooks.feature.account.presentation.dialog.DeactivateAccountDialogFragment
import app.obtetor.audiobooks.feature.account.presentation.dialog.LogoutDialogFragment
import app.obtetor.audiobooks.feature.check.presentation.fragment.click
import app.obtetor.audiobooks.feature.check.presentation.fragment.logInAsAna
import app.obtetor.audiobooks.feature.check.presentation.fragment.popup
import app.obtetor.audiobooks.feature.check.presentation.fragment.popupTitle
import app.obtetor.audiobooks.feature.check.presentation.fragment.stubSubscriber
import app.obtetor.audiobooks.feature.check.presentation.fragment.type
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import app.obtetor.audiobooks.R as AppR
import app.obtetor.audiobooks.feature.home.R as HomeR
import app.obtetor.audiobooks.library.base.R as BaseR

/** The account tab of a logged-in subscriber: logout, e-mail and password changes, photo, deactivation, against the stub. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountTest {
    @Before
    fun startStub() = StubBackend.start()

    @Test
    fun logoutClearsTheServerTokenAndLeavesTheAppLoggedOut() {
        // Registers a device token first, so the test can see logout clear it on the server. check
        // fails early if the stub does not answer 200.
        check(StubBackend.send("PUT", "api/v1/subscriber/firebase", """{"msisdn": 5511987654321, "token": "device-1"}""", "test-token-ana") == 200)
        val activity = openAccountAsAna()
        activity.click(R.id.loggedAccountFragmentLogoutLayout)
        activity.clickInDialog(LogoutDialogFragment.TAG, R.id.dialogLogoutConfirmBtnTextView)

        AppDriver.runUntilDestination(activity, "onboardFragment")
        // Logout clears both the local token and, below, the server's firebase_token.
        assertNull(get<PreferencesHelper>(PreferencesHelper::class.java).userToken)
        assertTrue(stubSubscriber("user@example.com")!!.isNull("firebase_token"))
    }

    @Test
    fun changedEmailAndPasswordReachTheStub() {
        val activity = openAccountAsAna()
        // Gives the tab time to load before the screenshot.
        AppDriver.runFor(1000)
        AppDriver.screenshot(activity, "account")
        changeEmailFromTheProfile(activity)
        // Back from the change-email screen to the profile, which refreshes from the stub.
        activity.onBackPressedDispatcher.onBackPressed()
        AppDriver.runUntilDestination(activity, "profileFragment")
        // The number as the stub answered the change: 5511987654321 without its country code, masked.
        AppDriver.runUntil { activity.findViewById<TextView?>(R.id.profileFragmentPhoneEditText)?.text?.toString() == "(11) 98765-4321" }
        AppDriver.screenshot(activity, "profile")

        activity.click(R.id.profileFragmentChangePasswordLayout)
        AppDriver.runUntilDestination(activity, "changePasswordFragment")
        activity.type(R.id.changeCurrentPasswordEditText, "Senha1234")
        activity.type(R.id.changeNewPasswordEditText, "Nova12345")
        activity.type(R.id.changeConfirmPasswordEditText, "Nova12345")
        activity.click(R.id.changePasswordFragmentBtnTextView)
        // The stub stores the password under the new e-mail, so the password change was made for
        // the account after the e-mail change.
        AppDriver.runUntil { stubSubscriber("ana.nova@example.com")!!.getString("password") == "Nova12345" }
        // The locally stored e-mail follows the change too.
        assertEquals("ana.nova@example.com", get<PreferencesHelper>(PreferencesHelper::class.java).userEmail)
        // Back on the profile, its new view is masked in its own fields.
        AppDriver.runUntilDestination(activity, "profileFragment")
        AppDriver.runUntil { activity.findViewById<TextView?>(R.id.profileFragmentPhoneEditText)?.text?.toString() == "(11) 98765-4321" }
    }

    @Test
    fun profileServerErrorsShowTheErrorAndKeepTheAccount() {
        val activity = openAccountAsAna()
        changeEmailFromTheProfile(activity)
        // The profile's refresh fails: the error shows over the stored data.
        StubBackend.settings("""{"force_status": {"GET /api/v1/subscriber": 500, "DELETE /api/v1/subscriber": 500}}""")
        activity.onBackPressedDispatcher.onBackPressed()
        val genericError = activity.getString(BaseR.string.generic_error_title)
        AppDriver.runUntil { activity.popupTitle() == genericError }
        // The phone shown is still the stored, masked value, not cleared by the failed refresh.
        assertEquals("(11) 98765-4321", activity.findViewById<TextView>(R.id.profileFragmentPhoneEditText).text.toString())

        // A refused deactivation shows the error and leaves Ana logged in on her profile.
        shadowOf(activity.application).latestPopupWindow.dismiss()
        // Starts deactivation while the DELETE route is still forced to fail.
        activity.click(R.id.profileFragmentDeactivateAccountLayout)
        activity.clickInDialog(DeactivateAccountDialogFragment.TAG, R.id.dialogDeactivateConfirmBtnTextView)
        AppDriver.runUntil { activity.popupTitle() == genericError }
        assertEquals("profileFragment", AppDriver.destination(activity))
        // The stub still holds the subscriber as active, and the local token below is kept.
        assertTrue(stubSubscriber("ana.nova@example.com")!!.getBoolean("active"))
        assertNotNull(get<PreferencesHelper>(PreferencesHelper::class.java).userToken)
    }

    @Test
    fun deactivationRemovesTheSubscriberAndLeaves() {
        val activity = openAccountAsAna()
        activity.click(R.id.loggedAccountFragmentProfileLayout)
        activity.click(R.id.profileFragmentDeactivateAccountLayout)
        // Without forced errors, confirming deactivation marks the stub subscriber inactive and
        // clears the local token.
        activity.clickInDialog(DeactivateAccountDialogFragment.TAG, R.id.dialogDeactivateConfirmBtnTextView)

        AppDriver.runUntilDestination(activity, "onboardFragment")
        assertFalse(stubSubscriber("user@example.com")!!.getBoolean("active"))
        assertNull(get<PreferencesHelper>(PreferencesHelper::class.java).userToken)
    }

    @Test
    fun aPickedAndCroppedPhotoIsUploaded() {
        val activity = openAccountAsAna()
        activity.click(R.id.loggedAccountFragmentProfileLayout)
        AppDriver.runUntilDestination(activity, "profileFragment")
        activity.click(R.id.profileFragmentImageView)
        // Picks the gallery option of the photo chooser dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(AppR.id.dialogChooseGallery).performClick()
        // Lets the chooser's click start the gallery request before the test answers it.
        AppDriver.runFor(650)
        // The gallery and the crop screen are other apps' activities: the test gives their answers.
        val picked = File(activity.cacheDir, "picked.png").apply {
            // A 64 × 64 PNG written to the cache directory serves as the picked image.
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // nextStartedActivityForResult takes the pending gallery request, and receiveResult
        // answers it with the file's Uri, which makes the app start the crop screen.
        shadowOf(activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked))) }
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        // resolveActivity returns null for an intent no declared activity handles, so this fails
        // if the manifest lacks the crop screen.
        assertNotNull("the crop screen is declared", activity.packageManager.resolveActivity(crop, 0))
        // An empty OK result is enough for the app to upload the cropped image.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent())

        // Waits until the stub has recorded a photo filename for the subscriber.
        AppDriver.runUntil { !stubSubscriber("user@example.com")!!.isNull("photo_filename") }
    }

    @Test
    fun theTutorialSwitchShowsTheHomeTutorialAgain() {
        // Turns both tutorials off first, so a home tutorial appearing later can come only from
        // the switch.
        get<PreferencesHelper>(PreferencesHelper::class.java).apply { showHomeTutorial = false; showAccountTutorial = false }
        val activity = openAccountAsAna()
        activity.click(R.id.helpSectionTutorialLayout)
        AppDriver.runUntilDestination(activity, "tutorialFragment")
        activity.click(R.id.tutorialSwitch)
        // Selecting the tab item by id navigates as a tap on the bottom navigation would.
        activity.findViewById<BottomNavigationView>(AppR.id.navHostBottomNavigation).selectedItemId = AppR.id.featureHomeNavGraph

        AppDriver.runUntilDestination(activity, "homeFragment")
        AppDriver.runUntil { activity.popup() != null }
        val popup = activity.popup()!!
        assertEquals(activity.getString(HomeR.string.tutorial_profile),
            popup.findViewById<TextView>(BaseR.id.tutorialDescriptionTextView).text.toString())
        AppDriver.screenshot(activity, "home-tutorial-again")
        // Skips the tutorial, so it does not stay over the home screen.
        popup.findViewById<View>(BaseR.id.tutorialCancelTextView).performClick()
    }

    /** Ana logged in as the login screen leaves her (the catalogue's token), on the account tab. */
    private fun openAccountAsAna(): AppCompatActivity {
        // logInAsAna stores the login state before launch, so the app starts logged in and lands
        // on home.
        logInAsAna()
        val activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "homeFragment")
        // Switches to the account tab only after home is shown, so the tab's graph starts from the
        // logged-in state.
        activity.findViewById<BottomNavigationView>(AppR.id.navHostBottomNavigation).selectedItemId = AppR.id.featureAccountNavGraph
        AppDriver.runUntilDestination(activity, "accountFragment")
        return activity
    }

    /** From the account tab to the profile, where the e-mail becomes ana.nova@example.com on the stub. */
    private fun changeEmailFromTheProfile(activity: AppCompatActivity) {
        activity.click(R.id.loggedAccountFragmentProfileLayout)
        AppDriver.runUntilDestination(activity, "profileFragment")
        activity.click(R.id.profileFragmentEmailEditText)
        AppDriver.runUntilDestination(activity, "changeEmailFragment")
        activity.type(R.id.changeEmailFragmentTextEditText, "ana.nova@example.com")
        activity.click(R.id.changeEmailFragmentTextBtnTextView)
        // The change counts as done when the stub holds a subscriber under the new e-mail.
        AppDriver.runUntil { stubSubscriber("ana.nova@example.com") != null }
    }

    /** Clicks [id] in the dialog fragment shown under [tag] by a destination of the nav host. */
    private fun AppCompatActivity.clickInDialog(tag: String, id: Int) {
        // Destinations show their dialogs in the nav host fragment's child fragment manager, not
        // the activity's.
        val host = supportFragmentManager.findFragmentById(AppR.id.navHostFragment)!!.childFragmentManager
        // Waits until the dialog is attached and has a view, since showing a dialog fragment is
        // asynchronous.
        AppDriver.runUntil { (host.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        (host.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<View>(id).performClick()
        // Lets the click's work, such as the request and the dismissal, run before the caller's
        // next step.
        AppDriver.runFor(650)
    }
}
