/*
 * Adapts the repository's stream of available-trade results into the use case's result type. Each
 * repository emission is mapped one-to-one by a when over its wrapper, so order and count are
 * kept. The mapping runs only as the returned flow is collected.
 */
package app.obtetor.audiobooks.feature.trade.domain.usecase

import app.obtetor.audiobooks.feature.trade.domain.repository.TradeRepository
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetAvailableTradesUseCaseImpl(private val repository: TradeRepository) :
    GetAvailableTradesUseCase {

    override suspend fun getAvailableTrades():
            Flow<GetAvailableTradesUseCase.GetAvailableTradesResult> =
        repository.getAvailableTrades().map { result ->
            when (result) {
                is DomainResultRequired.Success ->
                    GetAvailableTradesUseCase.GetAvailableTradesResult.Success(result.result)
                is DomainResultRequired.Error ->
                    GetAvailableTradesUseCase.GetAvailableTradesResult.Error(result.throwable)
                is DomainResultRequired.NetworkException ->
                    GetAvailableTradesUseCase.GetAvailableTradesResult.NetworkError
                is DomainResultRequired.TimeoutException ->
                    GetAvailableTradesUseCase.GetAvailableTradesResult.TimeoutError
                is DomainResultRequired.TokenExpired ->
                    GetAvailableTradesUseCase.GetAvailableTradesResult.TokenExpired
            }
        }
}
