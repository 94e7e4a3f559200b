/*
 * Wraps Koin's view model lookup for sending progress in a no-argument function bound to one
 * owner.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.player.presentation.viewmodel.SendProgressViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The owner scopes the instance's lifetime.
 */
class SendProgressViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> SendProgressViewModel {
    /**
     * An existing stored instance is returned unchanged when present.
     */
    override fun invoke(): SendProgressViewModel =
        owner.getViewModel(qualifier, SendProgressViewModel::class, parameters)
}
