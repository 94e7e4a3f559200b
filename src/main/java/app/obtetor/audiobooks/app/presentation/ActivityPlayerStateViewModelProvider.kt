/*
 * Wraps a Koin view model lookup as a no-argument function, so it can be passed wherever a lazy
 * supplier is expected.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Holds the lookup inputs until it is invoked.
 */
class ActivityPlayerStateViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> ActivityPlayerStateViewModel {
    /**
     * Reuses the owner's stored instance when one is present.
     */
    override fun invoke(): ActivityPlayerStateViewModel =
        owner.getViewModel(qualifier, ActivityPlayerStateViewModel::class, parameters)
}
