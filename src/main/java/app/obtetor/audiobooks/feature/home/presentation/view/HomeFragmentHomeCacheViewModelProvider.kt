/*
 * Supplies the HomeCacheViewModel held by the given ViewModelStoreOwner, letting Koin build it on
 * the first call and reusing the stored instance afterwards.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentHomeCacheViewModelProvider(private val owner: ViewModelStoreOwner,
                                             private val qualifier: Qualifier?,
                                             private val parameters: ParametersDefinition?) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// A null qualifier selects the unqualified Koin definition; null parameters supply none.
		return owner.getViewModel(qualifier, HomeCacheViewModel::class, parameters)
	}
}
