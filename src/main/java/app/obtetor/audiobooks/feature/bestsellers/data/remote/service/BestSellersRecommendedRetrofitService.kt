/*
 * Declares the Retrofit GET endpoints for three audiobook lists, each a suspending call that sends
 * the caller's limit as a query parameter. The latest-received endpoint returns a bare JSON array,
 * while best sellers and recommended come wrapped in response objects.
 */
package app.obtetor.audiobooks.feature.bestsellers.data.remote.service

import app.obtetor.audiobooks.feature.bestsellers.data.remote.service.response.BestSellersResponseDataModel
import app.obtetor.audiobooks.feature.bestsellers.data.remote.service.response.RecommendedResponseDataModel
import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel
import retrofit2.http.GET
import retrofit2.http.Query

interface BestSellersRecommendedRetrofitService {

    /**
     * The body is read straight into a list, with no wrapper object.
     */
    @GET("audiobook/received")
    suspend fun getLatestReceived(
        @Query("limit") limit: Int
    ) : List<AudiobookRemoteModel>

    @GET("audiobook/bestseller")
    suspend fun getBestSellers(
        @Query("limit") limit: Int
    ) : BestSellersResponseDataModel

    @GET("audiobook/recommended")
    suspend fun getRecommended(
        @Query("limit") limit: Int
    ) : RecommendedResponseDataModel
}
