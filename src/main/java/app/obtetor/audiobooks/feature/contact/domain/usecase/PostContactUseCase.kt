/*
 * Passes a contact request unchanged to the repository as one suspending call.
 */
package app.obtetor.audiobooks.feature.contact.domain.usecase

import app.obtetor.audiobooks.feature.contact.domain.model.ContactRequestModel
import app.obtetor.audiobooks.feature.contact.domain.repository.ContactRepository

class PostContactUseCase(private val repository: ContactRepository) {
    /**
     * Returns Unit, and any exception thrown by postContact reaches the caller.
     */
    suspend fun execute(request: ContactRequestModel) = repository.postContact(request)
}
