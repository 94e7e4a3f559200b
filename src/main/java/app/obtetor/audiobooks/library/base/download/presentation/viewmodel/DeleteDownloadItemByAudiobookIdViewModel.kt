/*
 * Deletes the downloaded items of one audiobook and reports when that is done. delete runs the use
 * case on the IO dispatcher inside viewModelScope, so the work is cancelled along with the
 * ViewModel. It then switches to the main dispatcher to send Action.Finished, which onReduceState
 * turns into a ViewState with isFinished set.
 */
package app.obtetor.audiobooks.library.base.download.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.download.domain.usecase.DeleteDownloadItemByAudiobookIdUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteDownloadItemByAudiobookIdViewModel(
    private val deleteDownloadItemByAudiobookIdUseCase: DeleteDownloadItemByAudiobookIdUseCase
) : BaseViewModel<DeleteDownloadItemByAudiobookIdViewModel.ViewState, DeleteDownloadItemByAudiobookIdViewModel.Action>(
    initialState = ViewState()
) {

    fun delete(audiobookId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteDownloadItemByAudiobookIdUseCase.execute(audiobookId)
            // The action is sent only after execute returns; if execute throws, this step is
            // skipped and isFinished stays false.
            withContext(Dispatchers.Main) {
                sendAction(Action.Finished)
            }
        }
    }

    /**
     * Finished is the only action, and nothing resets isFinished, so once one delete has finished
     * it stays true for later calls.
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
