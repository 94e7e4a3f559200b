/*
 * Saves a chapter's listening progress off the main thread and then flags the screen state as
 * successful. updateProgress runs the use case on the IO dispatcher, then switches to Main to send
 * Success. onReduceState turns that action into a state copy with isSuccess set to true.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.UpdateChapterProgressUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateChapterProgressViewModel(private val useCase: UpdateChapterProgressUseCase) :
    BaseViewModel<UpdateChapterProgressViewModel.ViewState, UpdateChapterProgressViewModel.Action>(ViewState()) {

    sealed class Action : BaseAction {
        object Success : Action()
    }

    data class ViewState(
        val isSuccess: Boolean = false
    ) : BaseViewState

    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Success -> state.copy(isSuccess = true)
        }
    }

    fun updateProgress(audiobookId: Int, chapterId: Int, listenedPosition: Long, isFinish: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase.execute(audiobookId, chapterId, listenedPosition, isFinish)
            // Success is sent on Main only after execute returns, so if the use case throws, the
            // state is never marked successful.
            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }
    }
}
