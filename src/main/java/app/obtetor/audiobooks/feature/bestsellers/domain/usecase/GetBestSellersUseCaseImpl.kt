/*
 * Turns the repository's flow of wrapped outcomes into the use case's result type, passing the
 * limit straight through. A successful response with no audiobooks becomes Empty instead of
 * Success, so Success always carries at least one entry. Each failure kind maps to its matching
 * result, and only the general error keeps its throwable.
 */
package app.obtetor.audiobooks.feature.bestsellers.domain.usecase

import app.obtetor.audiobooks.feature.bestsellers.domain.repository.BestSellersRepository
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetBestSellersUseCaseImpl(
    private val repository: BestSellersRepository,
) : GetBestSellersUseCase {
    override suspend fun getBestSellers(limit: Int): Flow<GetBestSellersUseCase.GetBestSellersResult> {
        // The mapping runs only while the returned flow is collected, and each item the repository
        // emits produces exactly one result.
        return repository.getBestSellers(limit).map { result ->
            when (result) {
                is DomainResultRequired.Success ->
                    if (result.result.bestSellersList.isEmpty()) {
                        GetBestSellersUseCase.GetBestSellersResult.Empty
                    } else {
                        GetBestSellersUseCase.GetBestSellersResult.Success(result.result.bestSellersList)
                    }

                is DomainResultRequired.Error ->
                    GetBestSellersUseCase.GetBestSellersResult.Error(result.throwable)

                is DomainResultRequired.NetworkException ->
                    GetBestSellersUseCase.GetBestSellersResult.NetworkError

                is DomainResultRequired.TimeoutException ->
                    GetBestSellersUseCase.GetBestSellersResult.TimeoutError

                is DomainResultRequired.TokenExpired ->
                    GetBestSellersUseCase.GetBestSellersResult.TokenExpired
            }
        }
    }
}
