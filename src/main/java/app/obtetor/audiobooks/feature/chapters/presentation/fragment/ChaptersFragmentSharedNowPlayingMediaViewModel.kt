/*
 * Resolves a NowPlayingMediaViewModel via Koin in the store of the fragment's host activity when
 * invoked.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import app.obtetor.audiobooks.library.base.service.audio.viewmodel.NowPlayingMediaViewModel

import kotlin.jvm.functions.Function0

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentSharedNowPlayingMediaViewModel(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<ViewModel> {

    /**
     * Sharing the activity's store lets this fragment see the same playing-media state as the
     * activity and its other fragments for as long as that store lives.
     */
    override fun invoke(): ViewModel {
        return fragment.getSharedViewModel(qualifier, NowPlayingMediaViewModel::class, function)
    }
}
