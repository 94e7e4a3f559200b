/*
 * Stores a chapter's local file size through the use case on an IO coroutine, then switches to the
 * main dispatcher to emit a Success action. The reducer copies the state with isSuccess set to
 * true, so observers learn only that a write finished, not which chapter or size.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.UpdateChapterLocalFileSizeUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateChapterLocalFileSizeViewModel(
    private val updateChapterLocalFileSizeUseCase: UpdateChapterLocalFileSizeUseCase
) : BaseViewModel<UpdateChapterLocalFileSizeViewModel.ViewState, UpdateChapterLocalFileSizeViewModel.Action>(
    ViewState()
) {
    data class ViewState(val isSuccess: Boolean = false) : BaseViewState

    sealed class Action : BaseAction {
        object Success : Action()
    }

    /**
     * The chapter is identified by both audiobookId and id, and the values go straight to the use
     * case without checks, so a zero or negative size passes through unchanged.
     */
    fun updateLocalFileSize(audiobookId: Int, id: Int, localFileSize: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            updateChapterLocalFileSizeUseCase.execute(audiobookId, id, localFileSize)

            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }
    }

    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Success -> state.copy(isSuccess = true)
        }
    }
}
