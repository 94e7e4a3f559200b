/*
 * Resolves GetBookshelfViewModel through Koin in the given ViewModelStoreOwner's store, so
 * repeated calls on one owner return the instance kept there until the owner is cleared.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.feature.bookshelf.presentation.viewmodel.GetBookshelfViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Internal, unlike its sibling providers; construction does no lookup.
 */
internal class BookshelfFragmentGetBookshelfViewModelProvider(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): Function0<GetBookshelfViewModel> {
    override fun invoke(): GetBookshelfViewModel = owner.getViewModel(qualifier, GetBookshelfViewModel::class, parameters)
}
