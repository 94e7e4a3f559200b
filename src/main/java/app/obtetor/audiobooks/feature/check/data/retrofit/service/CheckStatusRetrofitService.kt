/*
 * Retrofit definition of the status check: a suspend GET that returns the raw Response, so callers
 * can read the HTTP code beside the parsed body.
 */
package app.obtetor.audiobooks.feature.check.data.retrofit.service

import app.obtetor.audiobooks.feature.check.data.retrofit.response.CheckStatusDataModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface CheckStatusRetrofitService {

    @GET("subscriber/check")
    suspend fun checkStatus(
        @Header("utm-uuid") utmUuid: String? = null,
        @Query("msisdn") msisdn: String,
        @Query("cpf") cpf: String,
    ): Response<CheckStatusDataModel>
}
