/*
 * Defers fetching the bottom navigation state view model until invoke is called, using Koin and
 * the given owner's view model store.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.activity.viewmodel.BottomNavigationStateViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Usable directly as a lazy initializer.
 */
class BottomNavigationStateViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) :
    () -> BottomNavigationStateViewModel {
    /**
     * The same owner yields the same stored instance.
     */
    override fun invoke(): BottomNavigationStateViewModel =
        owner.getViewModel(qualifier, BottomNavigationStateViewModel::class, parameters)
}
