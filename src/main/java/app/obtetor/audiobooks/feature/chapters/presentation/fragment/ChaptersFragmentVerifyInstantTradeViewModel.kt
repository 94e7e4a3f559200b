/*
 * When invoked, returns a VerifyInstantTradeViewModel that Koin resolves in the given owner's
 * ViewModelStore.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.VerifyInstantTradeViewModel

import kotlin.jvm.functions.Function0

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentVerifyInstantTradeViewModel(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<ViewModel> {

    /**
     * Repeat calls for one owner return the stored instance, which is cleared only when that
     * owner's store is cleared; callers receive it typed as ViewModel.
     */
    override fun invoke(): ViewModel {
        return viewModelStoreOwner
            .getViewModel(qualifier, VerifyInstantTradeViewModel::class, function)
    }
}
