/*
 * Function object that, when invoked, fetches an
 * UpdateChapterLocalFileStatusByAudiobookIdViewModel from Koin, scoped to the supplied
 * ViewModelStoreOwner, with optional qualifier and injection parameters passed through unchanged.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileStatusByAudiobookIdViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ChaptersFragmentUpdateChapterLocalFileStatusByAudiobookIdViewModelProvider(
  private val owner: ViewModelStoreOwner,
  private val qualifier: Qualifier?,
  private val function: ParametersDefinition?,
) : () -> ViewModel {
  /**
   * The return type is the base ViewModel, so the caller must cast it to the concrete type before
   * use.
   */
  override fun invoke(): ViewModel = owner.getViewModel(qualifier, clazz =
      UpdateChapterLocalFileStatusByAudiobookIdViewModel::class, parameters = function)
}
