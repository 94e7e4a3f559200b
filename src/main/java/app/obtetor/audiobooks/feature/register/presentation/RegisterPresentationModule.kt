/*
 * Koin module that creates the register feature's view models, resolving each constructor argument
 * with get() from other loaded definitions.
 */
package app.obtetor.audiobooks.feature.register.presentation

import app.obtetor.audiobooks.feature.register.presentation.viewmodel.GetGenresViewModel
import app.obtetor.audiobooks.feature.register.presentation.viewmodel.PostGenresViewModel
import app.obtetor.audiobooks.feature.register.presentation.viewmodel.PostRegisterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val RegisterPresentationModule = module {

    viewModel {
        // Both dependencies must be declared in a loaded Koin module, or creating this view model
        // fails when Koin resolves it.
        PostRegisterViewModel(
            postRegisterUseCase = get(),
            preferencesHelper = get()
        )
    }

    viewModel {
        PostGenresViewModel(
            postGenresUseCase = get()
        )
    }

    viewModel {
        GetGenresViewModel(
            getGenresUseCase = get()
        )
    }
}
