/*
 * Registers the player's domain use cases with Koin.
 */
package app.obtetor.audiobooks.library.base.player.domain

import app.obtetor.audiobooks.library.base.player.domain.usecase.SendProgressUseCase
import org.koin.dsl.module

val playerDomainModule = module{
    // The single scope shares one SendProgressUseCase, and get() resolves its constructor
    // argument.
    single { SendProgressUseCase(get()) }

}
