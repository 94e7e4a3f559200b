/*
 * Fetches a voucher's typed audiobook data by delegating straight to the repository, adding no
 * logic.
 */
package app.obtetor.audiobooks.library.base.voucher.domain.usecase

import app.obtetor.audiobooks.library.base.voucher.domain.repository.VoucherRepository

class GetVoucherDataUseCase(private val voucherRepository: VoucherRepository) {
    suspend fun execute(voucher: String) = voucherRepository.getVoucherData(voucher)
}
