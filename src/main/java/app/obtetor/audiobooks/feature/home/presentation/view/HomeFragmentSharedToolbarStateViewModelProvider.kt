/*
 * Provides the ToolbarStateViewModel held by the host activity through Koin, so the fragment
 * shares one instance with the activity and its other fragments.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentSharedToolbarStateViewModelProvider(private val fragment: Fragment,
                                                      private val qualifier: Qualifier?,
                                                      private val parameters: ParametersDefinition?) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// The qualifier and parameters are forwarded unchanged, and either may be null.
		return fragment.getSharedViewModel(qualifier, ToolbarStateViewModel::class, parameters)
	}
}
