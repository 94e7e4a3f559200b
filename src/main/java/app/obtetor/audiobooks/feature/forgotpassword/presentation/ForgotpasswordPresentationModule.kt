/*
 * Registers the forgot-password view model with Koin for injection into screens.
 */
package app.obtetor.audiobooks.feature.forgotpassword.presentation

import app.obtetor.audiobooks.feature.forgotpassword.domain.usecase.PostForgotPasswordUseCase
import app.obtetor.audiobooks.feature.forgotpassword.presentation.viewmodel.PostForgotPasswordViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ForgotPasswordPresentationModule = module {
    // PostForgotPasswordUseCase must be defined in a loaded Koin module, or get fails when the
    // view model is created.
    viewModel { PostForgotPasswordViewModel(get<PostForgotPasswordUseCase>()) }
}
