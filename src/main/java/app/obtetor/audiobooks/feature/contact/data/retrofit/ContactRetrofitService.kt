/*
 * Declares the suspending HTTP call that sends a contact request model as the body of a POST to
 * the relative path contact.
 */
package app.obtetor.audiobooks.feature.contact.data.retrofit

import app.obtetor.audiobooks.feature.contact.domain.model.ContactRequestModel
import retrofit2.http.Body
import retrofit2.http.POST

interface ContactRetrofitService {

    @POST("contact")
    suspend fun postContact(@Body body: ContactRequestModel)

}
