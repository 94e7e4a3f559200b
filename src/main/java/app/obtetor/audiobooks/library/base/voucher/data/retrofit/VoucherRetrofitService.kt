/*
 * Declares the voucher HTTP endpoints for Retrofit. Each path embeds the voucher code, and the
 * audiobook path serves both fetching and submitting a selection.
 */
package app.obtetor.audiobooks.library.base.voucher.data.retrofit

import app.obtetor.audiobooks.library.base.voucher.domain.model.GetVoucherAudiobooksResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VoucherRetrofitService {

    @GET("voucher/{voucher}/check")
    suspend fun checkVoucher(@Path("voucher") voucher: String): ResponseBody

    @GET("voucher/{voucher}/audiobook")
    suspend fun getVoucherData(@Path("voucher") voucher: String): GetVoucherAudiobooksResponse

    /**
     * The configured converter serializes the id list as the request body.
     */
    @POST("voucher/{voucher}/audiobook")
    suspend fun postVoucherData(
        @Path("voucher") voucher: String,
        @Body audiobookIdList: List<Int>
    ): Response<ResponseBody>
}
