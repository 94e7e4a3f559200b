/*
 * Fetches the current subscriber as a domain model by delegating to the repository; any repository
 * exception propagates unchanged.
 */
package app.obtetor.audiobooks.feature.account.domain.usecase

import app.obtetor.audiobooks.feature.account.domain.model.SubscriberDomainModel
import app.obtetor.audiobooks.feature.account.domain.repository.SubscriberRepository

class GetSubscriberUseCase(private val repository: SubscriberRepository) {
    suspend fun execute(): SubscriberDomainModel = repository.getSubscriber()
}
