/*
 * Holds the policy response and maps it into the domain model, where a missing policy stays null.
 */
package app.obtetor.audiobooks.feature.policy.data.retrofit.response

import app.obtetor.audiobooks.feature.policy.domain.model.PolicyDomainModel

data class PolicyDataModel(
    val policy: String? = null
) {
}

fun PolicyDataModel.toDomainModel(): PolicyDomainModel {
    return PolicyDomainModel(
        policy = this.policy
    )
}
