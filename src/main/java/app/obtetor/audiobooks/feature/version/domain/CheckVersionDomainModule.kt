/*
 * Koin module that provides the version feature's two use cases as singletons, each built from a
 * repository that another module must register.
 */
package app.obtetor.audiobooks.feature.version.domain

import app.obtetor.audiobooks.feature.version.domain.repository.CheckVersionRepository
import app.obtetor.audiobooks.feature.version.domain.repository.UtmRepository
import app.obtetor.audiobooks.feature.version.domain.usecase.GetCheckVersionUseCase
import app.obtetor.audiobooks.feature.version.domain.usecase.PostUtmUseCase
import org.koin.dsl.module

val CheckVersionDomainModule = module {
    // Koin builds a single lazily, so a missing binding fails only on first request.
    single { GetCheckVersionUseCase(get<CheckVersionRepository>()) }
    single { PostUtmUseCase(get<UtmRepository>()) }
}
