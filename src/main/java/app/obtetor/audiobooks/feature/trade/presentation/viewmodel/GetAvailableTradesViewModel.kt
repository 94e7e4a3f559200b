/*
 * Loads the audiobooks available for trade and turns each outcome into a screen state.
 * getAvailableTrades launches a coroutine in viewModelScope, sends Loading first, then collects
 * the use case's flow and maps each result to one Action. Each action is sent on the main
 * dispatcher, and onReduceState derives the next ViewState from it. Every reducer branch sets all
 * fields explicitly, so exactly one status flag is true at any time.
 */
package app.obtetor.audiobooks.feature.trade.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.feature.trade.domain.usecase.GetAvailableTradesUseCase
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

class GetAvailableTradesViewModel(
    private val getAvailableTradesUseCase: GetAvailableTradesUseCase
) : BaseViewModel<GetAvailableTradesViewModel.ViewState, GetAvailableTradesViewModel.Action>(
    ViewState()
) {
    /**
     * Starts with isLoading true, so the screen shows loading before getAvailableTrades is first
     * called. response is non-null only after Success, and throwable only after Error.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val isSuccess: Boolean = false,
        val isError: Boolean = false,
        val isTokenExpired: Boolean = false,
        val isNetworkError: Boolean = false,
        val isTimeoutError: Boolean = false,
        val response: List<AudiobookDomainModel>? = null,
        val throwable: Throwable? = null
    ) : BaseViewState

    /**
     * One action per outcome. Success and Error carry a payload; the other outcomes are singletons
     * with no data.
     */
    sealed class Action : BaseAction {
        data class Success(val response: List<AudiobookDomainModel>) : Action()
        data class Error(val throwable: Throwable) : Action()
        object Loading : Action()
        object TokenExpired : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
    }

    /**
     * Calling this again acts as a reload, because the Loading step clears the previous response
     * and error.
     */
    fun getAvailableTrades() {
        viewModelScope.launch {
            // Loading is sent before collection begins, so stale results and error flags vanish as
            // soon as a reload starts.
            sendAction(Action.Loading)
            // Every emission becomes one action, so a flow that emits several results updates the
            // state several times. Success unwraps result.response.audiobooks, so only the list
            // reaches the state.
            getAvailableTradesUseCase.getAvailableTrades().collect { result ->
                val action = when (result) {
                    is GetAvailableTradesUseCase.GetAvailableTradesResult.Success ->
                        Action.Success(result.response.audiobooks)
                    is GetAvailableTradesUseCase.GetAvailableTradesResult.TokenExpired ->
                        Action.TokenExpired
                    is GetAvailableTradesUseCase.GetAvailableTradesResult.NetworkError ->
                        Action.NetworkError
                    is GetAvailableTradesUseCase.GetAvailableTradesResult.TimeoutError ->
                        Action.TimeoutError
                    is GetAvailableTradesUseCase.GetAvailableTradesResult.Error ->
                        Action.Error(result.throwable)
                }
                // Switching to Dispatchers.Main keeps sendAction on the main thread even if the
                // flow emits on another dispatcher.
                withContext(Dispatchers.Main) {
                    sendAction(action)
                }
            }
        }
    }

    /**
     * Each branch copies the current state but overrides every field, so nothing from the prior
     * outcome survives. For example, after Success then NetworkError, response becomes null and
     * only isNetworkError is true.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Loading -> {
            state.copy(
                isLoading = true,
                isSuccess = false,
                isError = false,
                isTokenExpired = false,
                isNetworkError = false,
                isTimeoutError = false,
                response = null,
                throwable = null
            )
        }

        is Action.Success -> {
            // An empty list still counts as success: isSuccess is true and response is the empty
            // list.
            state.copy(
                isLoading = false,
                isSuccess = true,
                isError = false,
                isTokenExpired = false,
                isNetworkError = false,
                isTimeoutError = false,
                response = viewAction.response,
                throwable = null
            )
        }

        is Action.Error -> {
            // Error is the only branch that keeps a throwable for the screen to inspect; the other
            // failure kinds carry only their flag.
            state.copy(
                isLoading = false,
                isSuccess = false,
                isError = true,
                isTokenExpired = false,
                isNetworkError = false,
                isTimeoutError = false,
                response = null,
                throwable = viewAction.throwable
            )
        }

        is Action.TokenExpired -> {
            state.copy(
                isLoading = false,
                isSuccess = false,
                isError = false,
                isTokenExpired = true,
                isNetworkError = false,
                isTimeoutError = false,
                response = null,
                throwable = null
            )
        }

        is Action.NetworkError -> {
            state.copy(
                isLoading = false,
                isSuccess = false,
                isError = false,
                isTokenExpired = false,
                isNetworkError = true,
                isTimeoutError = false,
                response = null,
                throwable = null
            )
        }

        is Action.TimeoutError -> {
            state.copy(
                isLoading = false,
                isSuccess = false,
                isError = false,
                isTokenExpired = false,
                isNetworkError = false,
                isTimeoutError = true,
                response = null,
                throwable = null
            )
        }
    }
}
