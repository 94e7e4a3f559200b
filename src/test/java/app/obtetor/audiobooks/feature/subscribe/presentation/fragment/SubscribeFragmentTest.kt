/*
 * Follows an unknown user from the status check to the plans and into the Google Play subscribe
 * screen, with PlayBillingService answering the Play calls. It checks the Play price on the sign
 * button and that closing the Play dialog unpaid keeps the user on the screen. It also checks that
 * a paid purchase whose signature does not verify sends no receipt to the stub. The billing result
 * is delivered by hand through ProxyBillingActivity. The end of the purchase check is detected
 * either from a throttle preference or from a receipt.
 */
package app.obtetor.audiobooks.feature.subscribe.presentation.fragment

import android.app.Activity
import android.content.Context
import app.obtetor.audiobooks.feature.check.presentation.fragment.checkStatus
import app.obtetor.audiobooks.feature.check.presentation.fragment.click
import app.obtetor.audiobooks.feature.check.presentation.fragment.openCheckStatus
import app.obtetor.audiobooks.feature.check.presentation.fragment.text
import app.obtetor.audiobooks.feature.subscribe.R
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.PlayBillingService
import app.obtetor.audiobooks.testing.StubBackend
import com.android.billingclient.api.ProxyBillingActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.obtetor.audiobooks.feature.plans.R as PlansR

/** Subscribing with Google Play from the plans, against the Play billing stand-in (unpaid unless a test pays). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SubscribeFragmentTest {
    @Before
    fun startStub() = StubBackend.start()

    @Test
    fun showsThePlayPriceAndNeitherAnUnpaidNorAnUnverifiedPurchaseSubscribes() {
        // With check_status_unknown set to 404, an unknown user goes to the plans, while in the
        // register flow the stub's 201 led to the registration form.
        StubBackend.settings("""{"check_status_unknown": 404}""")
        val activity = openCheckStatus("alguem@example.com")
        activity.checkStatus("11911112222", "12345678909")
        AppDriver.runUntilDestination(activity, "plansFragment")
        activity.click(PlansR.id.fragmentPlansGooglePlayPlanBtnTextView)
        AppDriver.runUntilDestination(activity, "subscribeFragment")
        val sign = R.id.fragmentSubscribeSignBtnTextView
        // The price reaches the button only after the screen opens, so the test waits for it to
        // appear in the text.
        AppDriver.runUntil { activity.text(sign).contains(PlayBillingService.PRICE) }
        assertEquals(activity.getString(R.string.subscribe_sign_btn_msg, PlayBillingService.PRICE), activity.text(sign))
        AppDriver.screenshot(activity, "subscribe")

        activity.click(sign) // the Play dialog closes unpaid
        // buyRequests counts the purchase flows started; runFor then leaves a second for any
        // navigation that must not happen.
        AppDriver.runUntil { PlayBillingService.buyRequests.size == 1 }
        AppDriver.runFor(1_000)
        assertEquals("subscribeFragment", AppDriver.destination(activity))

        // Paid, but the order's signature does not verify with the app's Play key: nothing goes to the backend.
        PlayBillingService.paid = true
        activity.click(sign)
        AppDriver.runUntil { PlayBillingService.buyRequests.size == 2 }
        AppDriver.runFor(300)
        // Builds and sets up ProxyBillingActivity from the intent that the app started for the
        // purchase.
        val proxy = Robolectric.buildActivity(ProxyBillingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // A purchase record with a fixed order id, the app's package, and the product id taken
        // from the second buy request.
        val purchase = JSONObject().put("orderId", "GPA.3300-1111-2222-33333").put("packageName", activity.packageName)
            .put("productId", PlayBillingService.buyRequests[1]).put("purchaseTime", 1_700_000_000_000L).put("purchaseState", 0)
            .put("purchaseToken", "token-1").put("autoRenewing", true).put("acknowledged", false)
        // Returns the purchase with a signature string that does not verify with the app's key.
        shadowOf(proxy).callOnActivityResult(100, Activity.RESULT_OK, PlayBillingService.purchaseResult(purchase, "c2lnbmF0dXJl"))
        val checked = activity.getSharedPreferences("BillingRepository.Throttle", Context.MODE_PRIVATE) // written when no purchase verified
        val receipts = { JSONObject(StubBackend.state()).getJSONArray("receipts").length() }
        // Waits for either outcome, the throttle time written or a receipt sent, so the wait ends
        // in both cases; the receipt count is checked 500 ms later.
        AppDriver.runUntil { checked.contains("lastInvocationTime") || receipts() > 0 }
        AppDriver.runFor(500)
        assertEquals(0, receipts())
        assertEquals("subscribeFragment", AppDriver.destination(activity))
    }
}
