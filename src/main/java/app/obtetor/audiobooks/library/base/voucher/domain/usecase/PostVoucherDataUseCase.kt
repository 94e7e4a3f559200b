/*
 * Sends a voucher with a list of integer ids to the repository and returns its Retrofit response
 * unchanged.
 */
package app.obtetor.audiobooks.library.base.voucher.domain.usecase

import app.obtetor.audiobooks.library.base.voucher.domain.repository.VoucherRepository

class PostVoucherDataUseCase(private val voucherRepository: VoucherRepository) {
    suspend fun execute(voucher: String, idList: List<Int>) = voucherRepository.postVoucherData(voucher, idList)
}
