/*
 * Produces the GetLastChapterListenedByAudiobookIdViewModel scoped to the given
 * ViewModelStoreOwner via Koin; it lives as long as that owner's store, so repeated invokes share
 * one instance.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetLastChapterListenedByAudiobookIdViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentLastChapterViewModelProvider(private val owner: ViewModelStoreOwner,
                                               private val qualifier: Qualifier?,
                                               private val parameters: ParametersDefinition?) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// Parameters reach the Koin definition only when the view model is first built.
		return owner.getViewModel(qualifier, GetLastChapterListenedByAudiobookIdViewModel::class, parameters)
	}
}
