/*
 * Wraps a purchase with a nullable msisdn; Moshi writes the purchase under the JSON key purchase.
 */
package app.obtetor.audiobooks.library.base.billing.domain.model

import com.squareup.moshi.Json

data class SubscriptionReceipt(
    val msisdn: Long?,
    @Json(name="purchase")
    val subscriptionPurchase: SubscriptionPurchase
)
