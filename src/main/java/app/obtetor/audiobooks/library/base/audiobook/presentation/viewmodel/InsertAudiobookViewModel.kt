/*
 * Inserts an audiobook model through its use case and reports success or failure as view-state
 * flags. Each insertAudiobook call launches its own coroutine on the IO dispatcher and returns at
 * once, so overlapping calls each send an action and whichever finishes last decides the state.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.InsertAudiobookUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InsertAudiobookViewModel(
    private val insertAudiobookUseCase: InsertAudiobookUseCase
) : BaseViewModel<InsertAudiobookViewModel.ViewState, InsertAudiobookViewModel.Action>(
    ViewState()
) {

    data class ViewState(
        val isSuccess: Boolean = false,
        val isError: Boolean = false
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Success : Action()
        object Error : Action()
    }

    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Success -> state.copy(isSuccess = true, isError = false)
        is Action.Error -> state.copy(isSuccess = false, isError = true)
    }

    fun insertAudiobook(audiobookDomainModel: AudiobookDomainModel) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = insertAudiobookUseCase.execute(audiobookDomainModel)
            // Switches back to the main dispatcher so the action is sent from there rather than
            // from the IO thread.
            withContext(Dispatchers.Main) {
                // A response of 1 sends Success; 0 or any negative value sends Error, leaving
                // isSuccess false.
                when (response > 0) {
                    true -> sendAction(Action.Success)
                    false -> sendAction(Action.Error)
                }
            }
        }
    }
}
