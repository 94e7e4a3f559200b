package app.obtetor.audiobooks.feature.check.presentation.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.obtetor.audiobooks.feature.check.R
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf
import app.obtetor.audiobooks.feature.login.R as LoginR
import app.obtetor.audiobooks.feature.onboard.R as OnboardR
import app.obtetor.audiobooks.library.base.R as BaseR

/* Steps the register, plans/subscribe and voucher tests share, done on the app's screens as a user does them. */

/** Clicks once the view is there, then lets the looper clock pass the app's 600 ms click debounce (ActionDebouncer). */
internal fun AppCompatActivity.click(id: Int) {
    AppDriver.runUntil { findViewById<View>(id) != null }
    findViewById<View>(id).performClick()
    AppDriver.runFor(650)
}

internal fun AppCompatActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

internal fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** The top popup's view (messages, tutorial steps) while it shows. */
internal fun AppCompatActivity.popup(): View? = shadowOf(application).latestPopupWindow?.takeIf { it.isShowing }?.contentView

/** The title of the top popup (BaseContainerFragment's messages) while it shows. */
internal fun AppCompatActivity.popupTitle(): String? =
    popup()?.findViewById<TextView>(BaseR.id.popupWindowTitleTextView)?.text?.toString()

/** A new user from the onboarding: "register", e-mail, and the e-mail unknown to the backend leads to the phone/CPF check. */
internal fun openCheckStatus(email: String): AppCompatActivity {
    val activity = AppDriver.launch()
    AppDriver.runUntilDestination(activity, "onboardFragment")
    activity.click(OnboardR.id.fragmentOnboardRegisterBtnTextView)
    activity.click(LoginR.id.fragmentChooseLoginMethodsEmailLayout)
    activity.type(LoginR.id.fragmentLoginWithEmailEditText, email)
    activity.click(LoginR.id.fragmentLoginWithEmailAdvanceBtnTextView)
    AppDriver.runUntilDestination(activity, "checkStatusFragment")
    return activity
}

internal fun AppCompatActivity.checkStatus(msisdn: String, cpf: String) {
    type(R.id.fragmentCheckStatusMsisdnEditText, msisdn)
    type(R.id.fragmentCheckStatusCpfEditText, cpf)
    click(R.id.fragmentCheckStatusAdvanceBtnTextView)
}

/** Ana logged in as the login screen leaves her: the stub catalogue's token and her profile in the preferences. */
internal fun logInAsAna() = get<PreferencesHelper>(PreferencesHelper::class.java).apply {
    userToken = "test-token-ana"; userMsisdn = 5511987654321; userCpf = "52998224725"
    userName = "Ana Souza"; userEmail = "user@example.com"; planNames = "premium,bundle"; hasPassword = true
}

/** The stub backend's subscriber with [email], if it knows one. */
internal fun stubSubscriber(email: String): JSONObject? = JSONObject(StubBackend.state()).getJSONArray("subscribers")
    .let { all -> (0 until all.length()).map { all.getJSONObject(it) } }.singleOrNull { it.optString("email") == email }
