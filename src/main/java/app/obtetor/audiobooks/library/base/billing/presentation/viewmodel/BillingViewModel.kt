/*
 * Exposes the billing repository's LiveData to the UI and forwards purchase, purchase-history and
 * subscription-check requests to it, each on its own coroutine. Construction opens the
 * repository's data-source connections and then shares the repository's own LiveData objects, so
 * values the repository posts reach observers of this model directly. Clearing closes those
 * connections, cancels pending coroutines and resets every LiveData to null.
 */
package app.obtetor.audiobooks.library.base.billing.presentation.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.obtetor.audiobooks.library.base.billing.data.repository.BillingRepository
import app.obtetor.audiobooks.library.base.billing.domain.model.SubscriptionReturnStatus
import app.obtetor.audiobooks.library.base.billing.domain.model.UserSubscriptionStatus
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BillingViewModel(private val repository: BillingRepository) : ViewModel() {

    /**
     * A separate scope on the main dispatcher, backed by a plain Job, that lives until onCleared
     * cancels it; launched repository calls start on the main thread.
     */
    private val viewModelScope = CoroutineScope(Job() + Dispatchers.Main)
    val subsSkuDetailsListLiveData : MutableLiveData<List<SkuDetails>?>
    val subscriptionReturnStatusLiveData: MutableLiveData<SubscriptionReturnStatus?>
    val purchaseListLiveData : MutableLiveData<List<PurchaseHistoryRecord>?>
    val userSubscriptionStatusLiveData : MutableLiveData<UserSubscriptionStatus?>

    init {
        // Connections are opened before the LiveData fields below are read.
        repository.startDataSourceConnections()
        subsSkuDetailsListLiveData = repository.subsSkuDetailsListLiveData
        subscriptionReturnStatusLiveData = repository.subscriptionReturnStatusLiveData
        purchaseListLiveData = repository.purchaseHistoryListLiveData
        userSubscriptionStatusLiveData = repository.userSubscriptionStatusLiveData
    }

    override fun onCleared() {
        super.onCleared()
        repository.endDataSourceConnections()
        viewModelScope.coroutineContext.cancel()
        // Because these LiveData instances are the repository's own, nulling them here also clears
        // them for anything else holding the repository.
        subsSkuDetailsListLiveData.value = null
        subscriptionReturnStatusLiveData.value = null
        purchaseListLiveData.value = null
        userSubscriptionStatusLiveData.value = null
    }

    fun makePurchase(activity: Activity, skuDetails: SkuDetails, msisdn: Long) {
        viewModelScope.launch {
            repository.launchBillingFlow(activity, skuDetails,msisdn)
        }
    }

    fun getPurchaseHistoryListFromGooglePlay() {
        viewModelScope.launch {
            repository.queryPurchasesAsync()
        }
    }

    fun verifyIfUserHasActiveSubscription() {
        viewModelScope.launch {
            repository.verifyIfUserHasActiveSubscription()
        }
    }
}
