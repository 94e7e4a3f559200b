/*
 * Retrofit contract for asking the server about the Android app version.
 */
package app.obtetor.audiobooks.feature.version.data.retrofit.service

import app.obtetor.audiobooks.feature.version.data.retrofit.response.CheckVersionDataModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface CheckVersionRetrofitService {

    /**
     * Wrapping the body in Response lets callers read error codes without an exception.
     */
    @GET("version/{userVersion}/android")
    suspend fun checkVersion(
        @Path("userVersion") userVersion: String
    ): Response<CheckVersionDataModel>
}
