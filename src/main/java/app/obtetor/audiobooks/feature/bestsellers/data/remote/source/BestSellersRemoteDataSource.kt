/*
 * Declares the source that fetches up to limit best sellers and hands back the outcome as
 * DataResultRemote inside a Flow.
 */
package app.obtetor.audiobooks.feature.bestsellers.data.remote.source

import app.obtetor.audiobooks.feature.bestsellers.data.remote.service.response.BestSellersResponseDataModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import kotlinx.coroutines.flow.Flow

interface BestSellersRemoteDataSource {

    suspend fun getBestSellers(
        limit: Int
    ) : Flow<DataResultRemote<BestSellersResponseDataModel>>
}
