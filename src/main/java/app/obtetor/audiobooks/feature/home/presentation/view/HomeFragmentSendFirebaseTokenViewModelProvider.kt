/*
 * Obtains the SendFirebaseTokenViewModel for the given ViewModelStoreOwner from Koin; the first
 * call creates it in that owner's store and every later call returns the stored one.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.firebase.presentation.SendFirebaseTokenViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentSendFirebaseTokenViewModelProvider(private val owner: ViewModelStoreOwner,
                                                     private val qualifier: Qualifier?,
                                                     private val parameters: ParametersDefinition?) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// The ViewModel return type hides the concrete class, so callers cast the result.
		return owner.getViewModel(qualifier, SendFirebaseTokenViewModel::class, parameters)
	}
}
