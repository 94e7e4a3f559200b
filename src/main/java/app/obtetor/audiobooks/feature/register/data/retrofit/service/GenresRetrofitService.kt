/*
 * Declares the genre calls: a GET that returns genres as IdTitleRemote items, and a POST of chosen
 * interests.
 */
package app.obtetor.audiobooks.feature.register.data.retrofit.service

import app.obtetor.audiobooks.feature.register.data.retrofit.request.GenresRequestDataModel
import app.obtetor.audiobooks.library.base.audiobook.data.remote.IdTitleRemote

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface GenresRetrofitService {

    @GET("genre")
    suspend fun getGenres(): List<IdTitleRemote>

    /**
     * Because the return type is Response, Retrofit hands back non-2xx replies instead of
     * throwing.
     */
    @POST("subscriber/interests")
    suspend fun postGenres(
        @Body genresRequestDataModel: GenresRequestDataModel,
    ): Response<ResponseBody>

}
