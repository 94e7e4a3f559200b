/*
 * Wraps the repository's voucher check and passes the raw response body through unchanged.
 */
package app.obtetor.audiobooks.library.base.voucher.domain.usecase

import app.obtetor.audiobooks.library.base.voucher.domain.repository.VoucherRepository

class CheckVoucherUseCase(private val voucherRepository: VoucherRepository) {
    suspend fun execute(voucher: String) = voucherRepository.checkVoucher(voucher)
}
