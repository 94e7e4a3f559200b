package app.obtetor.audiobooks.feature.register.presentation.fragment

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.obtetor.audiobooks.feature.register.R
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A new user registers from the onboarding through the app's screens against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RegisterFlowTest {
    @Before
    fun startStub() = StubBackend.start()

    private fun AppCompatActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        AppDriver.runFor(300)
    }

    private fun AppCompatActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun newUserRegistersAndLandsLoggedIn() {
        val activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "onboardFragment")
        activity.click(app.obtetor.audiobooks.feature.onboard.R.id.fragmentOnboardRegisterBtnTextView)
        activity.click(app.obtetor.audiobooks.feature.login.R.id.fragmentChooseLoginMethodsEmailLayout)
        activity.type(app.obtetor.audiobooks.feature.login.R.id.fragmentLoginWithEmailEditText, "nova@example.com")
        activity.click(app.obtetor.audiobooks.feature.login.R.id.fragmentLoginWithEmailAdvanceBtnTextView)
        AppDriver.runUntilDestination(activity, "checkStatusFragment")

        activity.type(app.obtetor.audiobooks.feature.check.R.id.fragmentCheckStatusMsisdnEditText, "11911112222")
        activity.type(app.obtetor.audiobooks.feature.check.R.id.fragmentCheckStatusCpfEditText, "12345678909")
        println("masked: " + activity.findViewById<EditText>(app.obtetor.audiobooks.feature.check.R.id.fragmentCheckStatusMsisdnEditText).text +
            " / " + activity.findViewById<EditText>(app.obtetor.audiobooks.feature.check.R.id.fragmentCheckStatusCpfEditText).text)
        activity.click(app.obtetor.audiobooks.feature.check.R.id.fragmentCheckStatusAdvanceBtnTextView)
        AppDriver.runUntilDestination(activity, "registerFragment")

        activity.type(R.id.fragmentRegisterNameEditText, "Nova Pessoa")
        activity.type(R.id.fragmentRegisterPasswordEditText, "senha1234")
        activity.type(R.id.fragmentRegisterConfirmPasswordEditText, "senha1234")
        AppDriver.runFor(300)
        AppDriver.screenshot(activity, "register-form")
        activity.click(R.id.fragmentRegisterBtnTextView)
        AppDriver.runUntilDestination(activity, "registerGenresSelectionFragment")
        AppDriver.runUntil { activity.findViewById<ChipGroup>(R.id.registerGenresSelectionFragmentChipGroup).childCount == 3 }
        (activity.findViewById<ChipGroup>(R.id.registerGenresSelectionFragmentChipGroup).getChildAt(0) as Chip).isChecked = true
        AppDriver.screenshot(activity, "register-genres")
        activity.click(R.id.registerGenresSelectionFragmentBottomBtnTextView)
        AppDriver.runUntilDestination(activity, "homeFragment")

        val user = JSONObject(StubBackend.state()).getJSONArray("subscribers").let { all ->
            (0 until all.length()).map { all.getJSONObject(it) }.single { it.getString("email") == "nova@example.com" }
        }
        println(user)
        assertEquals("Nova Pessoa", user.getString("name"))
        println(get<PreferencesHelper>(PreferencesHelper::class.java).userToken)
    }
}
