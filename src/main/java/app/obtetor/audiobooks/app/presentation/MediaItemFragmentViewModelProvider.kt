/*
 * Provides the media item view model lazily: invoking it asks Koin for that class in the owner's
 * view model store.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.MediaItemFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The qualifier and the parameters may both be null.
 */
class MediaItemFragmentViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> MediaItemFragmentViewModel {
    /**
     * Koin throws if no definition matches.
     */
    override fun invoke(): MediaItemFragmentViewModel =
        owner.getViewModel(qualifier, MediaItemFragmentViewModel::class, parameters)
}
