/*
 * Returns the ActivityPlayerStateViewModel shared through the fragment's host activity, so every
 * fragment of that activity asking for it gets one common instance.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentSharedActivityPlayerStateViewModelProvider(private val fragment: Fragment,
                                                             private val qualifier: Qualifier?,
                                                             private val parameters: ParametersDefinition?) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// Call only while the fragment is attached, because the shared store belongs to its
		// activity.
		return fragment.getSharedViewModel(qualifier, ActivityPlayerStateViewModel::class, parameters)
	}
}
