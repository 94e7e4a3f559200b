/*
 * Fetches an UpdateAudiobookInstantTradeViewModel through Koin, scoped to the ViewModelStoreOwner
 * supplied at construction.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateAudiobookInstantTradeViewModel

import kotlin.jvm.functions.Function0

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentUpdateAudiobookInstantTradeViewModel(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<ViewModel> {

    /**
     * The qualifier and parameter function are forwarded untouched; the parameters only matter
     * when the store has no instance yet, and the result is returned as a plain ViewModel.
     */
    override fun invoke(): ViewModel {
        return viewModelStoreOwner
            .getViewModel(qualifier, UpdateAudiobookInstantTradeViewModel::class, function)
    }
}
