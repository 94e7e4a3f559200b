/*
 * Provides the BottomNavigationStateViewModel stored in the fragment's activity, letting the
 * fragment share it with the activity and other fragments through Koin.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.BottomNavigationStateViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentSharedBottomNavigationStateViewModelProvider(private val fragment: Fragment,
                                                               private val qualifier: Qualifier?,
                                                               private val parameters: ParametersDefinition?) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// Parameters given by the first caller build the instance; later callers get that object
		// whatever parameters they pass.
		return fragment.getSharedViewModel(qualifier, BottomNavigationStateViewModel::class, parameters)
	}
}
