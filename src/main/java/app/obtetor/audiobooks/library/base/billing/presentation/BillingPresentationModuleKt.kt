/*
 * Koin module that makes the billing view model available for injection.
 */
package app.obtetor.audiobooks.library.base.billing.presentation

import app.obtetor.audiobooks.library.base.billing.presentation.viewmodel.BillingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val billingPresentationModule = module {
    // get() resolves the view model's constructor argument from the Koin graph when the view model
    // is created.
    viewModel { BillingViewModel(get()) }
}
