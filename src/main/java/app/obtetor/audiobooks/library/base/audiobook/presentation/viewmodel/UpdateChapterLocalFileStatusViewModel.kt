package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.UpdateChapterLocalFileStatusUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.launch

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
        // Started on Main (Room runs the update off it), so updates reach Room in call order: a download's
        // "in progress" (1) cannot land after its "downloaded" (2), as two IO coroutines could.
        viewModelScope.launch {
            updateChapterLocalFileStatusUseCase.execute(audiobookId, chapterId, localFileStatus)
            sendAction(Action.Success)
        }
    }

    /**
     * isSuccess is never reset here, so later calls leave it true.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Success -> state.copy(isSuccess = true)
    }
}
