/*
 * Contract for sending a rating to the server, with the outcome wrapped in DataResultRemote and
 * emitted through a Flow.
 */
package app.obtetor.audiobooks.feature.rating.data.remote.source

import app.obtetor.audiobooks.feature.rating.data.remote.service.request.SendRatingDataModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import kotlinx.coroutines.flow.Flow

interface SendRatingRemoteDataSource {
    suspend fun sendRating(sendRatingDataModel: SendRatingDataModel): Flow<DataResultRemote<Any>>
}
