/*
 * Registers GetHomeUseCase as a Koin singleton, resolving its one constructor dependency from the
 * graph.
 */
package app.obtetor.audiobooks.feature.home.domain

import app.obtetor.audiobooks.feature.home.domain.usecase.GetHomeUseCase
import org.koin.dsl.module

val HomeDomainModule = module {
    single { GetHomeUseCase(get()) }
}
