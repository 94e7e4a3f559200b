/*
 * Checks the more tab for a user who skips login; each test starts the stub and the app inside
 * openFromMoreTab rather than in a @Before step. The view helper waits until a view is shown
 * before returning it, so every tap and read happens only once that screen is on display. After
 * opening a screen, the tests compare the FAQ list, the contact form and the terms and policy
 * pages with what the stub serves or records.
 */
package app.obtetor.audiobooks.feature.more.presentation.fragment

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.R
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Logged out, the more tab opens FAQ, contact, terms and policy against the stub. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MoreTabFragmentTest {
    /**
     * Set by openFromMoreTab and read by view(), so openFromMoreTab must run first in each test.
     */
    private lateinit var activity: AppCompatActivity

    /** The view with [id], once the app shows it. */
    private fun <T : View> view(id: Int): T {
        // isShown needs the view and all its parents to be visible, so a view that exists but is
        // hidden keeps the wait going.
        AppDriver.runUntil { activity.findViewById<View?>(id)?.isShown == true }
        return activity.findViewById(id)
    }

    /** Starts the app, continues without login, opens the more tab and taps [row] there. */
    private fun openFromMoreTab(row: Int, destination: String) {
        // Started here, before the launch, so the app's first calls find the stub running.
        StubBackend.start()
        activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "onboardFragment")
        view<View>(R.id.fragmentOnboardContinueWithoutLoginBtnTextView).performClick()
        view<View>(R.id.featureMoreNavGraph).performClick()
        view<View>(row).performClick()
        AppDriver.runUntilDestination(activity, destination)
    }

    @Test
    fun faqShowsTheStubsQuestionsExpandsOneAndSearchNarrowsTheList() {
        openFromMoreTab(R.id.helpSectionFaqLayout, "faqFragment")
        val list = view<RecyclerView>(R.id.faqRecyclerView)
        // The stub serves two questions; the count reaches 2 only after the list loads.
        AppDriver.runUntil { list.childCount == 2 }
        assertEquals("Como baixo um capítulo?", list.getChildAt(0).findViewById<TextView>(R.id.itemViewFaqQuestionTextView).text.toString())

        // Tapping a question inserts its answer as a row just below it, so the list grows to three
        // and the answer sits at index 1.
        list.getChildAt(0).performClick()
        AppDriver.runUntil { list.childCount == 3 }
        // The answer text is trimmed before comparing, so surrounding whitespace does not count.
        assertEquals("Abra o livro na sua estante e toque no capítulo.",
            list.getChildAt(1).findViewById<TextView>(R.id.itemViewFaqAnswerValueTextView).text.toString().trim())
        AppDriver.screenshot(activity, "faq-expanded")

        // Searching for troca leaves a single row, the question that contains the word.
        view<EditText>(R.id.faqSearchContentEditText).setText("troca")
        AppDriver.runUntil { list.childCount == 1 }
        assertEquals("Como funciona a troca?", list.getChildAt(0).findViewById<TextView>(R.id.itemViewFaqQuestionTextView).text.toString())
    }

    @Test
    fun contactRefusesAnEmptyMessageAndSendsAFullOneToTheStub() {
        openFromMoreTab(R.id.helpSectionContactLayout, "contactFragment")
        view<EditText>(R.id.contactNameEditText).setText("Ana Souza")
        view<EditText>(R.id.contactEmailEditText).setText("ana@example.com")
        view<EditText>(R.id.contactMsisdnEditText).setText("11912345678")
        val send = view<View>(R.id.contactSendMessageBtnTextView)
        // Name, e-mail and number alone do not enable sending; the message is required as well.
        assertFalse(send.isEnabled)

        view<EditText>(R.id.contactMessageEditText).setText("Quero ouvir offline")
        assertTrue(send.isEnabled)
        send.performClick()
        // The cleared message field is the sign that sending finished.
        AppDriver.runUntil { view<EditText>(R.id.contactMessageEditText).text.isEmpty() }
        AppDriver.screenshot(activity, "contact-sent")
        val contact = JSONObject(StubBackend.state()).getJSONArray("contacts").getJSONObject(0)
        // The stub records the contact; its four fields joined with | must equal what was typed.
        assertEquals("Ana Souza|ana@example.com|11912345678|Quero ouvir offline",
            listOf("name", "email", "msisdn", "message").joinToString("|") { contact.get(it).toString() })
    }

    @Test
    fun termsAndPolicyLoadTheStubsHtml() {
        openFromMoreTab(R.id.moreFragmentTermsTextView, "termsFragment")
        val terms = shadowOf(view<WebView>(R.id.fragmentTermsWebView))
        // The WebView shadow keeps the last loadDataWithBaseURL call; null means the page has not
        // been loaded yet.
        AppDriver.runUntil { terms.lastLoadDataWithBaseURL != null }
        assertTrue(terms.lastLoadDataWithBaseURL.data.contains("<h1>Termos de uso</h1>"))
        // The HTML is loaded with the app's asset folder as its base URL.
        assertEquals("file:///android_asset/", terms.lastLoadDataWithBaseURL.baseUrl)

        // Back from the terms returns to the more tab; waiting on the policy row makes sure it is
        // shown before the screenshot.
        activity.onBackPressedDispatcher.onBackPressed()
        view<View>(R.id.moreFragmentPolicyTextView)
        AppDriver.screenshot(activity, "more-tab")
        view<View>(R.id.moreFragmentPolicyTextView).performClick()
        AppDriver.runUntilDestination(activity, "policyFragment")
        val policy = shadowOf(view<WebView>(R.id.fragmentPolicyWebView))
        AppDriver.runUntil { policy.lastLoadDataWithBaseURL != null }
        assertTrue(policy.lastLoadDataWithBaseURL.data.contains("<h1>Política de privacidade</h1>"))
    }
}
