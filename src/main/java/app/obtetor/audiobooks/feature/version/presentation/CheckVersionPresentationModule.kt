/*
 * Koin module declaring the version feature's view models, with constructor arguments resolved by
 * type.
 */
package app.obtetor.audiobooks.feature.version.presentation

import app.obtetor.audiobooks.feature.version.presentation.viewmodel.CheckVersionViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val CheckVersionPresentationModule = module {

    viewModel { CheckVersionViewModel(get()) }

    viewModel {
        // The two get() calls supply PostUtmUseCase and PreferencesHelper in constructor order.
        PostUtmParamsViewModel(
            get(),
            get()
        )
    }
}
