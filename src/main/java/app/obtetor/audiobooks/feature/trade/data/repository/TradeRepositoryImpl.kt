/*
 * Turns the remote trade source's results into domain results for the trade feature. Listing
 * trades maps an already classified remote result onto DomainResultRequired, while sending a trade
 * reads the HTTP status of the raw response itself. Sending picks one of two endpoints, and both
 * share one status mapping and one exception handler, so an exception raised by the send request
 * reaches the caller as an emitted TradeDomainResult.
 */
package app.obtetor.audiobooks.feature.trade.data.repository

import app.obtetor.audiobooks.feature.trade.data.remote.service.response.toDomainModel
import app.obtetor.audiobooks.feature.trade.data.remote.source.TradeRemoteDataSource
import app.obtetor.audiobooks.feature.trade.domain.model.SendTradeRequestDomainModel
import app.obtetor.audiobooks.feature.trade.domain.model.TradeDomainResult
import app.obtetor.audiobooks.feature.trade.domain.model.TradeResponseDomainModel
import app.obtetor.audiobooks.feature.trade.domain.model.toDataModel
import app.obtetor.audiobooks.feature.trade.domain.repository.TradeRepository
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import app.obtetor.audiobooks.library.base.shared.data.model.mapRemoteErrors
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Holds no state of its own; every call asks remoteDataSource for a fresh flow.
 */
internal class TradeRepositoryImpl(private val remoteDataSource: TradeRemoteDataSource): TradeRepository{

    /**
     * Each emission from the source is mapped one to one, so the returned flow emits as often as
     * the source does. The when has no else branch, so it relies on these four cases covering
     * every DataResultRemote value.
     */
    override suspend fun getAvailableTrades():
            Flow<DomainResultRequired<TradeResponseDomainModel>> {
        return remoteDataSource
            .getAvailableTrade()
            .map {tradePagingDataModel ->
                when (tradePagingDataModel) {
                    is DataResultRemote.Success -> DomainResultRequired.Success(
                        tradePagingDataModel.response.toDomainModel()
                    )
                    is DataResultRemote.ErrorResponse.NetworkError -> DomainResultRequired.NetworkException
                    is DataResultRemote.ErrorResponse.TimeoutError -> DomainResultRequired.TimeoutException
                    is DataResultRemote.ErrorResponse.TokenExpired -> DomainResultRequired.TokenExpired
                    is DataResultRemote.ErrorResponse.Unknown -> DomainResultRequired.Error(
                        tradePagingDataModel.throwable
                    )
                }
            }
    }

    override suspend fun sendTrade(
        sendTradeRequestDomainModel: SendTradeRequestDomainModel,
        isInstantTrade: Boolean
    ): Flow<TradeDomainResult> {
        // The parentheses make catch apply to whichever branch is chosen, so exceptions from both
        // endpoints go through the same handler.
        return (if (!isInstantTrade) {
            remoteDataSource
                .sendTrade(sendTradeRequestDomainModel.toDataModel())
                .map {
                    // Any status from 0 to 299 counts as success, so 200 and 204 both give
                    // Success. A 3xx such as 304 falls through to the when below and ends as
                    // Error.
                    if (it.code() !in 0..299) {
                        when (it.code()) {
                            401 -> {
                                TradeDomainResult.TokenExpired
                            }
                            403 -> {
                                TradeDomainResult.NotAvailable
                            }
                            412 -> {
                                TradeDomainResult.TradePeriodExpired
                            }
                            else -> {
                                // The message is the error body text, read once through string();
                                // with no body the Throwable has a null message. For example, a
                                // 500 with a body yields Error carrying that body text.
                                TradeDomainResult.Error(Throwable(it.errorBody()?.string()))
                            }
                        }
                    } else {
                        TradeDomainResult.Success
                    }
                }
        } else {
            // Uses the same status mapping as the branch above, so a change to one branch needs
            // the same change here.
            remoteDataSource
                .sendInstantTrade(sendTradeRequestDomainModel.toDataModel())
                .map {
                    if (it.code() !in 0..299) {
                        when (it.code()) {
                            401 -> {
                                TradeDomainResult.TokenExpired
                            }
                            403 -> {
                                TradeDomainResult.NotAvailable
                            }
                            412 -> {
                                TradeDomainResult.TradePeriodExpired
                            }
                            else -> {
                                TradeDomainResult.Error(Throwable(it.errorBody()?.string()))
                            }
                        }
                    } else {
                        TradeDomainResult.Success
                    }
                }
        }).catch { exception ->
            // A call that never got an answer becomes a result too, mapped as the other requests
            // map theirs.
            emit(
                when (exception.mapRemoteErrors()) {
                    is DataResultRemote.ErrorResponse.NetworkError -> TradeDomainResult.NetworkException
                    is DataResultRemote.ErrorResponse.TimeoutError -> TradeDomainResult.TimeoutException
                    is DataResultRemote.ErrorResponse.TokenExpired -> TradeDomainResult.TokenExpired
                    is DataResultRemote.ErrorResponse.Unknown -> TradeDomainResult.Error(exception)
                }
            )
        }
    }
}
