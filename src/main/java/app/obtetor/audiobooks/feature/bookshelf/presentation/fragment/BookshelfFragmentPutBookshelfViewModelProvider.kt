/*
 * Resolves PutBookshelfViewModel through Koin in the owner's ViewModelStore; as a Function0 it
 * suits lazy delegation, so lookup waits until first use.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.feature.bookshelf.presentation.viewmodel.PutBookshelfViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * qualifier picks among several PutBookshelfViewModel definitions; null takes the default one.
 */
class BookshelfFragmentPutBookshelfViewModelProvider(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): Function0<PutBookshelfViewModel> {
    override fun invoke(): PutBookshelfViewModel = owner.getViewModel(qualifier, PutBookshelfViewModel::class, parameters)
}
