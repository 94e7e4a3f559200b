/*
 * Gets an ActivityPlayerStateViewModel through Koin from the host activity of the given Fragment,
 * not from the fragment itself.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel

import kotlin.jvm.functions.Function0

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentSharedActivityPlayerStateViewModel(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<ViewModel> {

    /**
     * Because the activity's store holds it, other fragments in that activity receive the same
     * instance; calling before the fragment is attached to an activity fails.
     */
    override fun invoke(): ViewModel {
        return fragment.getSharedViewModel(qualifier, ActivityPlayerStateViewModel::class, function)
    }
}
