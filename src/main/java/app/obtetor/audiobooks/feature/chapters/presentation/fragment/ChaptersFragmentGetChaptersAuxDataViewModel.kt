/*
 * On invocation, asks Koin for a GetChaptersAuxDataViewModel stored in the supplied
 * ViewModelStoreOwner.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetChaptersAuxDataViewModel

import kotlin.jvm.functions.Function0

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentGetChaptersAuxDataViewModel(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<ViewModel> {

    /**
     * Parameters from function, when not null, reach the definition only when the instance is
     * first created; once the store holds one, it is returned as is.
     */
    override fun invoke(): ViewModel {
        return viewModelStoreOwner
            .getViewModel(qualifier, GetChaptersAuxDataViewModel::class, function)
    }
}
