/*
 * Supplies a DeleteAudiobookComplementaryViewModel on demand by asking Koin for it in the given
 * owner's ViewModelStore.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.DeleteAudiobookComplementaryViewModel

import kotlin.jvm.functions.Function0

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentDeleteAudiobookComplementaryViewModel constructor(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<ViewModel> {

    /**
     * Each call goes through the owner's store, so repeated calls for one owner return the
     * instance already held there; the result is typed ViewModel, so callers must cast it.
     */
    override fun invoke(): ViewModel {
        return viewModelStoreOwner
            .getViewModel(qualifier, DeleteAudiobookComplementaryViewModel::class, function)
    }
}
