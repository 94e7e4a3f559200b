/*
 * Retrofit interface declaring the endpoint that uploads a rating.
 */
package app.obtetor.audiobooks.feature.rating.data.remote.service

import app.obtetor.audiobooks.feature.rating.data.remote.service.request.SendRatingDataModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RatingRetrofitService {
    /**
     * Response<Void> carries only the status and headers, so callers check isSuccessful instead of
     * reading a body.
     */
    @POST("audiobook/rating")
    suspend fun sendRating(@Body sendRatingDataModel: SendRatingDataModel): Response<Void>
}
