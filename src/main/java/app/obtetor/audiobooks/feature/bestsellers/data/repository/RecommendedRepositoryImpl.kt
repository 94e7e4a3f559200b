/*
 * Turns the remote data source's recommended-list results into domain results. The repository
 * keeps no state of its own: it passes limit to the data source and maps each DataResultRemote in
 * the returned Flow to the matching DomainResultRequired case, so callers only ever see domain
 * types.
 */
package app.obtetor.audiobooks.feature.bestsellers.data.repository

import app.obtetor.audiobooks.feature.bestsellers.data.remote.service.response.toDomainModel
import app.obtetor.audiobooks.feature.bestsellers.data.remote.source.RecommendedRemoteDataSource
import app.obtetor.audiobooks.feature.bestsellers.domain.model.RecommendedResponseDomainModel
import app.obtetor.audiobooks.feature.bestsellers.domain.repository.RecommendedRepository
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class RecommendedRepositoryImpl(
    private val remoteDataSource: RecommendedRemoteDataSource,
) : RecommendedRepository {
    /**
     * limit is forwarded unchanged, with no range check here.
     */
    override suspend fun getRecommended(limit: Int): Flow<DomainResultRequired<RecommendedResponseDomainModel>> {
        // map is lazy: nothing runs until the Flow is collected, and each upstream emission
        // becomes exactly one domain result. Because this when is the lambda's value, it must
        // cover every case, so a new DataResultRemote subtype fails to compile here until it is
        // mapped.
        return remoteDataSource.getRecommended(limit).map { result ->
            when (result) {
                is DataResultRemote.Success -> {
                    DomainResultRequired.Success(
                        result = result.response.toDomainModel(),
                    )
                }

                is DataResultRemote.ErrorResponse.TimeoutError -> {
                    DomainResultRequired.TimeoutException
                }

                is DataResultRemote.ErrorResponse.NetworkError -> {
                    DomainResultRequired.NetworkException
                }

                is DataResultRemote.ErrorResponse.Unknown -> {
                    // Unknown keeps its throwable so the cause reaches the domain layer, while
                    // timeout, network and token-expired cases become argument-free domain values.
                    DomainResultRequired.Error(
                        result.throwable,
                    )
                }

                is DataResultRemote.ErrorResponse.TokenExpired -> {
                    DomainResultRequired.TokenExpired
                }
            }
        }
    }
}
