/*
 * Registers one shared PostContactUseCase in Koin, filling its constructor argument with get().
 */
package app.obtetor.audiobooks.feature.contact.domain

import app.obtetor.audiobooks.feature.contact.domain.usecase.PostContactUseCase
import org.koin.dsl.module

val ContactDomainModule = module {
    single { PostContactUseCase(get()) }
}
