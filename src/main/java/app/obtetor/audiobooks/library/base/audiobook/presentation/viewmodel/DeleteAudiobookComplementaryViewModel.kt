/*
 * Runs the complementary-deletion use case for one audiobook off the main thread, then reports
 * that it finished through the base view model's action and state types.
 * deleteAudiobookComplementary launches on IO, waits for execute to return, switches to Main and
 * sends Success. Success is the only action, and onReduceState turns it into a copy of the state
 * with isSuccess set. The flag starts false, and nothing here sets it back.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.DeleteAudiobookComplementaryUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteAudiobookComplementaryViewModel(
    private val deleteAudiobookComplementaryUseCase: DeleteAudiobookComplementaryUseCase
): BaseViewModel<DeleteAudiobookComplementaryViewModel.ViewState, DeleteAudiobookComplementaryViewModel.Action>(
    initialState = ViewState()
) {

    fun deleteAudiobookComplementary(
        audiobookId: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteAudiobookComplementaryUseCase.execute(
                audiobookId = audiobookId
            ).also {
                // Success is sent only after execute returns, and from the main dispatcher rather
                // than IO.
                withContext(Dispatchers.Main) {
                    sendAction(Action.Success)
                }
            }
        }
    }

    override fun onReduceState(viewAction: Action): ViewState {
        return when(viewAction) {
            is Action.Success -> {
                // Once isSuccess is true it stays true, so repeated successes produce the same
                // state.
                state.copy(isSuccess = true)
            }
        }
    }

    data class ViewState(
        val isSuccess: Boolean = false
    ): BaseViewState

    sealed class Action: BaseAction {
        object Success: Action()
    }
}
