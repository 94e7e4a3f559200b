/*
 * Holds a subscriber's account details and plans; every field, including the plan list, may be
 * null.
 */
package app.obtetor.audiobooks.feature.account.domain.model

data class SubscriberDomainModel (
    val id: Long? = null,
    val name: String? = null,
    val msisdn: Long? = null,
    val email: String? = null,
    val cpf: String? = null,
    val plansList: List<PlanDomainModel>? = null,
    val hasPassword: Boolean? = null
)
