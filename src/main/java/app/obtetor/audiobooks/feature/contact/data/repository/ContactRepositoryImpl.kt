/*
 * Implements the contact repository by handing the request model straight to the Retrofit service.
 */
package app.obtetor.audiobooks.feature.contact.data.repository

import app.obtetor.audiobooks.feature.contact.data.retrofit.ContactRetrofitService
import app.obtetor.audiobooks.feature.contact.domain.model.ContactRequestModel
import app.obtetor.audiobooks.feature.contact.domain.repository.ContactRepository

class ContactRepositoryImpl(
    private val service: ContactRetrofitService
) : ContactRepository {

    /**
     * There is no mapping or catch here, so any exception from the service call propagates
     * unchanged to the caller.
     */
    override suspend fun postContact(requestModel: ContactRequestModel) {
        return service.postContact(requestModel)
    }
}
