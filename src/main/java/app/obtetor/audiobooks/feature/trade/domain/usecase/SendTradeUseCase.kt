/*
 * Declares the use case for submitting a trade, reporting the outcome as a flow of a sealed result
 * with trade-specific cases.
 */
package app.obtetor.audiobooks.feature.trade.domain.usecase

import app.obtetor.audiobooks.feature.trade.domain.model.SendTradeRequestDomainModel
import kotlinx.coroutines.flow.Flow

interface SendTradeUseCase {

    /**
     * Only Error carries data; success and the refusal cases such as NotAvailable are singletons.
     */
    sealed class SendTradeResult {
        object Success : SendTradeResult()
        object NotAvailable : SendTradeResult()
        object TokenExpired : SendTradeResult()
        object TradePeriodExpired : SendTradeResult()
        object TimeoutError : SendTradeResult()
        object NetworkError : SendTradeResult()
        data class Error(val throwable: Throwable) : SendTradeResult()
    }

    suspend fun sendTrade(sendTradeRequestDomainModel: SendTradeRequestDomainModel, isInstantTrade: Boolean): Flow<SendTradeResult>
}
