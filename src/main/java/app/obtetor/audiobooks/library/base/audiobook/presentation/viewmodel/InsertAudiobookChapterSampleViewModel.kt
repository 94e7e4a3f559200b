/*
 * Inserts a sample chapter through a use case on the IO dispatcher, then switches to Main to send
 * Success, which the reducer turns into isSuccess = true.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.InsertAudiobookChapterSampleUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InsertAudiobookChapterSampleViewModel(
    private val insertAudiobookChapterSampleUseCase: InsertAudiobookChapterSampleUseCase
) : BaseViewModel<InsertAudiobookChapterSampleViewModel.ViewState, InsertAudiobookChapterSampleViewModel.Action>(
    ViewState()
) {

    /**
     * Success is sent only after execute returns. If execute throws, no action is sent and
     * isSuccess keeps its previous value.
     */
    fun insertSample(chapterDomainModel: ChapterDomainModel) {
        viewModelScope.launch(Dispatchers.IO) {
            insertAudiobookChapterSampleUseCase.execute(chapterDomainModel)
            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }
    }

    /**
     * Nothing here sets isSuccess back to false, so after the first successful insert it stays
     * true for later calls.
     */
    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Success -> state.copy(
                isSuccess = true,
            )
        }
    }

    data class ViewState(
        val isSuccess: Boolean = false
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Success : Action()
    }
}
