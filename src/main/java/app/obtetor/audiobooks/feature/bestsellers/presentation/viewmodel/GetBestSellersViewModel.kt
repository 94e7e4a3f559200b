/*
 * Exposes best-seller loading to the UI. getBestSellers posts Loading, then collects the use
 * case's result flow on an IO coroutine tied to the ViewModel's lifetime. It maps each collected
 * result to a view state and posts it wrapped in Event. Observers see only the read-only LiveData,
 * while writes go through the private mutable one.
 */
package app.obtetor.audiobooks.feature.bestsellers.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.feature.bestsellers.domain.usecase.GetBestSellersUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetBestSellersViewModel internal constructor(private val getBestSellersUseCase: GetBestSellersUseCase) : ViewModel() {
    private val _viewGetBestSellersStatesLiveData =
        MutableLiveData<Event<ViewGetBestSellersStatesLiveData>>()
    val viewGetBestSellersStatesLiveData: LiveData<Event<ViewGetBestSellersStatesLiveData>> get() = _viewGetBestSellersStatesLiveData

    /**
     * The limit is passed unchanged to the use case, defaulting to 10. Each call launches a new
     * collection.
     */
    fun getBestSellers(limit: Int = 10) {
        // postValue hands delivery to the main thread, so this works from whichever thread calls
        // getBestSellers.
        _viewGetBestSellersStatesLiveData.postValue(Event(ViewGetBestSellersStatesLiveData.Loading))
        viewModelScope.launch(Dispatchers.IO) {
            // The when below has no else branch, so a new result subtype in the use case fails to
            // compile until it is mapped here.
            getBestSellersUseCase.getBestSellers(limit).collect { result ->
                // Map the use case result to a view state before switching to the main thread
                val state = when (result) {
                    is GetBestSellersUseCase.GetBestSellersResult.Success -> {
                        ViewGetBestSellersStatesLiveData.Success(
                            result.bestSellersList
                        )
                    }

                    is GetBestSellersUseCase.GetBestSellersResult.Error -> {
                        ViewGetBestSellersStatesLiveData.Error(
                            result.throwable
                        )
                    }

                    GetBestSellersUseCase.GetBestSellersResult.Empty ->
                        ViewGetBestSellersStatesLiveData.Empty

                    GetBestSellersUseCase.GetBestSellersResult.NetworkError ->
                        // NetworkError
                        ViewGetBestSellersStatesLiveData.NetworkError

                    GetBestSellersUseCase.GetBestSellersResult.TimeoutError ->
                        // TimeoutError
                        ViewGetBestSellersStatesLiveData.TimeoutError

                    GetBestSellersUseCase.GetBestSellersResult.TokenExpired ->
                        // TokenExpired
                        ViewGetBestSellersStatesLiveData.TokenExpired
                }
                // Even on the main thread, postValue defers delivery, so if several states are
                // posted before it runs, observers get only the last one.
                withContext(Dispatchers.Main) {
                    _viewGetBestSellersStatesLiveData.postValue(Event(state))
                }
            }
        }
    }

    /**
     * States delivered to observers: Success carries the list and Error the throwable, while the
     * rest are singletons with no data.
     */
    sealed class ViewGetBestSellersStatesLiveData {
        data class Success(val list: List<AudiobookDomainModel>) : ViewGetBestSellersStatesLiveData()
        data class Error(val throwable: Throwable) : ViewGetBestSellersStatesLiveData()
        object Loading : ViewGetBestSellersStatesLiveData()
        object TokenExpired : ViewGetBestSellersStatesLiveData()
        object NetworkError : ViewGetBestSellersStatesLiveData()
        object TimeoutError : ViewGetBestSellersStatesLiveData()
        object Empty : ViewGetBestSellersStatesLiveData()
    }
}
