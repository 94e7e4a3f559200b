/*
 * Registers the validation ViewModel in Koin for lifecycle-scoped injection.
 */
package app.obtetor.audiobooks.feature.externalvalidation.presentation

import app.obtetor.audiobooks.feature.externalvalidation.presentation.viewmodel.ExternalValidationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ExternalValidationPresentationModule = module {
    // Its one constructor argument is resolved from Koin when the ViewModel is created.
    viewModel { ExternalValidationViewModel(get()) }
}
