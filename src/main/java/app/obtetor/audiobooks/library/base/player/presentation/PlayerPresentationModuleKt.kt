/*
 * Registers the player's view models in a Koin module. Each get() is resolved by parameter type
 * from bindings in other modules when the view model is created.
 */
package app.obtetor.audiobooks.library.base.player.presentation

import app.obtetor.audiobooks.library.base.player.presentation.viewmodel.PlayerPlaybackSpeedViewModel
import app.obtetor.audiobooks.library.base.player.presentation.viewmodel.SendProgressViewModel
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.MediaItemFragmentViewModel
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.NowPlayingMediaViewModel
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.PlayerCommandsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val playerPresentationModule = module {
    viewModel { PlayerPlaybackSpeedViewModel(get()) }
    // The single constructor dependency is whatever binding Koin holds for that parameter's type.
    viewModel { SendProgressViewModel(get()) }
    //MusicService
    viewModel { MediaItemFragmentViewModel(get()) }
    viewModel { PlayerCommandsViewModel(get()) }
    // Takes two dependencies, resolved separately by type; a missing binding fails only when this
    // view model is first requested.
    viewModel { NowPlayingMediaViewModel(get(), get()) }
}
