/*
 * Looks up one audiobook by id and turns the result into view state. getById runs the use case on
 * the IO dispatcher, switches to the main thread, wraps the result in a Success or NotFound action
 * and passes it to sendAction from BaseViewModel. onReduceState then derives the next ViewState
 * from the current state and that action.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetAudiobookByIdUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetAudiobookByIdViewModel(private val getAudiobookByIdUseCase: GetAudiobookByIdUseCase) :
    BaseViewModel<GetAudiobookByIdViewModel.ViewState, GetAudiobookByIdViewModel.Action>(ViewState()) {

    fun getById(audiobookId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val audiobook = getAudiobookByIdUseCase.execute(audiobookId)

            withContext(Dispatchers.Main) {
                // A null result from the use case becomes NotFound; the if/else is an expression
                // whose Action is handed to sendAction through let.
                if (audiobook != null) {
                    Action.Success(audiobook)
                } else {
                    Action.NotFound
                }.let { action ->
                    sendAction(action)
                }
            }
        }
    }

    data class ViewState(
        val isSuccess: Boolean = false,
        val response: AudiobookDomainModel? = null,
        val isNotFound: Boolean = false
    ) : BaseViewState

    sealed class Action : BaseAction {
        class Success(val response: AudiobookDomainModel) : Action()
        object NotFound : Action()
    }

    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is Action.Success -> {
            // Both branches set all three fields, so a Success after an earlier NotFound clears
            // isNotFound, and a NotFound drops the previous response.
            state.copy(isSuccess = true, response = viewAction.response, isNotFound = false)
        }
        is Action.NotFound -> state.copy(isSuccess = false, isNotFound = true, response = null)
    }
}
