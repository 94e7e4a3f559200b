/*
 * Fetches a limited list of recommended audiobooks through the use case and exposes each outcome
 * to the UI as a view state wrapped in Event. Calling getRecommended posts Loading, then collects
 * the use case's flow on the IO dispatcher, maps each result to the matching state and posts it.
 * Observers read only the public LiveData, while the mutable one stays private.
 */
package app.obtetor.audiobooks.feature.bestsellers.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.bestsellers.domain.usecase.GetRecommendedUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetRecommendedViewModel(
    private val getRecommendedUseCase: GetRecommendedUseCase
) : ViewModel() {

  private val _viewGetRecommendedStatesLiveData = MutableLiveData<Event<ViewGetRecommendedStatesLiveData>>()
  val viewGetRecommendedStatesLiveData : LiveData<Event<ViewGetRecommendedStatesLiveData>> = _viewGetRecommendedStatesLiveData

  /**
   * The limit, 10 by default, goes to the use case unchanged, and each call launches its own
   * collection in viewModelScope.
   */
  fun getRecommended(limit:Int = 10){
    // Loading is posted before the coroutine starts, so it is queued ahead of any result.
    _viewGetRecommendedStatesLiveData.postValue(Event(ViewGetRecommendedStatesLiveData.Loading))

    viewModelScope.launch(Dispatchers.IO) {
      // Every emission of the flow yields one state, so one Loading can be followed by several
      // results.
      getRecommendedUseCase.getRecommended(limit = limit).collect { result ->
        val viewGetRecommendedStatesLiveData = when(result){
          is GetRecommendedUseCase.GetRecommendedResult.Success -> ViewGetRecommendedStatesLiveData.Success(result.recommendedList)
          is GetRecommendedUseCase.GetRecommendedResult.Error -> ViewGetRecommendedStatesLiveData.Error(result.throwable)
          GetRecommendedUseCase.GetRecommendedResult.Empty -> ViewGetRecommendedStatesLiveData.Empty
          GetRecommendedUseCase.GetRecommendedResult.NetworkError -> ViewGetRecommendedStatesLiveData.NetworkError
          GetRecommendedUseCase.GetRecommendedResult.TimeoutError -> ViewGetRecommendedStatesLiveData.TimeoutError
          GetRecommendedUseCase.GetRecommendedResult.TokenExpired -> ViewGetRecommendedStatesLiveData.TokenExpired
        }

        // The state is posted from the main dispatcher, and observers receive it on the main
        // thread.
        withContext(Dispatchers.Main){
          _viewGetRecommendedStatesLiveData.postValue(Event(viewGetRecommendedStatesLiveData))
        }
      }
    }
  }

  /**
   * Loading comes only from getRecommended, while every other state mirrors the use case result of
   * the same name.
   */
  sealed class ViewGetRecommendedStatesLiveData {
    object Loading : ViewGetRecommendedStatesLiveData()
    data class Success(val list: List<AudiobookDomainModel>) : ViewGetRecommendedStatesLiveData()
    object Empty : ViewGetRecommendedStatesLiveData()
    data class Error(val throwable: Throwable) : ViewGetRecommendedStatesLiveData()
    object TokenExpired : ViewGetRecommendedStatesLiveData()
    object NetworkError: ViewGetRecommendedStatesLiveData()
    object TimeoutError: ViewGetRecommendedStatesLiveData()
  }
}
