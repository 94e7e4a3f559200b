/*
 * Retrofit suspend GET on the relative "faq" path, decoded into a list of FAQ models.
 */
package app.obtetor.audiobooks.feature.faq.data.retrofit

import app.obtetor.audiobooks.feature.faq.domain.model.FaqResponseModel
import retrofit2.http.GET

interface FaqRetrofitService {
    @GET("faq")
    suspend fun getFaq(): List<FaqResponseModel>
}
