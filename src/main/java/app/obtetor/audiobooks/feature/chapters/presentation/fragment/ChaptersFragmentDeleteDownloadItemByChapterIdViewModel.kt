/*
 * Resolves a DeleteDownloadItemByChapterIdViewModel from Koin when invoked, tied to the
 * ViewModelStoreOwner passed in.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DeleteDownloadItemByChapterIdViewModel

import kotlin.jvm.functions.Function0

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentDeleteDownloadItemByChapterIdViewModel constructor(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<ViewModel> {

    /**
     * A null qualifier selects the unqualified Koin definition and a null function passes no
     * parameters; the instance lives as long as the owner's store does.
     */
    override fun invoke(): ViewModel {
        return viewModelStoreOwner
            .getViewModel(qualifier, DeleteDownloadItemByChapterIdViewModel::class, function)
    }
}
