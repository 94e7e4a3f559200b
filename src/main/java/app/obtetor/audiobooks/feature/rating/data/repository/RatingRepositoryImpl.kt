/*
 * Sends a user rating to the remote source and turns each remote result it emits into a domain
 * result, after converting the domain model to its data form. Callers receive only domain result
 * types, never the remote ones.
 */
package app.obtetor.audiobooks.feature.rating.data.repository

import app.obtetor.audiobooks.feature.rating.data.remote.source.SendRatingRemoteDataSource
import app.obtetor.audiobooks.feature.rating.domain.model.SendRatingDomainModel
import app.obtetor.audiobooks.feature.rating.domain.model.toDataModel
import app.obtetor.audiobooks.feature.rating.domain.repository.RatingRepository
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Implementation of [RatingRepository]
 *
 * @param remoteDataSource Data source for send user rating
 */
class RatingRepositoryImpl(
    private val remoteDataSource: SendRatingRemoteDataSource,
) : RatingRepository {
    /**
     * Each remote emission maps to exactly one domain result.
     */
    override suspend fun sendRating(sendRatingDomainModel: SendRatingDomainModel): Flow<DomainResultRequired<Any>> =
        remoteDataSource.sendRating(sendRatingDomainModel.toDataModel()).map { sendRatingResult ->
            when (sendRatingResult) {
                is DataResultRemote.Success -> {
                    // Any success payload is dropped, and a fresh Any() only signals that the
                    // rating was sent.
                    DomainResultRequired.Success(Any())
                }
                is DataResultRemote.ErrorResponse.NetworkError -> {
                    DomainResultRequired.NetworkException
                }
                is DataResultRemote.ErrorResponse.TokenExpired -> {
                    DomainResultRequired.TokenExpired
                }
                is DataResultRemote.ErrorResponse.TimeoutError -> {
                    DomainResultRequired.TimeoutException
                }
                is DataResultRemote.ErrorResponse.Unknown -> {
                    // Only the unknown case passes its throwable on; network, token and timeout
                    // failures map to domain results that carry no cause.
                    DomainResultRequired.Error(sendRatingResult.throwable)
                }
            }
        }
}
