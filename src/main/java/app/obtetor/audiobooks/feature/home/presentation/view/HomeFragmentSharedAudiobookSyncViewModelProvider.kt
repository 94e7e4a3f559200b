/*
 * Fetches the AudiobookSyncViewModel from the host activity's ViewModelStore through Koin, so this
 * fragment and its sibling fragments work on the same instance.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.AudiobookSyncViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class HomeFragmentSharedAudiobookSyncViewModelProvider(private val fragment: Fragment,
                                                       private val qualifier: Qualifier?,
                                                       private val parameters: ParametersDefinition?) : Function0<ViewModel> {
	override fun invoke(): ViewModel {
		// Parameters apply only when Koin first creates the shared instance.
		return fragment.getSharedViewModel(qualifier, AudiobookSyncViewModel::class, parameters)
	}
}
