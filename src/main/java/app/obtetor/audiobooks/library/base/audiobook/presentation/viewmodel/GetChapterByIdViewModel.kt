/*
 * Loads one chapter of an audiobook on an IO coroutine and turns the outcome into view state.
 * getById runs the use case, switches to the main dispatcher and sends either a Success action
 * carrying the chapter or a NotFound action. onReduceState maps each Action to a new ViewState by
 * copying the current state. The callPlayerAfterFinish flag travels unchanged from the call,
 * through the action, into the state.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetChapterByIdUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetChapterByIdViewModel(
    private val getChapterByIdUseCase: GetChapterByIdUseCase
) : BaseViewModel<GetChapterByIdViewModel.ViewState, GetChapterByIdViewModel.Action>(ViewState()) {
    /**
     * callPlayerAfterFinishParam defaults to true and plays no part in the lookup; it is carried
     * into whichever action is sent, so the observer receives it next to the result.
     */
    fun getById(
        audiobookId: Int,
        chapterId: Int,
        callPlayerAfterFinishParam: Boolean = true
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = getChapterByIdUseCase.execute(audiobookId, chapterId)
            // The action is sent on the main dispatcher after the IO lookup ends, and a null
            // response is taken to mean the chapter was not found.
            withContext(Dispatchers.Main) {
                if (response != null) {
                    sendAction(Action.Success(response, callPlayerAfterFinishParam))
                } else {
                    sendAction(Action.NotFound(callPlayerAfterFinishParam))
                }
            }
        }
    }

    /**
     * Both branches set isSuccess and isNotFound as opposites and always overwrite response, so a
     * NotFound after a Success clears the earlier chapter to null.
     */
    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.NotFound -> {
                state.copy(
                    isSuccess = false,
                    response = null,
                    isNotFound = true,
                    callPlayerAfterFinish = viewAction.callPlayerAfterFinish
                )
            }
            is Action.Success -> {
                state.copy(
                    isSuccess = true,
                    response = viewAction.response,
                    isNotFound = false,
                    callPlayerAfterFinish = viewAction.callPlayerAfterFinish
                )
            }
        }
    }

    /**
     * The initial state has neither flag set and callPlayerAfterFinish true, the same as getById's
     * default.
     */
    data class ViewState(
        val isSuccess: Boolean = false,
        val response: ChapterDomainModel? = null,
        val isNotFound: Boolean = false,
        val callPlayerAfterFinish: Boolean = true
    ) : BaseViewState

    sealed class Action : BaseAction {
        class Success(
            val response: ChapterDomainModel,
            val callPlayerAfterFinish: Boolean,
        ) : Action()
        class NotFound(
            val callPlayerAfterFinish: Boolean,
        ) : Action()
    }
}
