/*
 * Maps the remote best-sellers flow into domain results, producing one result per emission and
 * keeping no cache or state between calls.
 */
package app.obtetor.audiobooks.feature.bestsellers.data.repository

import app.obtetor.audiobooks.feature.bestsellers.data.remote.service.response.toDomainModel
import app.obtetor.audiobooks.feature.bestsellers.data.remote.source.BestSellersRemoteDataSource
import app.obtetor.audiobooks.feature.bestsellers.domain.model.BestSellersResponseDomainModel
import app.obtetor.audiobooks.feature.bestsellers.domain.repository.BestSellersRepository
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Its only dependency is the remote data source it wraps.
 */
internal class BestSellersRepositoryImpl(
    private val remoteDataSource: BestSellersRemoteDataSource,
) : BestSellersRepository {

    override suspend fun getBestSellers(limit: Int): Flow<DomainResultRequired<BestSellersResponseDomainModel>> =
        remoteDataSource.getBestSellers(limit).map { result ->
            when (result) {
                is DataResultRemote.Success -> DomainResultRequired.Success(result.response.toDomainModel())
                is DataResultRemote.ErrorResponse.NetworkError -> DomainResultRequired.NetworkException
                is DataResultRemote.ErrorResponse.TimeoutError -> DomainResultRequired.TimeoutException
                is DataResultRemote.ErrorResponse.TokenExpired -> DomainResultRequired.TokenExpired
                is DataResultRemote.ErrorResponse.Unknown -> DomainResultRequired.Error(result.throwable)
            }
        }
}
