/*
 * Packages the playback speed view model lookup as a supplier; invoking it asks Koin, which uses
 * the owner's view model store.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.player.presentation.viewmodel.PlayerPlaybackSpeedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The qualifier picks among multiple definitions.
 */
class PlayerPlaybackSpeedViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> PlayerPlaybackSpeedViewModel {
    /**
     * The owner must have its store available.
     */
    override fun invoke(): PlayerPlaybackSpeedViewModel =
        owner.getViewModel(qualifier, PlayerPlaybackSpeedViewModel::class, parameters)
}
