/*
 * Adapts TradeRetrofitService calls into Flows for the trade remote source. Fetching available
 * trades runs the request at once and emits one result, either success or an error mapped by
 * mapRemoteErrors. Sending a trade waits until the flow is collected and passes the raw Response
 * along.
 */
package app.obtetor.audiobooks.feature.trade.data.remote.source

import app.obtetor.audiobooks.feature.trade.data.remote.service.TradeRetrofitService
import app.obtetor.audiobooks.feature.trade.data.remote.service.request.SendTradeRequestDataModel
import app.obtetor.audiobooks.feature.trade.data.remote.service.response.TradeResponseDataModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import app.obtetor.audiobooks.library.base.shared.data.model.mapRemoteErrors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.ResponseBody
import retrofit2.Response

class TradeRemoteDataSourceImpl(
    private val service: TradeRetrofitService
) : TradeRemoteDataSource {
    override suspend fun getAvailableTrade(): Flow<DataResultRemote<TradeResponseDataModel>> {
        // The request runs here, when getAvailableTrade is called rather than when the flow is
        // collected, so any exception is caught and mapped before the flow is built.
        return runCatching {
            flowOf(DataResultRemote.Success(service.getAvailableTrades()))
        }.getOrElse { exception ->
            flowOf(exception.mapRemoteErrors())
        }
    }

    override suspend fun sendTrade(sendTradeRequest: SendTradeRequestDataModel): Flow<Response<ResponseBody>> {
        // The request runs when the flow is collected, so a failed call (no network, timeout)
        // reaches the collector's catch instead of the caller.
        return flow { emit(service.sendTrade(sendTradeRequest)) }
    }

    override suspend fun sendInstantTrade(sendTradeRequest: SendTradeRequestDataModel): Flow<Response<ResponseBody>> {
        // This call is deferred the same way as sendTrade, and only the service endpoint differs.
        return flow { emit(service.sendInstantTrade(sendTradeRequest)) }
    }
}
