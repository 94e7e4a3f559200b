/*
 * Registers one shared GetTermsUseCase in Koin, with its repository resolved from the container.
 */
package app.obtetor.audiobooks.feature.terms.domain

import app.obtetor.audiobooks.feature.terms.domain.usecase.GetTermsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val TermsDomainModule : Module = module {

    single { GetTermsUseCase(get()) }
}
