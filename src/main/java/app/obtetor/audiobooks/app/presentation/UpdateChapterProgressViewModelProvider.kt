/*
 * Returns the chapter progress update view model when invoked, resolved by Koin against the owner
 * supplied at construction.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterProgressViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The function form suits lazy delegates and callbacks.
 */
class UpdateChapterProgressViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> UpdateChapterProgressViewModel {
    /**
     * Parameters are used only when a new instance is built.
     */
    override fun invoke(): UpdateChapterProgressViewModel =
        owner.getViewModel(qualifier, UpdateChapterProgressViewModel::class, parameters)
}
