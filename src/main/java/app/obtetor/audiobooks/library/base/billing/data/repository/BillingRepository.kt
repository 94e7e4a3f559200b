package app.obtetor.audiobooks.library.base.billing.data.repository

import android.app.Activity
import android.content.Context

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData

import app.obtetor.audiobooks.library.base.billing.data.security.Security
import app.obtetor.audiobooks.library.base.billing.data.service.SubscribeRetrofitService
import app.obtetor.audiobooks.library.base.billing.domain.model.SubscriptionPurchase
import app.obtetor.audiobooks.library.base.billing.domain.model.SubscriptionReceipt
import app.obtetor.audiobooks.library.base.billing.domain.model.SubscriptionReturnStatus
import app.obtetor.audiobooks.library.base.billing.domain.model.UserSubscriptionStatus

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.acknowledgePurchase

import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * BillingRepository is an extra layer above the Google Play Billing Library
 * when making purchases.
 * <p>
 * It sends purchases to a remote server and exposes SKU details, purchase
 * history and subscription status through LiveData.
 */
class BillingRepository (
    internal val context: Context,
    private val service: SubscribeRetrofitService) :
    PurchasesUpdatedListener,
    BillingClientStateListener,
    ConsumeResponseListener,
    SkuDetailsResponseListener,
    PurchaseHistoryResponseListener {

    object SubscriptionSku  {
        /**
         * PRO_SUB is declared before the lists that use it.
         */
        const val PRO_SUB = "app.obtetor.audiobooks.default"
        val SUBS_SKUS = listOf(PRO_SUB) // Use your own in app items sku
        val SUBSCRIPTION_STATUS_SKUS = SUBS_SKUS
        const val GPA_PREFIX = "GPA"
    }

    /**
     * Zero means no user is set; sendPurchasesToServer does nothing while it is zero or negative.
     */
    private var mUserMsisdn:Long = 0
    // BillingClient Play Billing Library
    private lateinit var playStoreBillingClient: BillingClient
    //Our secure Retrofit Service
    private lateinit var subscribeServiceImpl: SubscribeServiceImpl

    val purchaseHistoryListLiveData = MutableLiveData<List<PurchaseHistoryRecord>?>()
    val subsSkuDetailsListLiveData = MutableLiveData<List<SkuDetails>?>()
    val subscriptionReturnStatusLiveData = MutableLiveData<SubscriptionReturnStatus?>()
    val userSubscriptionStatusLiveData = MutableLiveData<UserSubscriptionStatus?>()

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode ) {
            BillingClient.BillingResponseCode.OK -> {
                Timber.i("BillingClient.BillingResponse.OK")
                // An OK result with a null list does nothing; toSet drops duplicate purchases.
                purchases?.let {
                    processPurchases(purchases.toSet())
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.d("already owned items")
                subscriptionReturnStatusLiveData.postValue(SubscriptionReturnStatus(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, "Usuário já é assinante"))
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                subscriptionReturnStatusLiveData.postValue(SubscriptionReturnStatus(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "DEVELOPER_ERROR"))
                Timber.e(
                    "Your app's configuration is incorrect. " +
                            "\n                             Review in the Google PlayConsole. " +
                            "\n                             Possible causes of this error include: " +
                            "\n                             APK is not signed with release key; " +
                            "\n                             SKU productId mismatch.")
            }
            else -> {
                val msg =  when(billingResult.responseCode) {
                    BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "Google Play fora do ar, tente novamente mais tarde"
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "Versão do Google Play Store não suportada para esta ação"
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "Atualização do aplicativo aconteceu ou esta acontecendo, favor tentar novamente mais tarde"
                    BillingClient.BillingResponseCode.USER_CANCELED -> "Cancelado pelo usuário"
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "Favor verificar a sua conexão com a internet"
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "Google Play fora do ar, tente novamente mais tarde"
                    else -> "Erro durante o acesso a API, tente novamente mais tarde"
                }
                // Observers get the original response code with the message, so codes that share a
                // message stay distinguishable.
                subscriptionReturnStatusLiveData.postValue(SubscriptionReturnStatus(billingResult.responseCode, msg))
                Timber.i("BillingClient.BillingResponse error code: " + billingResult.responseCode)
            }
        }
    }

    /**
     * Callback for the result of connecting to the Play [BillingClient]. On success
     * the subscription [SkuDetails] are queried.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            // This runs on every successful setup, including reconnects from the retry policies,
            // so SKU details are queried each time.
            BillingClient.BillingResponseCode.OK -> {
                Timber.d("onBillingSetupFinished successfully")
                // Reset the counter after successful connection.
                RetryPolicies.resetConnectionRetryPolicyCounter()
                // The billing client is ready. You can query purchases and SKU details here.
                querySkuDetailsAsync(BillingClient.SkuType.SUBS, SubscriptionSku.SUBS_SKUS)
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                Timber.d("onBillingSetupFinished but billing is not available on this device")
            }
            else -> {
                Timber.d("onBillingSetupFinished with failure response code: ${billingResult.responseCode}")
            }
        }
    }

    /**
     * This method is called by the library in response to a call to
     * [BillingClient.queryPurchaseHistoryAsync] call.
     */
    override fun onPurchaseHistoryResponse(billingResult: BillingResult,
                                           purchaseHistoryRecordList: MutableList<PurchaseHistoryRecord>?) {
        Timber.d("onPurchaseHistoryResponse - responseCode = ${billingResult}.responseCode")
        Timber.d("onPurchaseHistoryResponse - purchasesList = $purchaseHistoryRecordList")
        // A null list is posted as null so observers can tell a missing result from an empty one.
        purchaseHistoryRecordList?.let{
            purchaseHistoryListLiveData.postValue(purchaseHistoryRecordList)
        } ?: purchaseHistoryListLiveData.postValue(null)
    }

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Timber.w("SkuDetails query failed with response: ${billingResult.responseCode}")
        } else {
            Timber.d("SkuDetails query responded with success. List: $skuDetailsList")
        }
        // A null or empty list leaves the previous SKU details in place, while a non-empty list is
        // posted even if the response code was not OK.
        if ( ( skuDetailsList ?: emptyList<SkuDetails>()).isNotEmpty()) {
            Timber.i("SKU_LIST = ${skuDetailsList?.size}")
            subsSkuDetailsListLiveData.postValue(skuDetailsList)
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        Timber.d("onConsumeResponse")
        Timber.d("onConsumeResponse - responseCode = ${billingResult.responseCode}")
        Timber.d("onConsumeResponse - purchaseToken = $purchaseToken")
        when(billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> Timber.d("onConsumeResponse - OK")
            else -> {
                Timber.d("onConsumeResponse - ERROR")
                // Handle any other error codes.
                Timber.w("Error consuming purchase with token" +
                        " ($purchaseToken). Response code: ${billingResult.responseCode}")
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("onBillingServiceDisconnected")
        // Reconnect from the main thread, with exponential back-off between retries.
        RetryPolicies.connectionRetryPolicy { connectToPlayBillingService() }
    }

    suspend fun verifyIfUserHasActiveSubscription() {
        // The backend checks the token of this SKU's purchase found in the Play purchase history.
        val historyRecord = purchaseHistoryListLiveData.value?.firstOrNull { it.skus.contains(SubscriptionSku.PRO_SUB) }
        val subscriptionPurchase = SubscriptionPurchase(
            productId = SubscriptionSku.PRO_SUB,
            purchaseTime = historyRecord?.purchaseTime,
            purchaseToken = historyRecord?.purchaseToken)
            // subscribeServiceImpl is lateinit, so this throws unless startDataSourceConnections
            // ran first.
            val response = subscribeServiceImpl.checkUserSubscriptionAsync(subscriptionPurchase)
        if (response.isSuccessful) {
            val status = response.body() as UserSubscriptionStatus?
            status?.state?.let { userSubscriptionStatusLiveData.postValue(UserSubscriptionStatus(state = it)) } ?: userSubscriptionStatusLiveData.postValue(UserSubscriptionStatus(state = null))
        } else {
            userSubscriptionStatusLiveData.postValue(UserSubscriptionStatus(response.errorBody().toString()))
        }
    }

    /**
     * Repository Public Functions
     */

    fun startDataSourceConnections() {
        Timber.d("startDataSourceConnections")
        // The service must exist before any purchase callback, since sendPurchasesToServer uses
        // it.
        subscribeServiceImpl = SubscribeServiceImpl(service)
        instantiateAndConnectToPlayBillingService()
    }

    /**
     * Clear any existing billing client instance.
     */
    fun endDataSourceConnections(){
        // Throws if startDataSourceConnections was never called, because the client is lateinit.
        playStoreBillingClient.endConnection()
        Timber.d("endDataSourceConnections")
    }

    private fun instantiateAndConnectToPlayBillingService(){
        Timber.d("instantiateAndConnectToPlayBillingService")
        // A new client replaces any earlier one on each call. The builder requires
        // enablePendingPurchases, and this repository receives every purchase update through
        // setListener.
        playStoreBillingClient = BillingClient
            .newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        connectToPlayBillingService()
    }

    /**
     * Starts a connection if the billing client is not ready yet.
     * @return true if a connection was started.
     */
    private fun connectToPlayBillingService(): Boolean {
        Timber.d("connectToPlayBillingService")
        // A ready client is left alone so that no second connection is started.
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
            return true
        }
        return false
    }

    /**
     * Queries the subscription purchase history; the results arrive in
     * [onPurchaseHistoryResponse].
     */
    fun queryPurchasesAsync() {

        // Query the purchase state of each product
        RetryPolicies.taskExecutionRetryPolicy(playStoreBillingClient, this) {
            Timber.d("queryPurchasesAsync called")
            // When subscriptions are unsupported no query is made and no callback arrives, so the
            // history LiveData keeps its old value.
            if (isSubscriptionSupported()) {
                playStoreBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, this)
            }
        }
    }

    /**
     * Checks if subscriptions are supported for current client
     * <p>
     * Note: This method does not automatically retry for RESULT_SERVICE_DISCONNECTED.
     */
    private fun isSubscriptionSupported(): Boolean {
        val billingResult =
            playStoreBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        var succeeded = false
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> succeeded = true
            else ->
                Timber.w("isSubscriptionSupported() got an error response: ${billingResult.responseCode}")
        }
        return succeeded
    }

    /**
     * Called with the purchases reported to [onPurchasesUpdated]; sends the ones with a
     * valid signature to the server and acknowledges purchased ones.
     */
    private fun processPurchases(purchasesResult: Set<Purchase>) =
        CoroutineScope(Job() + Dispatchers.IO).launch {
            Timber.d("processPurchases")
            val validPurchases = HashSet<Purchase>(purchasesResult.size)
            purchasesResult.forEach{
                Timber.i("Purchase -> $it")
                if (isSignatureValid(it)) { validPurchases.add(it) }
            }

            if (validPurchases.isNotEmpty()) {
                    // Purchases are sent to the server before being acknowledged, one request at a
                    // time.
                    sendPurchasesToServer(validPurchases)
                //Acknowledge the purchases that are not acknowledged yet.
                 for (purchase in purchasesResult) {
                    // Pending purchases are skipped; only PURCHASED ones not yet acknowledged are
                    // acknowledged, since Play refunds purchases left unacknowledged for three
                    // days.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            val acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)

                            val acknowledgePurchaseResult = withContext(Dispatchers.IO) {
                                Timber.d("acknowledgePurchase")
                                playStoreBillingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                            }
                            // A failed acknowledgement is not retried here; it is only left
                            // unlogged.
                            if (acknowledgePurchaseResult.responseCode == BillingClient.BillingResponseCode.OK ) {
                                Timber.d("acknowledgePurchase OK")
                            }
                        }
                    }
                }
            } else {
                // There are no new valid purchases.
                // Check that a query hasn't already been done recently.
                if (Throttle.isLastInvocationTimeStale(context)) {
                    // This only records the current time, so the stale check returns false for the
                    // next two hours.
                    queryPurchasesFromSecureServer()
                }
            }
        }

    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails, userMsisdn:Long) {
        mUserMsisdn = userMsisdn
        // The billing flow is only launched for known subscription SKUs.
        val oldSku:String? = getOldSku(skuDetails.sku)

        // For an unknown SKU nothing is launched and no status is posted.
        oldSku?.let {
            val billingParams =
                BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()
            RetryPolicies.taskExecutionRetryPolicy(playStoreBillingClient, this) {
                // Launch the billing flow
                playStoreBillingClient.launchBillingFlow(activity, billingParams)
            }
        }

    }

    private fun queryPurchasesFromSecureServer() {
        // Throttles secure server calls to at most every 2 hours.
        Throttle.refreshLastInvocationTime(context)
    }

    private fun querySkuDetailsAsync(skuType:String, skuList:List<String>) {
        // SkuDetailParams: Specify if consumables or non-comsumables need to be fetched
        // EITHER:BillingClient.SkuType.INAPP based list
        // OR: BillingClient.SkuType.SUBS subscription based list
        // use the SkuDetailsResponseListener to handle results provided by the SKU Details API
        val params = SkuDetailsParams.newBuilder().apply {
            setSkusList(skuList).setType(skuType)
        }

        RetryPolicies.taskExecutionRetryPolicy(playStoreBillingClient, this) {
            Timber.d("querySkuDetailsAsync for $skuType")
            Timber.d("querySkuDetailsAsync list = ${skuList}")
            // The params are built when the task runs, not when the query is scheduled.
            playStoreBillingClient.querySkuDetailsAsync(params.build(), this)
        }
    }

    /**
     * Send purchase SubscriptionReceipt to our obtetor server.
     * Nothing is sent while the user msisdn is not set.
     */
    private suspend fun sendPurchasesToServer(purchasesSet: Set<Purchase>) {
        Timber.d("sendPurchasesToServer")
        //verify if the user is set before calling server api
        if (mUserMsisdn <= 0) return
        for (purchase in purchasesSet) {
            val serviceReceipt = SubscriptionReceipt(mUserMsisdn,
                SubscriptionPurchase(
                    purchase.orderId,
                    purchase.packageName,
                    purchase.skus.firstOrNull(),
                    purchase.purchaseTime,
                    0,
                    purchase.purchaseToken,
                    purchase.isAutoRenewing))

            //The response of the service indicates whether server side processing
            //succeeded or failed.
            val response =  subscribeServiceImpl.postSubscriptionAsync(serviceReceipt)

            if(response.isSuccessful) {
              Timber.d("response is Successful")
              // Code 0 matches BillingResponseCode.OK. With several purchases, each posts a status
              // and observers keep the last one.
              subscriptionReturnStatusLiveData.postValue(SubscriptionReturnStatus(0,""))
            }
            else {
                Timber.d("response is NOT Successful")
                subscriptionReturnStatusLiveData.postValue(SubscriptionReturnStatus(BillingClient.BillingResponseCode.ERROR,"Assinatura com erro, favor tentar novamente mais tarde"))
            }
        }
    }

    /**
     * Any SKU in SUBSCRIPTION_STATUS_SKUS maps to PRO_SUB; anything else gives null.
     */
    private fun getOldSku(sku: String): String? {
        return when(sku) {
            in  SubscriptionSku.SUBSCRIPTION_STATUS_SKUS -> SubscriptionSku.PRO_SUB
            else -> null
        }
    }

    /**
     * Verifies the purchase signature client-side for Google Play orders
     * (order ids starting with [SubscriptionSku.GPA_PREFIX]); other orders are
     * treated as invalid.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        val orderId = purchase.orderId
        // Orders whose id does not start with GPA_PREFIX are always rejected without checking the
        // signature.
        return if (orderId.startsWith(SubscriptionSku.GPA_PREFIX)) {
            Security.verifyPurchase(
                // Base64-encoded RSA public key of the app from the Google Play Console
                "BASE64_ENCODED_PUBLIC_KEY_PLACEHOLDER",
                purchase.originalJson, purchase.signature
            )
        } else false
    }

    /**
     * Throttles calls to the secure server by storing the time of the last invocation.
     */
    private object Throttle {

        private const val PREFS_NAME = "BillingRepository.Throttle"

        private const val KEY = "lastInvocationTime"

        // Two hours in milliseconds
        private const val DEAD_BAND = 2 * 60 * 60 * 1000

        fun refreshLastInvocationTime(context: Context) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
                putLong(KEY, Date().time)
            }
        }

        fun isLastInvocationTimeStale(context: Context): Boolean {
            val lastInvocationTime = context
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(KEY, 0)
            // With no stored time, getLong returns 0, so the first check is always stale. Example:
            // last call at T is stale only once now exceeds T + 7,200,000 ms.
            return lastInvocationTime + DEAD_BAND < Date().time
        }

    }

    private object RetryPolicies {

        private val maxRetry = 5

        /*
          Change this as it relates to 2^retryCount value.
        */
        private val baseDelayMillis = 500

        private val taskDelay = 2000L

        /*
          An [AtomicInteger] is used for safe atomic increments in coroutines where multiple
          threads can change the count at the same time
        */
        private var retryCounter = AtomicInteger(1)

        fun resetConnectionRetryPolicyCounter() {
            // Resetting to 1 makes the next disconnect start again at a 1000 ms back-off.
            retryCounter.set(1)
        }

        /*
          function resolves on failure to connect with connection retries, with exponential
          back-off.
        */
        fun connectionRetryPolicy(block: () -> Unit) {
            Timber.d("connectionRetryPolicy")
            // block runs on the main thread after the delay.
            CoroutineScope(Job() + Dispatchers.Main).launch {
                // The counter keeps growing past maxRetry until a successful setup resets it.
                val retryValue = retryCounter.getAndIncrement()
                if (retryValue < maxRetry) {
                    // Retry in (2^n)*500 millis.
                    val delayMillis = (2f.pow(retryValue) * baseDelayMillis).toLong()
                    delay(delayMillis)
                    block()
                }
            }
        }

        /*
          Task execution retry policy.

          For a given task, will start a connection first if the billing client is
          not ready.
         */
        fun taskExecutionRetryPolicy(billingClient: BillingClient, listener: BillingRepository, task: () -> Unit) {
            CoroutineScope(Job() + Dispatchers.Main).launch {
                // If the client is not ready, the task runs after a fixed 2000 ms wait whether or
                // not the connection finished by then.
                if (!billingClient.isReady) {
                    Timber.d("taskExecutionRetryPolicy billing not ready")
                    // A successful connection here also triggers onBillingSetupFinished, which
                    // queries SKU details again.
                    billingClient.startConnection(listener)
                    // The [BillingClientStateListener] will try to re-connect on
                    // connection loss. So add a delay so it has an opportunity
                    // to finish before the next task is executed.
                    delay(taskDelay)
                }
                task()
            }
        }
    }
}
