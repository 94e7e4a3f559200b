/*
 * Supplies the audiobook sync view model on demand by calling Koin against a stored view model
 * owner.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.AudiobookSyncViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unqualified Koin definition.
 */
class AudiobookSyncViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> AudiobookSyncViewModel {
    /**
     * Parameters apply only when Koin has to create the instance.
     */
    override fun invoke(): AudiobookSyncViewModel =
        owner.getViewModel(qualifier, AudiobookSyncViewModel::class, parameters)
}
