/*
 * Declares the remote trade operations: fetching available trades wrapped in DataResultRemote, and
 * sending regular or instant trade requests that yield raw Retrofit responses.
 */
package app.obtetor.audiobooks.feature.trade.data.remote.source

import app.obtetor.audiobooks.feature.trade.data.remote.service.request.SendTradeRequestDataModel
import app.obtetor.audiobooks.feature.trade.data.remote.service.response.TradeResponseDataModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response

interface TradeRemoteDataSource {
    suspend fun getAvailableTrade(): Flow<DataResultRemote<TradeResponseDataModel>>

    /**
     * Callers inspect the Response themselves, since nothing here wraps it in DataResultRemote.
     */
    suspend fun sendTrade(sendTradeRequest: SendTradeRequestDataModel): Flow<Response<ResponseBody>>

    suspend fun sendInstantTrade(sendTradeRequest: SendTradeRequestDataModel): Flow<Response<ResponseBody>>
}
