/*
 * Gets a GetAudiobookComplementaryByAudiobookIdViewModel from Koin in the given owner's
 * ViewModelStore when called.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookComplementaryByAudiobookIdViewModel

import kotlin.jvm.functions.Function0

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentGetAudiobookComplementaryByAudiobookIdViewModel(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<ViewModel> {

    /**
     * The three constructor values are held unchanged and forwarded on every call; the return is
     * widened to ViewModel, so the caller must cast to use its members.
     */
    override fun invoke(): ViewModel {
        return viewModelStoreOwner
            .getViewModel(qualifier, GetAudiobookComplementaryByAudiobookIdViewModel::class, function)
    }
}
