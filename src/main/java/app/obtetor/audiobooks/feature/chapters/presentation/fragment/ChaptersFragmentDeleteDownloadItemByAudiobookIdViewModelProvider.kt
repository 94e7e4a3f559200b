/*
 * Resolves a DeleteDownloadItemByAudiobookIdViewModel through Koin when invoked, using the given
 * owner, optional qualifier and optional parameters, so it can serve as a () -> ViewModel factory.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DeleteDownloadItemByAudiobookIdViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ChaptersFragmentDeleteDownloadItemByAudiobookIdViewModelProvider(
  private val owner: ViewModelStoreOwner,
  private val qualifier: Qualifier?,
  private val function: ParametersDefinition?,
) : () -> ViewModel {
  /**
   * The result is typed only as ViewModel, so callers must cast; the owner's ViewModelStore
   * decides whether an existing instance is reused.
   */
  override fun invoke(): ViewModel = owner.getViewModel(qualifier, clazz =
      DeleteDownloadItemByAudiobookIdViewModel::class, parameters = function)
}
