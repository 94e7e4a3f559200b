/*
 * Retrofit contract that posts UTM query parameters, optionally tagged with an existing utm-uuid
 * header.
 */
package app.obtetor.audiobooks.feature.version.data.retrofit.service

import app.obtetor.audiobooks.feature.version.data.retrofit.response.UtmResponseDataModel
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface UtmRetrofitService {
    /**
     * The leading slash ignores any path in the base URL.
     */
    @POST("/api/v1/subscriber/utm")
    suspend fun postUtm(
        @Header("utm-uuid") utmUuid: String? = null,
        @QueryMap options: Map<String, String>
    ): UtmResponseDataModel
}
