/*
 * Supplies the HomeRemoteViewModel for the given owner through Koin, created once per
 * ViewModelStore and returned from that store on later calls.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentHomeRemoteViewModelProvider(private val owner: ViewModelStoreOwner,
                                              private val qualifier: Qualifier?,
                                              private val parameters: ParametersDefinition?) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// The result is typed as ViewModel, so callers must cast it to HomeRemoteViewModel.
		return owner.getViewModel(qualifier, HomeRemoteViewModel::class, parameters)
	}
}
