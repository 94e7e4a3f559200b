/*
 * Supplies ActivityPlayerStateViewModel on demand from Koin, shared at the hosting activity's
 * scope, so sibling fragments of that activity see one instance.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import androidx.fragment.app.Fragment
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Holds the lookup arguments unchanged; nothing is resolved until invoke is called.
 */
class BookshelfFragmentActivityPlayerStateProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): Function0<ActivityPlayerStateViewModel> {
    override fun invoke(): ActivityPlayerStateViewModel = fragment.getSharedViewModel(qualifier, ActivityPlayerStateViewModel::class, parameters)
}
