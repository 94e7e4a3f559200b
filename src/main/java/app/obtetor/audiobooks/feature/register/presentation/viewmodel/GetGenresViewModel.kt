/*
 * Loads the list of genres through GetGenresUseCase and exposes the outcome as a single ViewState
 * for the register screen. getGenres sends Loading, runs the use case in viewModelScope, and sends
 * Success with the returned list. If the use case throws, a CoroutineExceptionHandler turns the
 * exception into a NetworkError, TimeoutError or Error action instead. onReduceState maps each
 * Action to a new ViewState built from the current state.
 */
package app.obtetor.audiobooks.feature.register.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.register.domain.usecase.GetGenresUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts from ViewState() with every flag false and no response or throwable, so nothing is shown
 * as loading or failed until getGenres is called.
 */
class GetGenresViewModel(private val getGenresUseCase: GetGenresUseCase) :
    BaseViewModel<GetGenresViewModel.ViewState, GetGenresViewModel.Action>(ViewState()) {

    /**
     * response is non-null only together with isSuccessState, and throwable only together with
     * isErrorState; every other branch of onReduceState sets both back to null.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val isSuccessState: Boolean = false,
        val response: List<IdTitleDomainModel>? = null,
        val isErrorState: Boolean = false,
        val throwable: Throwable? = null,
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Loading : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        /**
         * An empty list is still a Success, so isSuccessState becomes true with an empty response
         * rather than an error state.
         */
        class Success(val response: List<IdTitleDomainModel>) : Action()
        class Error(val throwable: Throwable) : Action()
    }

    // Each action resets every other flag, so only one state is active at a time
    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is Action.Loading -> state.copy(
            isLoadingState = true,
            isNetworkErrorState = false,
            isTimeoutErrorState = false,
            isSuccessState = false,
            response = null,
            isErrorState = false,
            throwable = null,
        )
        is Action.NetworkError -> state.copy(
            isLoadingState = false,
            isNetworkErrorState = true,
            isTimeoutErrorState = false,
            isSuccessState = false,
            response = null,
            isErrorState = false,
            throwable = null,
        )
        is Action.TimeoutError -> state.copy(
            isLoadingState = false,
            isNetworkErrorState = false,
            isTimeoutErrorState = true,
            isSuccessState = false,
            response = null,
            isErrorState = false,
            throwable = null,
        )
        is Action.Success -> state.copy(
            isLoadingState = false,
            isNetworkErrorState = false,
            isTimeoutErrorState = false,
            isSuccessState = true,
            response = viewAction.response,
            isErrorState = false,
            throwable = null,
        )
        is Action.Error -> state.copy(
            isLoadingState = false,
            isNetworkErrorState = false,
            isTimeoutErrorState = false,
            isSuccessState = false,
            response = null,
            isErrorState = true,
            throwable = viewAction.throwable,
        )
    }

    fun getGenres() {
        // Maps exceptions to states: SocketTimeoutException becomes TimeoutError, while
        // NetworkErrorException and UnknownHostException both become NetworkError. Any other
        // throwable becomes Error carrying the original throwable.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            when (throwable) {
                is SocketTimeoutException -> {
                    sendAction(Action.TimeoutError)
                }
                is NetworkErrorException -> {
                    sendAction(Action.NetworkError)
                }
                is UnknownHostException -> {
                    sendAction(Action.NetworkError)
                }
                else -> {
                    sendAction(Action.Error(throwable))
                }
            }
        }
        viewModelScope.launch(exceptionHandler) {
            // Loading is sent before the use case runs, so the screen switches to its loading
            // state first and any earlier response or error is cleared.
            sendAction(Action.Loading)
            val response = getGenresUseCase.execute()
            // Success is sent on the Main dispatcher. If execute throws, this block is never
            // reached, and the state moves from Loading straight to whatever the exception handler
            // sends.
            withContext(Dispatchers.Main) {
                sendAction(Action.Success(response))
            }
        }
    }
}
