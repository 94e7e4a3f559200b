/*
 * Provides a GetLastChapterListenedByAudiobookIdViewModel resolved by Koin against the given
 * ViewModelStoreOwner.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetLastChapterListenedByAudiobookIdViewModel

import kotlin.jvm.functions.Function0

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentGetLastChapterListenedByAudiobookIdViewModel constructor(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<ViewModel> {

    /**
     * The instance is kept in the owner's store, so it lives as long as that store and is cleared
     * with it; here it is returned typed only as ViewModel.
     */
    override fun invoke(): ViewModel {
        return viewModelStoreOwner
            .getViewModel(qualifier, GetLastChapterListenedByAudiobookIdViewModel::class, function)
    }
}
