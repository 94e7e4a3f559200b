/*
 * Registers the three voucher use cases with Koin as singletons. Each one takes the
 * VoucherRepository resolved from the same container, so that repository must be bound in a loaded
 * module before they are requested.
 */
package app.obtetor.audiobooks.library.base.voucher.domain

import app.obtetor.audiobooks.library.base.voucher.domain.repository.VoucherRepository
import app.obtetor.audiobooks.library.base.voucher.domain.usecase.CheckVoucherUseCase
import app.obtetor.audiobooks.library.base.voucher.domain.usecase.GetVoucherDataUseCase
import app.obtetor.audiobooks.library.base.voucher.domain.usecase.PostVoucherDataUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val voucherDomainModule: Module = module {
    single { CheckVoucherUseCase(get<VoucherRepository>()) }
    single { GetVoucherDataUseCase(get<VoucherRepository>()) }
    single { PostVoucherDataUseCase(get<VoucherRepository>()) }
}
