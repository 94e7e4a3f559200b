/*
 * Gives a lazily invoked supplier for the now playing view model, fetched from Koin through the
 * stored owner.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.NowPlayingMediaViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The fields stay fixed after construction.
 */
class NowPlayingMediaViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> NowPlayingMediaViewModel {
    /**
     * Repeated calls return the store's existing instance.
     */
    override fun invoke(): NowPlayingMediaViewModel =
        owner.getViewModel(qualifier, NowPlayingMediaViewModel::class, parameters)
}
