/*
 * Registers the bestsellers feature's three use cases with Koin, and builds each one around the
 * repository of its own kind taken from the container. The JvmName annotation fixes the class name
 * under which Java sees this file's top-level members.
 */
@file:JvmName("BestSellersDomainModuleKt")

package app.obtetor.audiobooks.feature.bestsellers.domain

import app.obtetor.audiobooks.feature.bestsellers.domain.repository.BestSellersRepository
import app.obtetor.audiobooks.feature.bestsellers.domain.repository.LatestReceivedRepository
import app.obtetor.audiobooks.feature.bestsellers.domain.repository.RecommendedRepository
import app.obtetor.audiobooks.feature.bestsellers.domain.usecase.GetBestSellersUseCase
import app.obtetor.audiobooks.feature.bestsellers.domain.usecase.GetBestSellersUseCaseImpl
import app.obtetor.audiobooks.feature.bestsellers.domain.usecase.GetLatestReceivedUseCase
import app.obtetor.audiobooks.feature.bestsellers.domain.usecase.GetLatestReceivedUseCaseImpl
import app.obtetor.audiobooks.feature.bestsellers.domain.usecase.GetRecommendedUseCase
import app.obtetor.audiobooks.feature.bestsellers.domain.usecase.GetRecommendedUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * None of the three repositories is declared in this module, so another module in the same Koin
 * application must provide them, or get fails when a use case is resolved.
 */
val BestSellersDomainModule: Module =
    module {
        // A factory builds a new instance on every request, so use cases are never shared between
        // callers, and each one asks get for its repository again.
        factory<GetBestSellersUseCase> {
            GetBestSellersUseCaseImpl(
                repository = get<BestSellersRepository>(),
            )
        }
        factory<GetRecommendedUseCase> {
            GetRecommendedUseCaseImpl(
                repository = get<RecommendedRepository>(),
            )
        }
        factory<GetLatestReceivedUseCase> {
            GetLatestReceivedUseCaseImpl(
                repository = get<LatestReceivedRepository>(),
            )
        }
    }
