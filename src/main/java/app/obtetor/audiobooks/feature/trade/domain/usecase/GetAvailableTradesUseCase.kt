/*
 * Declares a use case that streams available trades as its own sealed result type instead of the
 * repository's wrapper.
 */
package app.obtetor.audiobooks.feature.trade.domain.usecase

import app.obtetor.audiobooks.feature.trade.domain.model.TradeResponseDomainModel
import kotlinx.coroutines.flow.Flow

interface GetAvailableTradesUseCase {

    /**
     * Only Success and Error carry data; the three failure objects are singletons, matched by
     * type.
     */
    sealed class GetAvailableTradesResult {
        data class Success(val response: TradeResponseDomainModel) : GetAvailableTradesResult()
        data class Error(val throwable: Throwable) : GetAvailableTradesResult()
        object TokenExpired : GetAvailableTradesResult()
        object TimeoutError : GetAvailableTradesResult()
        object NetworkError : GetAvailableTradesResult()
    }
    suspend fun getAvailableTrades(): Flow<GetAvailableTradesResult>
}
