/*
 * Obtains the SendPartnerConfirmationViewModel from Koin for the given owner, building it once per
 * ViewModelStore and handing back the stored instance on later invokes.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.SendPartnerConfirmationViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentSendPartnerConfirmationViewModelProvider(private val owner: ViewModelStoreOwner,
                                                           private val qualifier: Qualifier?,
                                                           private val parameters: ParametersDefinition?) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// Qualifier and parameters pass straight through; a null qualifier means Koin's default,
		// unqualified definition.
		return owner.getViewModel(qualifier, SendPartnerConfirmationViewModel::class, parameters)
	}
}
