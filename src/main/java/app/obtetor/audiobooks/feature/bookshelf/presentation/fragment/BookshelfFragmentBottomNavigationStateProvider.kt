/*
 * Supplies BottomNavigationStateViewModel from Koin at the hosting activity's scope, so every
 * fragment of that activity reads and writes one shared navigation state object.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import androidx.fragment.app.Fragment
import app.obtetor.audiobooks.library.base.activity.viewmodel.BottomNavigationStateViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lookup is deferred to invoke; qualifier and parameters pass straight to Koin, with null meaning
 * none.
 */
class BookshelfFragmentBottomNavigationStateProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): Function0<BottomNavigationStateViewModel> {
    override fun invoke(): BottomNavigationStateViewModel = fragment.getSharedViewModel(qualifier, BottomNavigationStateViewModel::class, parameters)
}
