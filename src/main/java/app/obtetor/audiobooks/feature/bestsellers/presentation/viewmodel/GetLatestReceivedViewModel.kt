/*
 * Turns the latest-received audiobook query into a stream of view states for the UI. Each call to
 * getLatestReceived first publishes Loading. It then collects the use case's flow on the IO
 * dispatcher, maps each result onto one ViewGetLatestReceivedStatesLiveData case and publishes it
 * from the main dispatcher. Observers see only the read-only LiveData, and every state is wrapped
 * in Event before it is posted.
 */
package app.obtetor.audiobooks.feature.bestsellers.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.bestsellers.domain.usecase.GetLatestReceivedUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetLatestReceivedViewModel internal constructor(
    private val useCase: GetLatestReceivedUseCase
) : ViewModel() {
    private val _viewGetLatestReceivedStatesLiveData = MutableLiveData<Event<ViewGetLatestReceivedStatesLiveData>>()
    val viewGetLatestReceivedStatesLiveData: LiveData<Event<ViewGetLatestReceivedStatesLiveData>> = _viewGetLatestReceivedStatesLiveData

    /**
     * The limit is passed unchanged to the use case and is 10 when omitted. Each call launches its
     * own coroutine, so overlapping calls post interleaved states to the same LiveData.
     */
    fun getLatestReceived(limit: Int = 10) {
        _viewGetLatestReceivedStatesLiveData.postValue(Event(ViewGetLatestReceivedStatesLiveData.Loading))

        // Because the coroutine runs in viewModelScope, collection stops when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            useCase.getLatestReceived(limit = limit).collect{ result ->
                val data = when(result) {
                    is GetLatestReceivedUseCase.GetLatestReceivedResult.Success -> ViewGetLatestReceivedStatesLiveData.Success(list = result.latestReceivedList)
                    is GetLatestReceivedUseCase.GetLatestReceivedResult.Error -> ViewGetLatestReceivedStatesLiveData.Error(throwable = result.throwable)
                    // The when is an expression with no else branch, so the compiler requires a
                    // branch for every result case, and a new result case needs a matching state
                    // here.
                    GetLatestReceivedUseCase.GetLatestReceivedResult.Empty -> ViewGetLatestReceivedStatesLiveData.Empty
                    GetLatestReceivedUseCase.GetLatestReceivedResult.NetworkError -> ViewGetLatestReceivedStatesLiveData.NetworkError
                    GetLatestReceivedUseCase.GetLatestReceivedResult.TimeoutError -> ViewGetLatestReceivedStatesLiveData.TimeoutError
                    GetLatestReceivedUseCase.GetLatestReceivedResult.TokenExpired -> ViewGetLatestReceivedStatesLiveData.TokenExpired
                }

                withContext(Dispatchers.Main) {
                    _viewGetLatestReceivedStatesLiveData.postValue(Event(data))
                }
            }
        }
    }

    /**
     * Loading is the only state not mapped from a use-case result, and only Error and Success
     * carry data.
     */
    sealed class ViewGetLatestReceivedStatesLiveData {
        object Loading : ViewGetLatestReceivedStatesLiveData()
        object Empty: ViewGetLatestReceivedStatesLiveData()
        object TokenExpired : ViewGetLatestReceivedStatesLiveData()
        object TimeoutError : ViewGetLatestReceivedStatesLiveData()
        object NetworkError : ViewGetLatestReceivedStatesLiveData()
        data class Error(val throwable: Throwable) : ViewGetLatestReceivedStatesLiveData()
        data class Success(val list: List<AudiobookDomainModel>): ViewGetLatestReceivedStatesLiveData()
    }
}
