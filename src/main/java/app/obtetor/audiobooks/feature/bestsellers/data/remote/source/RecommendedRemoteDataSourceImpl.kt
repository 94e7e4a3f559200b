/*
 * Fetches recommended audiobooks through the Retrofit service and wraps the outcome in
 * DataResultRemote. The request completes while getRecommended suspends, and the returned flow
 * emits exactly that one result, so each new request needs a new call to getRecommended.
 */
package app.obtetor.audiobooks.feature.bestsellers.data.remote.source

import app.obtetor.audiobooks.feature.bestsellers.data.remote.service.BestSellersRecommendedRetrofitService
import app.obtetor.audiobooks.feature.bestsellers.data.remote.service.response.RecommendedResponseDataModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import app.obtetor.audiobooks.library.base.shared.data.model.mapRemoteErrors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class RecommendedRemoteDataSourceImpl(
    private val service: BestSellersRecommendedRetrofitService
) : RecommendedRemoteDataSource {

    /**
     * The explicit flow type lets the try and catch branches produce one shared element type.
     */
    override suspend fun getRecommended(limit: Int) : Flow<DataResultRemote<RecommendedResponseDataModel>> = flowOf<DataResultRemote<RecommendedResponseDataModel>>(
        try {
            DataResultRemote.Success(
                service.getRecommended(limit)
            )
        } catch (error: Throwable) {
            // Any Throwable thrown by the call or while parsing is handed to mapRemoteErrors and
            // emitted as the flow's only value.
            error.mapRemoteErrors()
        }
    )
}
