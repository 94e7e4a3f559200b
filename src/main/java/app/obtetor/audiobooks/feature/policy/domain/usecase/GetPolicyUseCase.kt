/*
 * Exposes policy loading to callers by delegating straight to the repository.
 */
package app.obtetor.audiobooks.feature.policy.domain.usecase

import app.obtetor.audiobooks.feature.policy.domain.model.PolicyDomainModel
import app.obtetor.audiobooks.feature.policy.domain.repository.PolicyRepository

class GetPolicyUseCase(
    private val policyRepository: PolicyRepository
) {
    suspend fun execute(): PolicyDomainModel {
        // Repository failures pass through unhandled.
        return policyRepository.getPolicy()
    }
}
