/*
 * Abstracts the source of trade data; both operations are suspending calls that hand back a flow
 * of results.
 */
package app.obtetor.audiobooks.feature.trade.domain.repository

import app.obtetor.audiobooks.feature.trade.domain.model.SendTradeRequestDomainModel
import app.obtetor.audiobooks.feature.trade.domain.model.TradeDomainResult
import app.obtetor.audiobooks.feature.trade.domain.model.TradeResponseDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired
import kotlinx.coroutines.flow.Flow

interface TradeRepository {
    suspend fun getAvailableTrades(): Flow<DomainResultRequired<TradeResponseDomainModel>>

    /**
     * isInstantTrade travels alongside the request, and how it changes sending is left to the
     * implementation.
     */
    suspend fun sendTrade(sendTradeRequestDomainModel: SendTradeRequestDomainModel, isInstantTrade: Boolean): Flow<TradeDomainResult>
}
