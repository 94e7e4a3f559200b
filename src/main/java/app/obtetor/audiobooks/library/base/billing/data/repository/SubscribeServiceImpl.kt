/*
 * Wraps SubscribeRetrofitService in two suspend calls that pass their request body straight
 * through and return the Retrofit Response as is, with no error mapping or retry here, so callers
 * read the status and body themselves.
 */
package app.obtetor.audiobooks.library.base.billing.data.repository

import app.obtetor.audiobooks.library.base.billing.data.service.SubscribeRetrofitService
import app.obtetor.audiobooks.library.base.billing.domain.model.SubscriptionPurchase
import app.obtetor.audiobooks.library.base.billing.domain.model.SubscriptionReceipt
import app.obtetor.audiobooks.library.base.billing.domain.model.UserSubscriptionStatus
import retrofit2.Response

/**
 * The backend calls BillingRepository makes; a non-2xx status comes back in the Response.
 */
class SubscribeServiceImpl(private val service: SubscribeRetrofitService) {

    /**
     * The Response has no body to read, so success can only be judged by its status code.
     */
    suspend fun postSubscriptionAsync(subscriptionReceipt: SubscriptionReceipt): Response<Void> =
        service.postSubscriptionPurchaseAsync(subscriptionReceipt)

    /**
     * On a non-2xx status, body() is null and the details sit in errorBody().
     */
    suspend fun checkUserSubscriptionAsync(subscriptionPurchase: SubscriptionPurchase): Response<UserSubscriptionStatus> =
        service.checkUserSubscriptionAsync(subscriptionPurchase)
}
