/*
 * Registers the three voucher view models with Koin so that each one gets its constructor
 * dependency resolved.
 */
package app.obtetor.audiobooks.library.base.voucher.presentation

import app.obtetor.audiobooks.library.base.voucher.presentation.viewmodel.CheckVoucherViewModel
import app.obtetor.audiobooks.library.base.voucher.presentation.viewmodel.GetVoucherDataViewModel
import app.obtetor.audiobooks.library.base.voucher.presentation.viewmodel.PostVoucherDataViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val voucherPresentationModule = module {
    // Each get() resolves its argument by type from the loaded Koin modules; with no matching
    // definition, creating the view model fails.
    viewModel { CheckVoucherViewModel(get()) }
    viewModel { GetVoucherDataViewModel(get()) }
    viewModel { PostVoucherDataViewModel(get()) }
}
