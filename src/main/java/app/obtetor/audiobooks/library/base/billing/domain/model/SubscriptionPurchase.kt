/*
 * Holds a subscription purchase's fields; every field is nullable and defaults to null, so
 * partially filled instances can be built.
 */
package app.obtetor.audiobooks.library.base.billing.domain.model

data class SubscriptionPurchase(
    val orderId: String? = null,
    val packageName: String? = null,
    val productId: String? = null,
    val purchaseTime: Long? = null,
    val purchaseState: Int? = null,
    val purchaseToken: String? = null,
    val autoRenewing: Boolean? = null
)
