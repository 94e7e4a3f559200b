/*
 * Fetches the DeletePartnerViewModel from Koin for the given ViewModelStoreOwner; the owner's
 * store keeps the instance, so the first invoke creates it and later ones return it.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.DeletePartnerViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentDeletePartnerViewModelProvider(private val owner: ViewModelStoreOwner,
                                                 private val qualifier: Qualifier?,
                                                 private val parameters: ParametersDefinition?) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// Qualifier and parameters are forwarded unchanged, and either may be null.
		return owner.getViewModel(qualifier, DeletePartnerViewModel::class, parameters)
	}
}
