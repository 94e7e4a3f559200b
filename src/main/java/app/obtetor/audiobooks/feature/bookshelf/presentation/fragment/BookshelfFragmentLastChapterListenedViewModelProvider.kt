/*
 * Resolves GetLastChapterListenedByAudiobookIdViewModel through Koin in the owner's
 * ViewModelStore, which keeps one instance per class and returns it on later calls.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import androidx.lifecycle.ViewModelStoreOwner
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetLastChapterListenedByAudiobookIdViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * parameters, if given, is used by Koin only when the model is first created in that store.
 */
class BookshelfFragmentLastChapterListenedViewModelProvider(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): Function0<GetLastChapterListenedByAudiobookIdViewModel> {
    override fun invoke(): GetLastChapterListenedByAudiobookIdViewModel = owner.getViewModel(qualifier, GetLastChapterListenedByAudiobookIdViewModel::class, parameters)
}
