/*
 * Resolves the chapter-by-id view model through Koin each time it is invoked, scoped to the stored
 * owner.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetChapterByIdViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The owner decides the view model's lifetime.
 */
class GetChapterByIdViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> GetChapterByIdViewModel {
    /**
     * Parameters matter only when a new instance is built.
     */
    override fun invoke(): GetChapterByIdViewModel =
        owner.getViewModel(qualifier, GetChapterByIdViewModel::class, parameters)
}
