package app.obtetor.audiobooks.testing

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for the Play Store's billing service (com.android.vending, the host side of the
 * "com.android.vending.billing.IInAppBillingService" AIDL), which the real billing package (4.0.0) binds to.
 * Robolectric's device has no Play Store, so [install] registers this binder for the billing library's bind
 * intent. It answers unpaid: billing is supported, every asked SKU is a monthly subscription priced [PRICE],
 * purchase history and owned purchases are empty, and the purchase flow ends with the billing dialog closed
 * (USER_CANCELED) without a purchase. A test may set [paid]: the flow then hands out a buy intent, and the
 * test plays the Play dialog's answer (see [purchaseResult]).
 */
object PlayBillingService {
    const val PRICE = "R$ 19,90"
    private const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
    private const val BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND"
    private val component = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")

    /** Set by a test only: the purchase flow then returns a buy intent instead of closing unpaid. */
    @Volatile var paid = false
    /** The buy-intent SKUs asked for, in order. */
    val buyRequests = mutableListOf<String>()

    fun install(application: Application) {
        paid = false
        buyRequests.clear()
        shadowOf(application.packageManager).apply {
            addServiceIfNotPresent(component)
            addIntentFilterForService(component, IntentFilter(BIND_ACTION))
        }
        // Only this bind intent: other bindService calls (the app's own services) stay as they are.
        val bind = Intent(BIND_ACTION).setPackage(component.packageName).setComponent(component)
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind, component, Service(application))
    }

    /** The extras the Play purchase dialog returns for a completed purchase (to ProxyBillingActivity, request 100). */
    fun purchaseResult(json: JSONObject, signature: String): Intent = Intent()
        .putExtra("RESPONSE_CODE", 0)
        .putExtra("INAPP_PURCHASE_DATA", json.toString())
        .putExtra("INAPP_DATA_SIGNATURE", signature)

    private class Service(private val application: Application) : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            data.readInt() // API version
            data.readString() // package name
            val answer: Any = when (code) {
                1, 10 -> 0 // isBillingSupported(ExtraParams): OK
                2, 901 -> { // getSkuDetails(ExtraParams)
                    val type = data.readString()
                    val skus = (if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else null)
                        ?.getStringArrayList("ITEM_ID_LIST").orEmpty()
                    ok().apply { putStringArrayList("DETAILS_LIST", ArrayList(skus.map { skuJson(it, type) })) }
                }
                4, 9, 11 -> ok().apply { // getPurchases, getPurchaseHistory, getPurchasesExtraParams: none
                    putStringArrayList("INAPP_PURCHASE_ITEM_LIST", arrayListOf())
                    putStringArrayList("INAPP_PURCHASE_DATA_LIST", arrayListOf())
                    putStringArrayList("INAPP_DATA_SIGNATURE_LIST", arrayListOf())
                }
                3, 8 -> { // getBuyIntent(ExtraParams)
                    synchronized(buyRequests) { buyRequests += data.readString().orEmpty() }
                    if (paid) ok().apply {
                        putParcelable("BUY_INTENT", PendingIntent.getActivity(application, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
                    } else Bundle().apply {
                        putInt("RESPONSE_CODE", 1)
                        putString("DEBUG_MESSAGE", "Billing dialog closed.")
                    }
                }
                5 -> 0 // consumePurchase
                12, 902 -> ok() // consumePurchaseExtraParams, acknowledgePurchaseExtraParams
                else -> Bundle().apply { putInt("RESPONSE_CODE", 3) } // BILLING_UNAVAILABLE for anything else
            }
            reply?.writeNoException()
            if (answer is Int) reply?.writeInt(answer) else reply?.apply { writeInt(1); (answer as Bundle).writeToParcel(this, 0) }
            return true
        }

        private fun ok() = Bundle().apply { putInt("RESPONSE_CODE", 0) }

        private fun skuJson(sku: String, type: String?) = JSONObject()
            .put("productId", sku).put("type", type ?: "subs").put("price", PRICE)
            .put("price_amount_micros", 19_900_000L).put("price_currency_code", "BRL")
            .put("title", "Assinatura mensal").put("description", "Assinatura mensal").put("subscriptionPeriod", "P1M")
            .toString()
    }
}
