/*
 * Forwards an account deactivation to the subscriber repository, returning nothing and letting any
 * exception reach the caller.
 */
package app.obtetor.audiobooks.feature.account.domain.usecase

import app.obtetor.audiobooks.feature.account.domain.repository.SubscriberRepository

class DeactivateAccountUseCase(private val repository: SubscriberRepository) {
    suspend fun execute() {
        repository.deactivateAccount()
    }
}
