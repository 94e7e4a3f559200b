/*
 * Streams the downloaded audiobooks for one audiobook id from the use case and exposes them
 * through the read-only listState LiveData. loadDownloadedByAudiobookId collects the flow on the
 * IO dispatcher and posts each list that passes the chapter-count filter to _listState. ViewState
 * and Action plug into BaseViewModel, where onReduceState turns a Success action into a state with
 * isSuccess set.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetDownloadedAudiobookByIdUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

class GeDownloadedAudiobookByIdViewModel(private val getDownloadedAudiobookByIdUseCase: GetDownloadedAudiobookByIdUseCase
): BaseViewModel<GeDownloadedAudiobookByIdViewModel.ViewState, GeDownloadedAudiobookByIdViewModel.Action>(ViewState()) {

    /**
     * Written only by the background collector; callers see it through the read-only listState.
     */
    private val _listState = MutableLiveData<List<AudiobookDomainModel>>()

    val listState: LiveData<List<AudiobookDomainModel>>
        get() = _listState

    fun loadDownloadedByAudiobookId(audiobookId: Int) {
        // Each call starts its own collection in viewModelScope, which keeps running until the
        // ViewModel is cleared; collecting on IO keeps the use case's work off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            getDownloadedAudiobookByIdUseCase.execute(audiobookId)
                .distinctUntilChangedBy {
                    // Only emissions where the first audiobook's chapter count changes get
                    // through, so changes to other fields are dropped. An empty list has no
                    // first audiobook and is keyed as null.
                    it.firstOrNull()?.chapters?.size
                }
                .collect{
                // postValue is needed because this runs on an IO thread; if several lists arrive
                // before the main thread handles them, observers get only the latest.
                _listState.postValue(it)
            }
        }
    }

    data class ViewState(val isSuccess: Boolean = false): BaseViewState

    sealed class Action : BaseAction {
        class Success(val response: List<AudiobookDomainModel>) : Action()
    }

    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Success -> {
                state.copy(isSuccess = true)
            }
        }
    }

}
