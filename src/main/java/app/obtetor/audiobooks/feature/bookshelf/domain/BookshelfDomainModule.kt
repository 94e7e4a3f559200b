/*
 * Koin module that binds each bookshelf use-case interface to its implementation, building each
 * one with the repository Koin resolves.
 */
package app.obtetor.audiobooks.feature.bookshelf.domain

import app.obtetor.audiobooks.feature.bookshelf.domain.usecase.GetBookshelfUseCase
import app.obtetor.audiobooks.feature.bookshelf.domain.usecase.GetBookshelfUseCaseImpl
import app.obtetor.audiobooks.feature.bookshelf.domain.usecase.PutBookshelfUseCase
import app.obtetor.audiobooks.feature.bookshelf.domain.usecase.PutBookshelfUseCaseImpl

import org.koin.dsl.module

val BookshelfDomainModule = module {
    // factory creates a new use case on every injection, and get() fails if no repository is
    // bound.
    factory<GetBookshelfUseCase> { GetBookshelfUseCaseImpl(repository = get()) }
    factory<PutBookshelfUseCase> { PutBookshelfUseCaseImpl(repository = get()) }
}
