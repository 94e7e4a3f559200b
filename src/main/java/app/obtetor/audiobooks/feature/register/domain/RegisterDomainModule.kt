/*
 * Registers the register feature's three use cases as Koin singletons, each built from a
 * repository fetched from the container with get().
 */
package app.obtetor.audiobooks.feature.register.domain

import app.obtetor.audiobooks.feature.register.domain.repository.GenresRepository
import app.obtetor.audiobooks.feature.register.domain.repository.RegisterRepository
import app.obtetor.audiobooks.feature.register.domain.usecase.GetGenresUseCase
import app.obtetor.audiobooks.feature.register.domain.usecase.PostGenresUseCase
import app.obtetor.audiobooks.feature.register.domain.usecase.PostRegisterUseCase
import org.koin.dsl.module

/**
 * Koin resolution fails unless some loaded module supplies GenresRepository and
 * RegisterRepository.
 */
val RegisterDomainModule = module {
    single { PostGenresUseCase(get<GenresRepository>()) }
    single { GetGenresUseCase(get<GenresRepository>()) }
    single { PostRegisterUseCase(get<RegisterRepository>()) }
}
