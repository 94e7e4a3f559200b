/*
 * Supplies the voucher feature's data, domain and presentation Koin modules as the three layer
 * properties that SingleFeatureModule declares for overriding.
 */
package app.obtetor.audiobooks.library.base.voucher

import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import app.obtetor.audiobooks.library.base.voucher.data.voucherDataModule
import app.obtetor.audiobooks.library.base.voucher.domain.voucherDomainModule
import app.obtetor.audiobooks.library.base.voucher.presentation.voucherPresentationModule
import org.koin.core.module.Module

object VoucherModule : SingleFeatureModule() {
    override val dataModule: Module = voucherDataModule

    override val domainModule: Module = voucherDomainModule

    override val presentationModule: Module = voucherPresentationModule
}
