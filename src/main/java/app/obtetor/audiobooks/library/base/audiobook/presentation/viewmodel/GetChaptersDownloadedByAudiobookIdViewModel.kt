/*
 * Loads the chapters downloaded for one audiobook and exposes the outcome as view state. The use
 * case runs on the IO dispatcher, and its result becomes a Success or NotFound action passed to
 * the base class's sendAction on the main dispatcher. onReduceState turns each action into a new
 * ViewState copied from the current one, so any field an action does not set carries over.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetChaptersDownloadedByAudiobookIdUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetChaptersDownloadedByAudiobookIdViewModel(private val getChaptersDownloadedByAudiobookIdUseCase: GetChaptersDownloadedByAudiobookIdUseCase):
    BaseViewModel<GetChaptersDownloadedByAudiobookIdViewModel.ViewState, GetChaptersDownloadedByAudiobookIdViewModel.Action>(ViewState()) {


    fun getDownloadedByAudiobookId(audiobookId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = getChaptersDownloadedByAudiobookIdUseCase.execute(audiobookId)
            // Actions are sent from the main dispatcher, not from the IO thread.
            withContext(Dispatchers.Main) {
                // A null result and an empty list are both treated as not found.
                if (!response.isNullOrEmpty()) {
                    sendAction(Action.Success(response))
                } else {
                    sendAction(Action.NotFound(audiobookId))
                }
            }
        }
    }

    override fun onReduceState(viewAction: Action): ViewState {
        return  when (viewAction) {
            is Action.NotFound -> {
                // Only the id and flags change here, so a response list from an earlier success
                // stays in the state. For id 7 with no chapters, the state becomes id 7, notFound
                // true and isSuccess false.
                state.copy(
                    requestAudiobookId = viewAction.requestAudiobookId,
                    notFound = true,
                    isSuccess = false
                )
            }
            is Action.Success -> {
                // Success resets the request id to 0, its default.
                state.copy(
                    requestAudiobookId = 0,
                    notFound = false,
                    isSuccess = true,
                    response = viewAction.responseList
                )
            }
        }
    }

    data class ViewState(
        val requestAudiobookId: Int = 0,
        val notFound: Boolean = false,
        val isSuccess: Boolean = false,
        val response: List<ChapterDomainModel>? = null
    ) : BaseViewState

    sealed class Action : BaseAction {
        class Success(val responseList: List<ChapterDomainModel>) : Action()
        class NotFound(val requestAudiobookId: Int) : Action()
    }
}
