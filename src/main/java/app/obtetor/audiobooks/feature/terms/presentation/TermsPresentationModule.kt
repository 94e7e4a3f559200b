/*
 * Registers GetTermsViewModel through Koin's viewModel factory, resolving its constructor
 * dependency from the container.
 */
package app.obtetor.audiobooks.feature.terms.presentation

import app.obtetor.audiobooks.feature.terms.presentation.viewmodel.GetTermsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val TermsPresentationModule : Module = module {

    viewModel { GetTermsViewModel(get()) }
}
