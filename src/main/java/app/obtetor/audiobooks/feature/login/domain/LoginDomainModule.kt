/*
 * Registers both login use cases as Koin singletons, each taking its repository from the container
 * through get().
 */
package app.obtetor.audiobooks.feature.login.domain

import app.obtetor.audiobooks.feature.login.domain.usecase.CheckEmailUseCase
import app.obtetor.audiobooks.feature.login.domain.usecase.LoginUseCase
import org.koin.dsl.module

val LoginDomainModule = module {
    single { LoginUseCase(loginRepository = get()) }

    single { CheckEmailUseCase(repository = get()) }
}
