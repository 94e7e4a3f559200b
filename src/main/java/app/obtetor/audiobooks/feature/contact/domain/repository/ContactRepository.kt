/*
 * Suspending contract for submitting a contact request, so callers must invoke it from a
 * coroutine.
 */
package app.obtetor.audiobooks.feature.contact.domain.repository

import app.obtetor.audiobooks.feature.contact.domain.model.ContactRequestModel

interface ContactRepository {
    suspend fun postContact(requestModel: ContactRequestModel)
}
