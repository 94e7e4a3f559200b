/*
 * Registers the login and email-check view models with Koin; each get() resolves a constructor
 * argument when the view model is created, so those types must be provided by a loaded module.
 */
package app.obtetor.audiobooks.feature.login.presentation

import app.obtetor.audiobooks.feature.login.presentation.viewmodel.CheckEmailViewModel
import app.obtetor.audiobooks.feature.login.presentation.viewmodel.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val LoginPresentationModule = module {

    viewModel {
        LoginViewModel(
            loginUseCase = get(),
            preferencesHelper = get()
        )
    }

    viewModel {
        CheckEmailViewModel(
            checkEmailUseCase = get()
        )
    }
}
