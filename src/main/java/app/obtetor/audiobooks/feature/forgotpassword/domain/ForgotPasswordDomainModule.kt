/*
 * Registers the forgot-password use case in Koin as one shared instance, with its constructor
 * argument resolved by type.
 */
package app.obtetor.audiobooks.feature.forgotpassword.domain

import app.obtetor.audiobooks.feature.forgotpassword.domain.usecase.PostForgotPasswordUseCase
import org.koin.dsl.module

val ForgotPasswordDomainModule = module {
    single<PostForgotPasswordUseCase> {
        PostForgotPasswordUseCase(get())
    }
}
