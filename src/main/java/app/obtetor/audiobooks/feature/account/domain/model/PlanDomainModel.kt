/*
 * Holds one subscriber plan's details; every field is nullable with a null default, so callers may
 * set any subset by name.
 */
package app.obtetor.audiobooks.feature.account.domain.model

data class PlanDomainModel(
    val planId: Long? = null,
    val name: String? = null,
    val displayName: String? = null,
    val carrier: String? = null,
    val status: String? = null,
    val nextDelivery: String? = null,
    val cancelledAt: String? = null,
    val freetime: Boolean? = null,
    val price: Double? = null,
    val slug: String? = null,
    val reactivate: Boolean? = null
)
