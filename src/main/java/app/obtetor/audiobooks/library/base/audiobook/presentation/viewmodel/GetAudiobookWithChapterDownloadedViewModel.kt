/*
 * Runs GetAudiobookWithChapterDownloadedUseCase and exposes the outcome as a ViewState. Calling
 * getDownloaded runs the use case on the IO dispatcher. It then switches to the main dispatcher to
 * send either a Success or a NotFound action, and onReduceState maps that action onto a copy of
 * the current state. Until getDownloaded has finished, the state keeps its defaults, with both
 * flags false.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetAudiobookWithChapterDownloadedUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetAudiobookWithChapterDownloadedViewModel(
    private val getAudiobookWithChapterDownloadedUseCase: GetAudiobookWithChapterDownloadedUseCase
): BaseViewModel<GetAudiobookWithChapterDownloadedViewModel.ViewState, GetAudiobookWithChapterDownloadedViewModel.Action>(ViewState()){

    /**
     * When both flags are false, no result has arrived yet; each action sets exactly one of them
     * to true.
     */
    data class ViewState(
        val isSuccess: Boolean = false,
        val response: List<AudiobookDomainModel>? = null,
        val isNotFound: Boolean = false
    ): BaseViewState

    sealed class Action: BaseAction{
        class Success(val response: List<AudiobookDomainModel>) : Action()
        object NotFound : Action()
    }

    override fun onReduceState(viewAction: Action): ViewState = when(viewAction){
        is Action.Success -> this.state.copy(isSuccess = true, response = viewAction.response, isNotFound = false)
        is Action.NotFound -> this.state.copy(isSuccess = false, response = null, isNotFound = true)
    }

    fun getDownloaded(){
        viewModelScope.launch(Dispatchers.IO) {
            val models = getAudiobookWithChapterDownloadedUseCase.execute()
            withContext(Dispatchers.Main){
                // An empty list is reported as NotFound, so a state with isSuccess true never
                // holds an empty response.
                if (models.isNotEmpty()){
                    sendAction(Action.Success(models))
                } else {
                    sendAction(Action.NotFound)
                }
            }
        }
    }
}
