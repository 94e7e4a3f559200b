/*
 * Retrieves an InsertDownloadItemViewModel from Koin, held in the given ViewModelStoreOwner's
 * store, whenever invoked.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.InsertDownloadItemViewModel

import kotlin.jvm.functions.Function0

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentInsertDownloadItemViewModel(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<ViewModel> {

    /**
     * Calls against the same owner share one stored instance, while a different owner gets its
     * own, so state is not shared across owners.
     */
    override fun invoke(): ViewModel {
        return viewModelStoreOwner
            .getViewModel(qualifier, InsertDownloadItemViewModel::class, function)
    }
}
