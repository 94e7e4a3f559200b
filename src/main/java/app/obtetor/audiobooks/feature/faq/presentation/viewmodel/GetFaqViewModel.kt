/*
 * Loads the FAQ list and exposes its status as one immutable ViewState. onLoadData launches the
 * use case in viewModelScope and sends Loading before the call and Success after it. Exceptions
 * thrown by the call reach a handler that turns them into a timeout, network or generic error
 * action. onReduceState maps each Action to a new state copied from the current one.
 */
package app.obtetor.audiobooks.feature.faq.presentation.viewmodel

import android.accounts.NetworkErrorException

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.feature.faq.domain.model.FaqResponseModel
import app.obtetor.audiobooks.feature.faq.domain.usecase.GetFaqUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetFaqViewModel(
    internal val getFaqUseCase: GetFaqUseCase
) : BaseViewModel<GetFaqViewModel.ViewState, GetFaqViewModel.Action>(ViewState()) {

    override fun onLoadData() {
        // Handles exceptions not caught inside the launched coroutine. UnknownHostException and
        // NetworkErrorException both map to NetworkError, so the view cannot tell them apart.
        val coroutineExceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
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

        viewModelScope.launch(coroutineExceptionHandler) {
            sendAction(Action.Loading)
            // If execute throws, Success is never sent and the handler runs instead, so the
            // Loading state is replaced by an error state.
            val response = getFaqUseCase.execute()
            withContext(Dispatchers.Main) {
                sendAction(Action.Success(response))
            }
        }
    }

    override fun onReduceState(viewAction: Action): ViewState {
        // Loading sets only isLoadingState, so a previous response or error flag stays visible
        // during a reload. Every other action sets all seven fields and leaves exactly one outcome
        // flag true.
        return when (viewAction) {
            is Action.Loading -> state.copy(
                isLoadingState = true
            )
            is Action.Success -> state.copy(
                isLoadingState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                isSuccessState = true,
                response = viewAction.response,
                isErrorState = false,
                throwable = null
            )
            is Action.NetworkError -> state.copy(
                isLoadingState = false,
                isNetworkErrorState = true,
                isTimeoutErrorState = false,
                isSuccessState = false,
                response = null,
                isErrorState = false,
                throwable = null
            )
            is Action.TimeoutError -> state.copy(
                isLoadingState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = true,
                isSuccessState = false,
                response = null,
                isErrorState = false,
                throwable = null
            )
            is Action.Error -> state.copy(
                isLoadingState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                isSuccessState = false,
                response = null,
                isErrorState = true,
                throwable = viewAction.throwable
            )
        }
    }

    /**
     * The default state has every flag false and no response or throwable, meaning nothing is
     * loaded yet. response is non-null only together with isSuccessState, and throwable only
     * together with isErrorState.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val isSuccessState: Boolean = false,
        val response: List<FaqResponseModel>? = null,
        val isErrorState: Boolean = false,
        val throwable: Throwable? = null
    ) : BaseViewState

    /**
     * Loading, NetworkError and TimeoutError carry no data, so they are singletons. Success and
     * Error carry the payload that is copied into the state.
     */
    sealed class Action : BaseAction {
        object Loading : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        class Success(val response: List<FaqResponseModel>) : Action()
        class Error(val throwable: Throwable) : Action()
    }
}
