/*
 * Binds one shared SendFirebaseTokenUseCase, whose constructor dependency Koin resolves by type
 * from other modules.
 */
package app.obtetor.audiobooks.library.base.firebase.domain

import app.obtetor.audiobooks.library.base.firebase.domain.usecase.SendFirebaseTokenUseCase
import org.koin.dsl.module

val firebaseDomainModule = module {
    single { SendFirebaseTokenUseCase(get()) }
}
