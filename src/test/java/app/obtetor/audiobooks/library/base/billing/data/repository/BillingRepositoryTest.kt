package app.obtetor.audiobooks.library.base.billing.data.repository

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.obtetor.audiobooks.AppServiceFactory
import app.obtetor.audiobooks.testing.PlayBillingService
import app.obtetor.audiobooks.testing.StubBackend
import com.android.billingclient.api.ProxyBillingActivity
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.create

/** BillingRepository on the real billing package, talking to the Play billing stand-in and the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun await(what: String, done: () -> Boolean) {
        repeat(200) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        check(done()) { "timed out waiting for $what" }
    }

    @Test
    fun unpaidFlowEndsCancelledAndAPurchaseFailingTheSignatureCheckIsNotSent() {
        StubBackend.start()
        val repository = BillingRepository(app, AppServiceFactory.provideRetrofit(OkHttpClient()).create())
        repository.startDataSourceConnections()
        await("SKU details") { repository.subsSkuDetailsListLiveData.value != null }
        val sku = repository.subsSkuDetailsListLiveData.value!!.single()
        assertEquals(PlayBillingService.PRICE, sku.price)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        repository.launchBillingFlow(activity, sku, 11987654321)
        await("the closed dialog") { repository.subscriptionReturnStatusLiveData.value != null }
        assertEquals(1, repository.subscriptionReturnStatusLiveData.value!!.statusCode)

        // Paid: Play hands back a Google order whose signature the app's key does not verify.
        PlayBillingService.paid = true
        repository.launchBillingFlow(activity, sku, 11987654321)
        await("the billing dialog") { PlayBillingService.buyRequests.size == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        val proxy = Robolectric.buildActivity(ProxyBillingActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val purchase = JSONObject().put("orderId", "GPA.3300-1111-2222-33333").put("packageName", app.packageName)
            .put("productId", sku.sku).put("purchaseTime", 1_700_000_000_000L).put("purchaseState", 0)
            .put("purchaseToken", "token-1").put("autoRenewing", true).put("acknowledged", false)
        shadowOf(proxy).callOnActivityResult(100, Activity.RESULT_OK, PlayBillingService.purchaseResult(purchase, "c2lnbmF0dXJl"))
        val throttle = app.getSharedPreferences("BillingRepository.Throttle", Context.MODE_PRIVATE)
        val receipts = { JSONObject(StubBackend.state()).getJSONArray("receipts").length() }
        await("the purchase to be processed") { throttle.contains("lastInvocationTime") || receipts() > 0 }

        assertEquals(0, receipts())
    }
}
