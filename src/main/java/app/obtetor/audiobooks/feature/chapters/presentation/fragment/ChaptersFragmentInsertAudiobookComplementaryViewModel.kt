/*
 * Obtains an InsertAudiobookComplementaryViewModel via Koin from the ViewModelStore of the
 * supplied owner.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.InsertAudiobookComplementaryViewModel

import kotlin.jvm.functions.Function0

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentInsertAudiobookComplementaryViewModel constructor(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<ViewModel> {

    /**
     * Construction only stores the owner, qualifier and parameter function; nothing is resolved
     * until invoke, so the owner must be able to hand out its store by then.
     */
    override fun invoke(): ViewModel {
        return viewModelStoreOwner
            .getViewModel(qualifier, InsertAudiobookComplementaryViewModel::class, function)
    }
}
