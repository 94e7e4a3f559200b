/*
 * Supplies the toolbar state view model on invoke, looking it up with Koin in the given owner's
 * store.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Null parameters mean none are injected.
 */
class ToolbarStateViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> ToolbarStateViewModel {
    /**
     * The same owner shares one instance.
     */
    override fun invoke(): ToolbarStateViewModel =
        owner.getViewModel(qualifier, ToolbarStateViewModel::class, parameters)
}
