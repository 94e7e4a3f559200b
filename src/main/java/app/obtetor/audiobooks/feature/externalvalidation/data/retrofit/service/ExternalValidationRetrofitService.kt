/*
 * Declares the HTTP endpoint that checks a subscriber by two path segments.
 */
package app.obtetor.audiobooks.feature.externalvalidation.data.retrofit.service

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface ExternalValidationRetrofitService {
    /**
     * Non-2xx responses throw HttpException from this suspend call; successful bodies come back
     * unparsed.
     */
    @GET("subscriber/check/{cnpj}/{externalCode}")
    suspend fun externalValidation(
        @Path("cnpj") cnpj: String?,
        @Path("externalCode") externalCode: String?
    ): ResponseBody
}
