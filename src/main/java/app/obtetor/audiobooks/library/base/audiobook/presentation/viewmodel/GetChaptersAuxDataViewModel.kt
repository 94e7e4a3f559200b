/*
 * Fills in auxiliary data for a list of an audiobook's chapters on an IO coroutine and publishes
 * the result as view state. fillChaptersAuxData passes a mutable copy of the list to the use case.
 * It then sends one Success action on the main dispatcher, and onReduceState stores that action's
 * list in response.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetChaptersAuxDataUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetChaptersAuxDataViewModel(
    private val getChaptersAuxDataUseCase: GetChaptersAuxDataUseCase
) : BaseViewModel<GetChaptersAuxDataViewModel.ViewState, GetChaptersAuxDataViewModel.Action>(ViewState()) {
    fun fillChaptersAuxData(
        audiobookId: Int,
        chapters: List<ChapterDomainModel>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // toMutableList builds a new list, so the use case never receives the caller's own
            // list object.
            val response = getChaptersAuxDataUseCase.execute(audiobookId, chapters.toMutableList())
            withContext(Dispatchers.Main) {
                sendAction(Action.Success(response))
            }
        }
    }

    /**
     * Success is the only action, so every result, including a null list, replaces response; there
     * is no separate failure state.
     */
    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Success -> {
                state.copy(
                    response = viewAction.responseList
                )
            }
        }
    }

    /**
     * response stays null until the first Success arrives, and a Success carrying null sets it
     * back to null.
     */
    data class ViewState(
        val response: List<ChapterDomainModel>? = null
    ) : BaseViewState

    sealed class Action : BaseAction {
        class Success(
            val responseList: List<ChapterDomainModel>?,
        ) : Action()
    }
}
