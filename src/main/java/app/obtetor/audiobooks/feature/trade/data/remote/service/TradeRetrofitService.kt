/*
 * Declares the trade HTTP endpoints as suspend functions that Retrofit implements: one GET lists
 * the available trades, and two POSTs send the same request body to the instant and regular trade
 * paths.
 */
package app.obtetor.audiobooks.feature.trade.data.remote.service

import app.obtetor.audiobooks.feature.trade.data.remote.service.request.SendTradeRequestDataModel
import app.obtetor.audiobooks.feature.trade.data.remote.service.response.TradeResponseDataModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TradeRetrofitService {
    /**
     * Returns the parsed model directly, so an HTTP error status throws instead of returning.
     */
    @GET("audiobook/trade")
    suspend fun getAvailableTrades(): TradeResponseDataModel

    /**
     * Returns the raw Response, so callers check the status and read the body themselves.
     */
    @POST("audiobook/instant-trade")
    suspend fun sendInstantTrade(
        @Body sendTradeRequestDataModel: SendTradeRequestDataModel
    ): Response<ResponseBody>

    @POST("audiobook/trade")
    suspend fun sendTrade(
        @Body sendTradeRequestDataModel: SendTradeRequestDataModel
    ): Response<ResponseBody>
}
