/*
 * Declares the source that fetches up to limit recently received audiobooks, giving the raw remote
 * list wrapped in DataResultRemote inside a Flow.
 */
package app.obtetor.audiobooks.feature.bestsellers.data.remote.source

import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import kotlinx.coroutines.flow.Flow

interface LatestReceivedRemoteDataSource {

    suspend fun getLatestReceived(
        limit: Int
    ) : Flow<DataResultRemote<List<AudiobookRemoteModel>>>
}
