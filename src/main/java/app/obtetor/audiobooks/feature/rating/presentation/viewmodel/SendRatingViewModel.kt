/*
 * Turns one rating submission into a sequence of view states for an observer. A caller invokes
 * sendRequestData, which publishes Loading, then collects the use case's result flow on the IO
 * dispatcher and maps each result variant to a matching view state. Each state is wrapped in Event
 * and posted to a LiveData that the view reads but cannot write.
 */
package app.obtetor.audiobooks.feature.rating.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.rating.domain.model.SendRatingDomainModel
import app.obtetor.audiobooks.feature.rating.domain.usecase.SendRatingUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendRatingViewModel(
    private val sendRatingUseCase: SendRatingUseCase
) : ViewModel() {

    /**
     * All states except Error are singletons; Error keeps the throwable so the view can inspect
     * the cause.
     */
    sealed class ViewSendRatingStatesLiveData {
        object Loading : ViewSendRatingStatesLiveData()

        object Success : ViewSendRatingStatesLiveData()

        object TokenExpired : ViewSendRatingStatesLiveData()

        object NetworkError : ViewSendRatingStatesLiveData()

        object TimeoutError : ViewSendRatingStatesLiveData()

        data class Error(val throwable: Throwable) : ViewSendRatingStatesLiveData()
    }

    private val _viewSendRatingStatesLiveData = MutableLiveData<Event<ViewSendRatingStatesLiveData>>()
    val viewSendRatingStatesLiveData: LiveData<Event<ViewSendRatingStatesLiveData>> get() = _viewSendRatingStatesLiveData

    fun sendRequestData(sendRatingDomainModel: SendRatingDomainModel) {
        // Posted before the coroutine starts, so it is queued ahead of any result state.
        _viewSendRatingStatesLiveData.postValue(Event(ViewSendRatingStatesLiveData.Loading))
        // viewModelScope cancels collection when the ViewModel is cleared; the IO dispatcher keeps
        // the use-case work off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The when has no else branch, so it must cover every result variant; a new variant
            // needs a new branch.
            sendRatingUseCase.sendRating(sendRatingDomainModel).collect { result ->
                val data: ViewSendRatingStatesLiveData =
                    when (result) {
                        is SendRatingUseCase.SendRatingResult.Success -> {
                            ViewSendRatingStatesLiveData.Success
                        }

                        is SendRatingUseCase.SendRatingResult.Error -> {
                            ViewSendRatingStatesLiveData.Error(throwable = result.throwable)
                        }

                        is SendRatingUseCase.SendRatingResult.NetworkError -> {
                            ViewSendRatingStatesLiveData.NetworkError
                        }

                        is SendRatingUseCase.SendRatingResult.TimeoutError -> {
                            ViewSendRatingStatesLiveData.TimeoutError
                        }

                        is SendRatingUseCase.SendRatingResult.TokenExpired -> {
                            ViewSendRatingStatesLiveData.TokenExpired
                        }
                    }

                // postValue hands delivery to the main thread even from here.
                withContext(Dispatchers.Main) {
                    _viewSendRatingStatesLiveData.postValue((Event(data)))
                }
            }
        }

    }
}
