/*
 * Looks up the chapter most recently listened to for an audiobook and exposes the outcome as
 * ViewState through the BaseViewModel action and reducer cycle. getLastListened runs the use case
 * on the IO dispatcher and switches to Main before sending either Success or NotFound.
 * onReduceState turns each Action into a new ViewState.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterLocalFileType
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetLastChapterListenedByAudiobookIdUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetLastChapterListenedByAudiobookIdViewModel(
    private val getLastChapterListenedByAudiobookIdUseCase: GetLastChapterListenedByAudiobookIdUseCase
) : BaseViewModel<GetLastChapterListenedByAudiobookIdViewModel.ViewState, GetLastChapterListenedByAudiobookIdViewModel.Action>(
    ViewState()
) {

    /**
     * Each call launches its own coroutine and none are cancelled, so when calls overlap, the
     * result that finishes last is the one left in state.
     */
    fun getLastListened(audiobookId: Int, localFileType: Int = ChapterLocalFileType.AUDIOBOOK) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = getLastChapterListenedByAudiobookIdUseCase.execute(audiobookId, localFileType)
            // The action is sent from the Main dispatcher, so state changes happen on the main
            // thread rather than the IO thread.
            withContext(Dispatchers.Main) {
                if (response != null) {
                    sendAction(Action.Success(response))
                } else {
                    sendAction(Action.NotFound)
                }
            }
        }
    }

    /**
     * The two branches keep notFound and isSuccess opposite. NotFound also clears response, so a
     * chapter from an earlier success does not remain visible.
     */
    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Success -> state.copy(
                notFound = false,
                isSuccess = true,
                response = viewAction.response
            )
            is Action.NotFound -> state.copy(
                notFound = true,
                isSuccess = false,
                response = null
            )
        }
    }

    data class ViewState(
        val notFound: Boolean = false,
        val isSuccess: Boolean = false,
        val response: ChapterDomainModel? = null
    ) : BaseViewState

    sealed class Action : BaseAction {
        object NotFound : Action()
        class Success(val response: ChapterDomainModel) : Action()
    }
}
