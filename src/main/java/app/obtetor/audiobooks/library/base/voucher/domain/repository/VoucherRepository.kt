/*
 * Suspending voucher calls that the three use cases delegate to.
 */
package app.obtetor.audiobooks.library.base.voucher.domain.repository

import app.obtetor.audiobooks.library.base.voucher.domain.model.GetVoucherAudiobooksResponse
import okhttp3.ResponseBody
import retrofit2.Response

interface VoucherRepository {
    suspend fun checkVoucher(voucher: String): ResponseBody
    suspend fun getVoucherData(voucher: String): GetVoucherAudiobooksResponse
    /**
     * Returns the whole Retrofit Response, unlike the other two calls, so callers can read its
     * status.
     */
    suspend fun postVoucherData(voucher: String, idList: List<Int>): Response<ResponseBody>
}
