/*
 * Koin module providing a single shared CheckStatusUseCase, whose constructor dependency is
 * resolved from the container by get().
 */
@file:JvmName("CheckStatusDomainModuleKt")

package app.obtetor.audiobooks.feature.check.domain

import app.obtetor.audiobooks.feature.check.domain.usecase.CheckStatusUseCase
import org.koin.dsl.module

val CheckStatusDomainModule = module {
    single<CheckStatusUseCase> { CheckStatusUseCase(get()) }
}
