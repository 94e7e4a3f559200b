/*
 * Obtains the player commands view model from Koin for a stored owner, packaged as a callable
 * supplier.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.PlayerCommandsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Holds the lookup inputs without resolving anything yet.
 */
class PlayerCommandsViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> PlayerCommandsViewModel {
    /**
     * Each call checks the owner's store again.
     */
    override fun invoke(): PlayerCommandsViewModel =
        owner.getViewModel(qualifier, PlayerCommandsViewModel::class, parameters)
}
