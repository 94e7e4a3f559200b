/*
 * Deletes the download of a single chapter and signals completion through its view state. delete
 * calls the use case on the IO dispatcher within viewModelScope, then moves to the main dispatcher
 * to send Action.Finished. onReduceState handles that action by copying the state with isFinished
 * set to true.
 */
package app.obtetor.audiobooks.library.base.download.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.download.domain.usecase.DeleteDownloadItemByChapterIdUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteDownloadItemByChapterIdViewModel(
    private val deleteDownloadItemByChapterIdUseCase: DeleteDownloadItemByChapterIdUseCase
) : BaseViewModel<DeleteDownloadItemByChapterIdViewModel.ViewState, DeleteDownloadItemByChapterIdViewModel.Action>(
    initialState = ViewState()
) {

    fun delete(chapterId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteDownloadItemByChapterIdUseCase.execute(chapterId)
            // This is reached only after execute completes normally; an exception from execute
            // ends the coroutine before Finished is sent.
            withContext(Dispatchers.Main) {
                sendAction(Action.Finished)
            }
        }
    }

    /**
     * The when needs no else branch because Finished is the only subclass of the sealed Action;
     * isFinished is never cleared once set.
     */
    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Finished -> state.copy(
                isFinished = true
            )
        }
    }

    data class ViewState(
        val isFinished: Boolean = false
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Finished : Action()
    }
}
