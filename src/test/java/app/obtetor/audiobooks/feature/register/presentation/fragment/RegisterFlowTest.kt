/*
 * Walks a new user through the status check, the registration form and the genre choice, using the
 * check screen's shared helpers. It then compares the subscriber that the stub stored with what
 * was typed. The second test checks the form's validation messages and then registers the same
 * e-mail straight at the stub. The app's own attempt therefore meets a conflict, and the link in
 * its popup leads back to the login choice.
 */
package app.obtetor.audiobooks.feature.register.presentation.fragment

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.obtetor.audiobooks.feature.check.presentation.fragment.checkStatus
import app.obtetor.audiobooks.feature.check.presentation.fragment.click
import app.obtetor.audiobooks.feature.check.presentation.fragment.openCheckStatus
import app.obtetor.audiobooks.feature.check.presentation.fragment.popupTitle
import app.obtetor.audiobooks.feature.check.presentation.fragment.stubSubscriber
import app.obtetor.audiobooks.feature.check.presentation.fragment.type
import app.obtetor.audiobooks.feature.register.R
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.obtetor.audiobooks.library.base.R as BaseR

/** A new user registers through the app's screens against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RegisterFlowTest {
    /**
     * Runs before each test, so the stub is up before the app's first call.
     */
    @Before
    fun startStub() = StubBackend.start()

    @Test
    fun newUserRegistersChoosesGenresAndLandsLoggedIn() {
        val activity = openCheckStatus("nova@example.com")
        activity.checkStatus("11911112222", "12345678909") // unknown to the backend: 201, finish the registration
        AppDriver.runUntilDestination(activity, "registerFragment")
        activity.type(R.id.fragmentRegisterNameEditText, "Nova Pessoa")
        activity.type(R.id.fragmentRegisterPasswordEditText, "senha1234")
        activity.type(R.id.fragmentRegisterConfirmPasswordEditText, "senha1234")
        AppDriver.screenshot(activity, "register-form")
        activity.click(R.id.fragmentRegisterBtnTextView)

        AppDriver.runUntilDestination(activity, "registerGenresSelectionFragment") // the stub's new accounts are on the free plan
        val genres = activity.findViewById<ChipGroup>(R.id.registerGenresSelectionFragmentChipGroup)
        // The stub is expected to offer three genre chips; the second one, index 1, is chosen.
        AppDriver.runUntil { genres.childCount == 3 }
        (genres.getChildAt(1) as Chip).isChecked = true
        activity.click(R.id.registerGenresSelectionFragmentBottomBtnTextView)
        AppDriver.runUntilDestination(activity, "homeFragment")

        val user = stubSubscriber("nova@example.com")!!
        assertEquals("Nova Pessoa", user.getString("name"))
        assertEquals("senha1234", user.getString("password"))
        // The label of the chosen chip must be the first stored interest.
        assertEquals((genres.getChildAt(1) as Chip).text, user.getJSONArray("interests").getString(0))
        val preferences = get<PreferencesHelper>(PreferencesHelper::class.java)
        // The token the app saved must map, in the stub's tokens object, to the new subscriber's
        // id.
        assertEquals(user.getInt("id"), JSONObject(StubBackend.state()).getJSONObject("tokens").getInt(preferences.userToken!!))
        assertEquals(5511911112222L, preferences.userMsisdn) // the typed number, with the country code
    }

    @Test
    fun formValidationAndAnEmailRegisteredMeanwhileLeadsToLogin() {
        val activity = openCheckStatus("outra@example.com")
        activity.checkStatus("11911112222", "12345678909")
        AppDriver.runUntilDestination(activity, "registerFragment")
        val register = activity.findViewById<View>(R.id.fragmentRegisterBtnTextView)
        val password = activity.findViewById<TextInputLayout>(R.id.fragmentRegisterPasswordTextLayout)

        activity.type(R.id.fragmentRegisterNameEditText, "Outra")
        // A single word as the name brings up the invalid-name error.
        assertEquals(activity.getString(R.string.register_name_invalid_msg), activity.findViewById<TextInputLayout>(R.id.fragmentRegisterNameTextLayout).error)
        activity.type(R.id.fragmentRegisterNameEditText, "Outra Pessoa")
        activity.type(R.id.fragmentRegisterPasswordEditText, "senha1234")
        activity.type(R.id.fragmentRegisterConfirmPasswordEditText, "senha1235")
        // A confirmation differing in its last digit puts the mismatch error on the password
        // field's layout and disables the button.
        assertEquals(activity.getString(R.string.register_passwords_dont_match_invalid_msg), password.error)
        assertFalse(register.isEnabled)
        activity.type(R.id.fragmentRegisterConfirmPasswordEditText, "senha1234")
        assertTrue(register.isEnabled)

        // Registers the same e-mail directly at the stub after the form was filled, so it exists
        // only by the time the app submits.
        val registered = StubBackend.send("POST", "api/v1/subscriber", """{"msisdn": "21900001111", "cpf": "39053344705", "email": "outra@example.com", "name": "Outra Pessoa"}""")
        // check throws unless the stub answered 201, which stops the test before the app's submit.
        check(registered == 201) { "stub answered $registered" }
        activity.click(R.id.fragmentRegisterBtnTextView) // 409
        AppDriver.runUntil { activity.popupTitle() == activity.getString(R.string.register_email_already_subscriber_title) }
        val message = shadowOf(activity.application).latestPopupWindow.contentView.findViewById<TextView>(BaseR.id.popupWindowMessageTextView)
        (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(message) }
        AppDriver.runUntilDestination(activity, "chooseLoginMethodsFragment")
    }
}
