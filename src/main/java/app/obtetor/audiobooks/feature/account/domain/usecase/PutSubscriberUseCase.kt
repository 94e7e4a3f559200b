/*
 * Sends a subscriber update request to the repository and returns the repository's response model.
 */
package app.obtetor.audiobooks.feature.account.domain.usecase

import app.obtetor.audiobooks.feature.account.domain.repository.SubscriberRepository
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberRequestDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberResponseDomainModel

class PutSubscriberUseCase(private val repository: SubscriberRepository) {
    /**
     * Adds no validation or mapping: the request passes through untouched, and repository failures
     * propagate to the caller.
     */
    suspend fun execute(request: RegisterSubscriberRequestDomainModel): RegisterSubscriberResponseDomainModel = repository.putSubscriber(request)
}
