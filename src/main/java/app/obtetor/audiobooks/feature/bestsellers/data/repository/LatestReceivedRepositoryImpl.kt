/*
 * Maps the remote latest-received flow into domain results, converting a successful audiobook list
 * item by item and keeping no state between calls.
 */
package app.obtetor.audiobooks.feature.bestsellers.data.repository

import app.obtetor.audiobooks.feature.bestsellers.data.remote.source.LatestReceivedRemoteDataSource
import app.obtetor.audiobooks.feature.bestsellers.domain.repository.LatestReceivedRepository
import app.obtetor.audiobooks.library.base.audiobook.data.remote.toDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Its only dependency is the remote data source it wraps.
 */
internal class LatestReceivedRepositoryImpl(
    private val remoteDataSource: LatestReceivedRemoteDataSource,
) : LatestReceivedRepository {

    override suspend fun getLatestReceived(limit: Int): Flow<DomainResultRequired<List<AudiobookDomainModel>>> =
        remoteDataSource.getLatestReceived(limit).map { result ->
            when (result) {
                is DataResultRemote.Success -> DomainResultRequired.Success(
                    result.response.map { it.toDomainModel() },
                )
                is DataResultRemote.ErrorResponse.NetworkError -> DomainResultRequired.NetworkException
                is DataResultRemote.ErrorResponse.TokenExpired -> DomainResultRequired.TokenExpired
                is DataResultRemote.ErrorResponse.TimeoutError -> DomainResultRequired.TimeoutException
                is DataResultRemote.ErrorResponse.Unknown -> DomainResultRequired.Error(result.throwable)
            }
        }
}
