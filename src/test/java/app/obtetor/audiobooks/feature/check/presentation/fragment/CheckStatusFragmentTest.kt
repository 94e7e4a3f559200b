/*
 * Drives the phone/CPF check screen through the whole app under Robolectric, against StubBackend.
 * It reaches the screen with openCheckStatus and fills it with the type, click and checkStatus
 * helpers from RegistrationSteps. The first test covers the input masks, and checks that advance
 * is enabled only while both fields pass validation. The second test submits several number pairs
 * in one activity, each answered differently by StubBackend. It reads the destination and the
 * UserInfoPreRegisterLogin argument handed on, and goes back between cases so each submission
 * starts from the check screen.
 */
package app.obtetor.audiobooks.feature.check.presentation.fragment

import androidx.navigation.fragment.NavHostFragment
import app.obtetor.audiobooks.R as AppR
import app.obtetor.audiobooks.feature.check.R
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.obtetor.audiobooks.feature.externalvalidation.R as ExternalR

/** The phone/CPF check a new user passes before registering (stub prospects: catalog.json). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CheckStatusFragmentTest {
    @Before
    fun startStub() = StubBackend.start()

    @Test
    fun masksAndValidationGateTheCheck() {
        val activity = openCheckStatus("alguem@example.com")
        val advance = activity.findViewById<android.view.View>(R.id.fragmentCheckStatusAdvanceBtnTextView)
        val cpfLayout = activity.findViewById<TextInputLayout>(R.id.fragmentCheckStatusCpfInputLayout)

        // setText runs through the field's text watchers, so the masks apply just as they would to
        // typed digits.
        activity.type(R.id.fragmentCheckStatusMsisdnEditText, "11911112222")
        activity.type(R.id.fragmentCheckStatusCpfEditText, "12345678900")
        assertEquals("(11) 91111-2222", activity.text(R.id.fragmentCheckStatusMsisdnEditText))
        assertEquals("123.456.789-00", activity.text(R.id.fragmentCheckStatusCpfEditText))
        // An 11-digit value is taken as a CPF, and this one fails validation, so the layout shows
        // the invalid-CPF error and advance stays disabled even with a valid phone.
        assertEquals(activity.getString(R.string.invalid_cpf_msg), cpfLayout.error)
        assertFalse(advance.isEnabled)

        // Fourteen digits switch the same field to the CNPJ mask; with a valid CNPJ and a mobile
        // number the button enables.
        activity.type(R.id.fragmentCheckStatusCpfEditText, "11222333000181")
        assertEquals("11.222.333/0001-81", activity.text(R.id.fragmentCheckStatusCpfEditText))
        assertTrue(advance.isEnabled)

        activity.type(R.id.fragmentCheckStatusMsisdnEditText, "11311112222") // a landline: no 9 after the area code
        // Changing only the phone disables the button again, so validation reruns whenever either
        // field changes.
        assertFalse(advance.isEnabled)
        AppDriver.screenshot(activity, "check-status")
    }

    @Test
    fun theAnswerDecidesTheNextScreen() {
        val activity = openCheckStatus("alguem@example.com")
        // Waits 650 ms after the press, as click does, so the pop has settled before the next
        // step.
        fun back() = activity.onBackPressedDispatcher.onBackPressed().also { AppDriver.runFor(650) }
        // Reads the EXTRA_USER_INFO argument that the current back-stack entry received from the
        // check screen; the !! calls throw if it is absent.
        fun userInfo() = (activity.supportFragmentManager.findFragmentById(AppR.id.navHostFragment) as NavHostFragment)
            .navController.currentBackStackEntry!!.arguments!!.getParcelable<UserInfoPreRegisterLogin>("EXTRA_USER_INFO")!!

        activity.checkStatus("11987654321", "52998224725") // 202: already a subscriber
        // The 202 answer shows a popup and does not navigate, so the test waits for the popup
        // before asserting the destination.
        AppDriver.runUntil { activity.popupTitle() != null }
        assertEquals(activity.getString(R.string.check_already_related_email_exist_title), activity.popupTitle())
        assertEquals("checkStatusFragment", AppDriver.destination(activity))

        activity.checkStatus("51966665555", "98765432100") // 404 with an offer: register with the offer
        AppDriver.runUntilDestination(activity, "registerFragment")
        assertTrue(userInfo().shouldShowOffer == true)
        // One press returns from registerFragment to the check screen.
        back()

        activity.checkStatus("41977776666", "11222333000181") // 201 with an external code to confirm
        AppDriver.runUntilDestination(activity, "externalValidationFragment")
        // The message is what JUnit reports if this fails, that is if the previous 404's
        // shouldShowOffer leaked into this navigation.
        assertFalse("the earlier 404's offer is carried over", userInfo().shouldShowOffer == true)
        activity.type(ExternalR.id.fragmentExternalValidationInputEditText, "abc-123")
        activity.click(ExternalR.id.fragmentExternalValidationAdvanceBtnTextView)
        AppDriver.runUntilDestination(activity, "registerFragment")
        // The typed "abc-123" reaches register upper-cased and without its hyphen.
        assertEquals("ABC123", userInfo().externalCode)
        // The CNPJ is passed on as digits only, without the mask the field displayed.
        assertEquals("11222333000181", userInfo().cpfCnpj)
        // Two presses: register back to external validation, then back to the check screen.
        back(); back()
        assertEquals("checkStatusFragment", AppDriver.destination(activity))

        // Changing the setting mid-test affects only the next request; this pair is unknown to
        // StubBackend, so it takes this answer.
        StubBackend.settings("""{"check_status_unknown": 404}""") // 404 without an offer: the plans
        activity.checkStatus("11911112222", "12345678909")
        AppDriver.runUntilDestination(activity, "plansFragment")
    }
}
