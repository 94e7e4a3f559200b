/*
 * Fetches the latest received audiobooks through the Retrofit service and wraps the outcome in
 * DataResultRemote. The network call finishes inside getLatestReceived, before the flow is built,
 * and the flow then emits that single result, whether a success or an error.
 */
package app.obtetor.audiobooks.feature.bestsellers.data.remote.source

import app.obtetor.audiobooks.feature.bestsellers.data.remote.service.BestSellersRecommendedRetrofitService
import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import app.obtetor.audiobooks.library.base.shared.data.model.mapRemoteErrors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class LatestReceivedRemoteDataSourceImpl(
    private val service: BestSellersRecommendedRetrofitService
) : LatestReceivedRemoteDataSource {

    /**
     * The result stays as remote models; no domain conversion happens here.
     */
    override suspend fun getLatestReceived(limit: Int) : Flow<DataResultRemote<List<AudiobookRemoteModel>>> = flowOf<DataResultRemote<List<AudiobookRemoteModel>>>(
        try {
            DataResultRemote.Success(
                service.getLatestReceived(limit)
            )
        } catch (error: Throwable) {
            // A failure of any kind is converted by mapRemoteErrors, so callers see an error
            // result rather than an exception.
            error.mapRemoteErrors()
        }
    )
}
