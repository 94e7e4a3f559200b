/*
 * Applies a local file status keyed by audiobook id through the use case, then records success in
 * the view state. The write runs on the IO dispatcher inside viewModelScope, and the success
 * action is sent from Main.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.UpdateChapterLocalFileStatusByAudiobookIdUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateChapterLocalFileStatusByAudiobookIdViewModel(
    private val updateChapterLocalFileStatusByAudiobookIdUseCase: UpdateChapterLocalFileStatusByAudiobookIdUseCase,
) : BaseViewModel<UpdateChapterLocalFileStatusByAudiobookIdViewModel.ViewState, UpdateChapterLocalFileStatusByAudiobookIdViewModel.Action>(ViewState()) {

    /**
     * Starts false, and with Success as the only action the reducer can only set it to true, so it
     * never returns to false.
     */
    data class ViewState(
        val isSuccess: Boolean = false,
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Success : Action()
    }

    fun updateLocalFileStatus(audiobookId: Int, localFileStatus: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // If execute throws or the coroutine is cancelled first, sendAction is never reached,
            // so Success means the use case returned.
            updateChapterLocalFileStatusByAudiobookIdUseCase.execute(audiobookId, localFileStatus)
            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }
    }

    /**
     * The when is exhaustive over the sealed Action, so a new action needs its own branch here.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Success -> state.copy(isSuccess = true)
    }
}
