/*
 * Registers the use case in Koin as one shared instance.
 */
package app.obtetor.audiobooks.feature.externalvalidation.domain

import app.obtetor.audiobooks.feature.externalvalidation.domain.usecase.ExternalValidationUseCase
import org.koin.dsl.module

val ExternalValidationDomainModule = module {
    // The repository must already be registered in Koin, or resolution fails.
    single { ExternalValidationUseCase(get()) }
}
