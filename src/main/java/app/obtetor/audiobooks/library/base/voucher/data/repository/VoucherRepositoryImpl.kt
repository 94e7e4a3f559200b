/*
 * Implements the voucher repository by passing each call straight to the Retrofit service, without
 * caching, mapping or error handling.
 */
package app.obtetor.audiobooks.library.base.voucher.data.repository

import app.obtetor.audiobooks.library.base.voucher.data.retrofit.VoucherRetrofitService
import app.obtetor.audiobooks.library.base.voucher.domain.model.GetVoucherAudiobooksResponse
import app.obtetor.audiobooks.library.base.voucher.domain.repository.VoucherRepository
import okhttp3.ResponseBody
import retrofit2.Response

class VoucherRepositoryImpl(private val service: VoucherRetrofitService) : VoucherRepository {
    override suspend fun checkVoucher(voucher: String): ResponseBody {
        return service.checkVoucher(voucher)
    }

    override suspend fun getVoucherData(voucher: String): GetVoucherAudiobooksResponse {
        return service.getVoucherData(voucher)
    }

    /**
     * Unlike the other two calls, this returns the Retrofit Response, so an HTTP error status
     * reaches the caller as a value to inspect instead of a thrown exception.
     */
    override suspend fun postVoucherData(voucher: String, idList: List<Int>): Response<ResponseBody> =
        service.postVoucherData(voucher, idList)
}
