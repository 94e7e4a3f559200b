/*
 * Resolves the NowPlayingMediaViewModel scoped to the fragment's host activity, so all fragments
 * of that activity see one instance.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.NowPlayingMediaViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentSharedNowPlayingMediaViewModelProvider(private val fragment: Fragment,
                                                         private val qualifier: Qualifier?,
                                                         private val parameters: ParametersDefinition?) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// Requires an attached fragment; the activity owns the instance, so it outlives this
		// fragment's own view model store.
		return fragment.getSharedViewModel(qualifier, NowPlayingMediaViewModel::class, parameters)
	}
}
