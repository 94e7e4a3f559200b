/*
 * Sends a list of bookshelf order models through the put-bookshelf use case and turns each result
 * it emits into a view state for the UI. The use case returns a flow, and each emitted result maps
 * one to one onto a sealed state. Each state is wrapped in a new Event and posted to LiveData that
 * the UI observes. Each call launches its own coroutine, so calls made close together can run at
 * the same time.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.feature.bookshelf.domain.model.BookshelfOrderDomainModel
import app.obtetor.audiobooks.feature.bookshelf.domain.usecase.PutBookshelfUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PutBookshelfViewModel(
    private val putBookshelfUseCase: PutBookshelfUseCase,
) : ViewModel() {

    /**
     * Only this class writes states; observers get the read-only LiveData below.
     */
    private val _viewPutBookshelfStatesLiveData =
        MutableLiveData<Event<ViewPutBookshelfStatesLiveData>>()
    val viewPutBookshelfStatesLiveData: LiveData<Event<ViewPutBookshelfStatesLiveData>> =
        _viewPutBookshelfStatesLiveData

    fun putBookshelf(list: List<BookshelfOrderDomainModel>) {
        // The work runs in viewModelScope, so collection stops when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // The flow may emit several results, and each one posts its own state in the order
            // emitted.
            putBookshelfUseCase.putBookshelf(list).collect { networkState ->
                val result = when (networkState) {
                    is PutBookshelfUseCase.PutBookshelfResult.Success -> ViewPutBookshelfStatesLiveData.Success
                    is PutBookshelfUseCase.PutBookshelfResult.Error -> ViewPutBookshelfStatesLiveData.Error(
                        networkState.throwable
                    )
                    // These three results are singleton objects, so they are matched by equality
                    // rather than with an is check.
                    PutBookshelfUseCase.PutBookshelfResult.NetworkError -> ViewPutBookshelfStatesLiveData.NetworkError
                    PutBookshelfUseCase.PutBookshelfResult.TimeoutError -> ViewPutBookshelfStatesLiveData.TimeoutError
                    PutBookshelfUseCase.PutBookshelfResult.TokenExpired -> ViewPutBookshelfStatesLiveData.TokenExpired
                }
                // Mapping happens on the IO dispatcher, then posting switches to the main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    _viewPutBookshelfStatesLiveData.postValue(
                        Event(
                            result
                        )
                    )
                }
            }
        }
    }

    /**
     * Only Error carries data, the throwable; the other states are data-free singletons.
     */
    sealed class ViewPutBookshelfStatesLiveData {
        object Success : ViewPutBookshelfStatesLiveData()
        object NetworkError : ViewPutBookshelfStatesLiveData()
        object TimeoutError : ViewPutBookshelfStatesLiveData()
        object TokenExpired : ViewPutBookshelfStatesLiveData()
        data class Error(val throwable: Throwable) : ViewPutBookshelfStatesLiveData()
    }
}
