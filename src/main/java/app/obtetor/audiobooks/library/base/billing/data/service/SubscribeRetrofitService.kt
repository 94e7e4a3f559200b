/*
 * Declares suspending Retrofit calls that upload a Google subscription receipt and ask the server
 * for the status of a purchase.
 */
package app.obtetor.audiobooks.library.base.billing.data.service

import app.obtetor.audiobooks.library.base.billing.domain.model.SubscriptionPurchase
import app.obtetor.audiobooks.library.base.billing.domain.model.SubscriptionReceipt
import app.obtetor.audiobooks.library.base.billing.domain.model.UserSubscriptionStatus
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface SubscribeRetrofitService {
    @PUT("subscriber/receipt/google")
    suspend fun postSubscriptionPurchaseAsync(@Body subscriptionReceipt: SubscriptionReceipt) : Response<Void>

    /**
     * Returns the raw Response, so callers check the HTTP code before reading the nullable body.
     */
    @POST("subscriber/purchase-token")
    suspend fun checkUserSubscriptionAsync(@Body subscriptionPurchase : SubscriptionPurchase) : Response<UserSubscriptionStatus>
}
