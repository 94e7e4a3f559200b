/*
 * Turns the trade repository's send stream into the use case's own result type. Each repository
 * result that is emitted maps one-to-one onto a SendTradeResult. Network and timeout results
 * become NetworkError and TimeoutError, and only Error passes its throwable on to the caller.
 */
package app.obtetor.audiobooks.feature.trade.domain.usecase

import app.obtetor.audiobooks.feature.trade.domain.model.SendTradeRequestDomainModel
import app.obtetor.audiobooks.feature.trade.domain.model.TradeDomainResult
import app.obtetor.audiobooks.feature.trade.domain.repository.TradeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Holds no state beyond the injected repository, so repeated sends share nothing but that
 * dependency.
 */
internal class SendTradeUseCaseImpl(
  private val repository: TradeRepository,
) : SendTradeUseCase {

  /**
   * Passes the request and the instant-trade flag to the repository unchanged, then converts each
   * emission as it is collected; for example, a TimeoutException result reaches the collector as
   * TimeoutError.
   */
  override suspend fun sendTrade(
    sendTradeRequestDomainModel: SendTradeRequestDomainModel,
    isInstantTrade: Boolean
  ): Flow<SendTradeUseCase.SendTradeResult> =
    repository.sendTrade(
      sendTradeRequestDomainModel = sendTradeRequestDomainModel,
      isInstantTrade = isInstantTrade
    ).map { result ->
        when (result) {
          is TradeDomainResult.Success -> SendTradeUseCase.SendTradeResult.Success
          is TradeDomainResult.TokenExpired -> SendTradeUseCase.SendTradeResult.TokenExpired
          is TradeDomainResult.TradePeriodExpired -> SendTradeUseCase.SendTradeResult.TradePeriodExpired
          is TradeDomainResult.NotAvailable -> SendTradeUseCase.SendTradeResult.NotAvailable
          is TradeDomainResult.NetworkException -> SendTradeUseCase.SendTradeResult.NetworkError
          is TradeDomainResult.TimeoutException -> SendTradeUseCase.SendTradeResult.TimeoutError
          is TradeDomainResult.Error -> SendTradeUseCase.SendTradeResult.Error(result.throwable)
        }
      }
}
