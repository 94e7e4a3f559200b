/*
 * Serves the domain policy contract by fetching the policy over HTTP and mapping the response into
 * the domain model.
 */
package app.obtetor.audiobooks.feature.policy.data.repository

import app.obtetor.audiobooks.feature.policy.data.retrofit.response.toDomainModel
import app.obtetor.audiobooks.feature.policy.data.retrofit.service.PolicyRetrofitService
import app.obtetor.audiobooks.feature.policy.domain.model.PolicyDomainModel
import app.obtetor.audiobooks.feature.policy.domain.repository.PolicyRepository

class PolicyRepositoryImpl(
    private val service: PolicyRetrofitService
) : PolicyRepository {
    override suspend fun getPolicy(): PolicyDomainModel {
        // Failures from the call reach the caller uncaught, and nothing is cached.
        return service.getPolicy().toDomainModel()
    }
}
