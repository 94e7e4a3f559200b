/*
 * Binds the rating use case interface in Koin to its implementation.
 */
package app.obtetor.audiobooks.feature.rating.domain

import app.obtetor.audiobooks.feature.rating.domain.usecase.SendRatingUseCase
import app.obtetor.audiobooks.feature.rating.domain.usecase.SendRatingUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val RatingDomainModule: Module = module {
    // A factory builds a new instance on every injection, and get() resolves the repository from
    // the Koin graph.
    factory<SendRatingUseCase> {
        SendRatingUseCaseImpl(
            repository = get(),
        )
    }
}
