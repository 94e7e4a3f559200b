package app.obtetor.audiobooks.feature.resetpassword.domain

import app.obtetor.audiobooks.feature.resetpassword.domain.usecase.ResetPasswordUseCase
import org.koin.dsl.module

val ResetPasswordDomainModule = module {
    // get() needs the ResetPasswordRepository that ResetPasswordDataModule declares.
    factory { ResetPasswordUseCase(get()) }
}
