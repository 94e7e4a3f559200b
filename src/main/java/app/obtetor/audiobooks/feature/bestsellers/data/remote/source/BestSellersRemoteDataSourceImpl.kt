/*
 * Fetches best sellers through the Retrofit service and wraps the outcome in DataResultRemote. The
 * request runs once, while getBestSellers suspends, and its result becomes the single value of the
 * returned flow, so collecting that flow again does not repeat the call.
 */
package app.obtetor.audiobooks.feature.bestsellers.data.remote.source

import app.obtetor.audiobooks.feature.bestsellers.data.remote.service.BestSellersRecommendedRetrofitService
import app.obtetor.audiobooks.feature.bestsellers.data.remote.service.response.BestSellersResponseDataModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import app.obtetor.audiobooks.library.base.shared.data.model.mapRemoteErrors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class BestSellersRemoteDataSourceImpl(
    private val service: BestSellersRecommendedRetrofitService
) : BestSellersRemoteDataSource {

    /**
     * The flow type is stated explicitly so that both Success and the error result fit as one
     * element.
     */
    override suspend fun getBestSellers(limit: Int) : Flow<DataResultRemote<BestSellersResponseDataModel>> = flowOf<DataResultRemote<BestSellersResponseDataModel>>(
        try {
            DataResultRemote.Success(
                service.getBestSellers(limit)
            )
        } catch (error: Throwable) {
            // Any Throwable from the call goes to mapRemoteErrors, so the flow emits an error
            // result instead of throwing.
            error.mapRemoteErrors()
        }
    )
}
