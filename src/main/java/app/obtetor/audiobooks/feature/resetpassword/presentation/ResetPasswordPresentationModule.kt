/*
 * Registers a Koin view-model definition for the reset-password screen.
 */
package app.obtetor.audiobooks.feature.resetpassword.presentation

import app.obtetor.audiobooks.feature.resetpassword.presentation.viewmodel.ResetPasswordViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ResetPasswordPresentationModule = module {
    viewModel {
        // Koin resolves both arguments by type, so matching definitions must be in a loaded
        // module.
        ResetPasswordViewModel(
            get(),
            get()
        )
    }
}
