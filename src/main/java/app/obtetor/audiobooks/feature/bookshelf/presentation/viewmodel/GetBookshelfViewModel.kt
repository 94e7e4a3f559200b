package app.obtetor.audiobooks.feature.bookshelf.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.bookshelf.domain.usecase.GetBookshelfUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel to handle the get list of books to bookshelf
 *
 * @property getBookshelfUseCase Use case that loads the bookshelf
 */
internal class GetBookshelfViewModel(
    private val getBookshelfUseCase: GetBookshelfUseCase
) : ViewModel() {

    /**
     * Private livedata that changes value on get bookshelf response, used to update live data in
     * the UI
     */
    private val _viewGetBookshelfStatesLiveData = MutableLiveData<Event<ViewGetBookshelfStatesLiveData>>()

    /**
     * Public livedata that changes value on get bookshelf response, used to update live data in
     * the UI
     */
    val viewGetBookshelfStatesLiveData: LiveData<Event<ViewGetBookshelfStatesLiveData>> get() = _viewGetBookshelfStatesLiveData

    /**
     * Function to call the get bookshelf use case
     */
    fun getBookshelf() {
        // Loading is posted before the coroutine starts, so it is queued ahead of any result.
        // postValue hands each value to the main thread later, and if several are posted before it
        // runs, only the last one is dispatched.
        _viewGetBookshelfStatesLiveData.postValue(Event(ViewGetBookshelfStatesLiveData.Loading))
        // The collection runs in viewModelScope, so it is cancelled when this ViewModel is
        // cleared. The flow is collected on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            // The flow may emit more than once, and each emission becomes its own Event for the
            // UI.
            getBookshelfUseCase.getBookshelf().collect {
                // Each emission is mapped and posted from the main dispatcher.
                withContext(Dispatchers.Main) {
                    _viewGetBookshelfStatesLiveData.postValue(
                        Event(
                            when (it) {
                                is GetBookshelfUseCase.GetBookshelfResult.Success -> ViewGetBookshelfStatesLiveData.Success(it.bookshelfList)
                                is GetBookshelfUseCase.GetBookshelfResult.Error -> ViewGetBookshelfStatesLiveData.Error(it.throwable)
                                // The object results are matched by equality rather than with is.
                                // The when has no else branch, so every result type must have a
                                // case here for it to compile.
                                GetBookshelfUseCase.GetBookshelfResult.Empty -> ViewGetBookshelfStatesLiveData.Empty
                                GetBookshelfUseCase.GetBookshelfResult.NetworkError -> ViewGetBookshelfStatesLiveData.NetworkError
                                GetBookshelfUseCase.GetBookshelfResult.TimeoutError -> ViewGetBookshelfStatesLiveData.TimeoutError
                                GetBookshelfUseCase.GetBookshelfResult.TokenExpired -> ViewGetBookshelfStatesLiveData.TokenExpired
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Sealed class that represents the live data states to update in the UI after a get bookshelf
     * response
     */
    sealed class ViewGetBookshelfStatesLiveData {

        /**
         * Object to notify that the get bookshelf call is loading
         */
        object Loading : ViewGetBookshelfStatesLiveData()

        /**
         * Success object to notify that the get bookshelf call is successful
         *
         * @property list The bookshelf audiobooks list
         */
        data class Success(val list: List<AudiobookDomainModel>) : ViewGetBookshelfStatesLiveData()

        /**
         * Error object to notify that the get bookshelf call is not successful
         *
         * @property throwable The throwable found from the get bookshelf call
         */
        data class Error(val throwable: Throwable) : ViewGetBookshelfStatesLiveData()

        /**
         * Object to notify that the session is expired
         */
        object TokenExpired : ViewGetBookshelfStatesLiveData()

        /**
         * Object to notify that exists a network error with the client device
         */
        object NetworkError : ViewGetBookshelfStatesLiveData()

        /**
         * Object to notify that exists a timeout error with the client device
         */
        object TimeoutError : ViewGetBookshelfStatesLiveData()

        /**
         * Object to notify that the bookshelf is empty
         */
        object Empty : ViewGetBookshelfStatesLiveData()
    }
}
