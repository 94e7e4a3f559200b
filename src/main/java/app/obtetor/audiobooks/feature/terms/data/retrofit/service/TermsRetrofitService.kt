/*
 * Declares a suspending Retrofit GET on the terms path, decoded into TermsDataModel.
 */
package app.obtetor.audiobooks.feature.terms.data.retrofit.service

import app.obtetor.audiobooks.feature.terms.data.retrofit.response.TermsDataModel
import retrofit2.http.GET

interface TermsRetrofitService {

    @GET("terms")
    suspend fun getTerms() : TermsDataModel
}
