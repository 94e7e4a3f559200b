/*
 * Domain-side contract for loading the policy, implemented by the HTTP-backed repository.
 */
package app.obtetor.audiobooks.feature.policy.domain.repository

import app.obtetor.audiobooks.feature.policy.domain.model.PolicyDomainModel

interface PolicyRepository {
    suspend fun getPolicy(): PolicyDomainModel
}
