/*
 * Declares the source that fetches up to limit recommended audiobooks, returning the outcome as
 * DataResultRemote inside a Flow.
 */
package app.obtetor.audiobooks.feature.bestsellers.data.remote.source

import app.obtetor.audiobooks.feature.bestsellers.data.remote.service.response.RecommendedResponseDataModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import kotlinx.coroutines.flow.Flow

interface RecommendedRemoteDataSource {

    suspend fun getRecommended(limit: Int) : Flow<DataResultRemote<RecommendedResponseDataModel>>
}
