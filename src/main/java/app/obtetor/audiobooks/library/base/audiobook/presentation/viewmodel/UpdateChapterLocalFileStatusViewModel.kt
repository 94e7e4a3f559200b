package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.UpdateChapterLocalFileStatusUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateChapterLocalFileStatusViewModel(
    private val updateChapterLocalFileStatusUseCase: UpdateChapterLocalFileStatusUseCase,
) : BaseViewModel<UpdateChapterLocalFileStatusViewModel.ViewState, UpdateChapterLocalFileStatusViewModel.Action>(ViewState()) {

    data class ViewState(
        val isSuccess: Boolean = false,
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Success : Action()
    }

    /**
     * Same flow as the audiobook-wide variant, with chapterId passed through. Success follows only a
     * completed execute.
     */
    fun updateLocalFileStatus(audiobookId: Int, chapterId: Int, localFileStatus: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            updateChapterLocalFileStatusUseCase.execute(audiobookId, chapterId, localFileStatus)
            // Switch back to Main before sending, since the update ran on IO.
            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }
    }

    /**
     * isSuccess is never reset here, so later calls leave it true.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Success -> state.copy(isSuccess = true)
    }
}
