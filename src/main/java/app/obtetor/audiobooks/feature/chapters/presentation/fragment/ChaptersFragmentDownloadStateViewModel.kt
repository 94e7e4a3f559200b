/*
 * Fetches a DownloadStateViewModel through Koin, scoped to the supplied ViewModelStoreOwner, each
 * time it is invoked.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DownloadStateViewModel

import kotlin.jvm.functions.Function0

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentDownloadStateViewModel(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<ViewModel> {

    /**
     * As a no-argument function it can serve as a deferred initializer; later calls for the same
     * owner get the stored instance rather than a new one.
     */
    override fun invoke(): ViewModel {
        return viewModelStoreOwner.getViewModel(qualifier, DownloadStateViewModel::class, function)
    }
}
