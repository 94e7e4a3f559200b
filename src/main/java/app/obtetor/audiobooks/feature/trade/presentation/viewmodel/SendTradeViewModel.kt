/*
 * Runs a trade send for a screen and shows its progress and outcome as a single set of flags.
 * sendTrade posts a Loading action, collects each result the use case emits, maps it to a matching
 * Action and posts that on the main thread. onReduceState turns each Action into a new ViewState
 * copied from the current state. In every reduced state at most one outcome flag is true, and
 * throwable is set only for Error.
 */
package app.obtetor.audiobooks.feature.trade.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.trade.domain.model.SendTradeRequestDomainModel
import app.obtetor.audiobooks.feature.trade.domain.usecase.SendTradeUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The initial ViewState() has isLoading true, so the screen shows loading before sendTrade is
 * first called.
 */
class SendTradeViewModel(
    private val sendTradeUseCase: SendTradeUseCase
) : BaseViewModel<SendTradeViewModel.ViewState, SendTradeViewModel.Action>(
    ViewState()
) {

    /**
     * isInstantTrade is passed through to the use case unchanged. Each call starts its own
     * coroutine, and calls are not deduplicated, so two quick calls run two sends whose results
     * reach the state in whatever order they arrive.
     */
    fun sendTrade(
        sendTradeRequestDomainModel: SendTradeRequestDomainModel,
        isInstantTrade: Boolean
    ) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared, which stops
        // collection and any later state updates.
        viewModelScope.launch {

            // Posting Loading first clears any flags left from an earlier attempt, so a retry does
            // not keep showing an old error.
            sendAction(Action.Loading)

            // Every emission is mapped, not just the first. If the flow emits Loading-free results
            // one after another, the last one decides the final state. Error is the only result
            // whose payload, its throwable, is carried into the Action.
            sendTradeUseCase.sendTrade(sendTradeRequestDomainModel, isInstantTrade)
                .collect { result ->
                    val action = when (result) {
                        is SendTradeUseCase.SendTradeResult.Success -> Action.Success
                        is SendTradeUseCase.SendTradeResult.TokenExpired -> Action.TokenExpired
                        is SendTradeUseCase.SendTradeResult.NetworkError -> Action.NetworkError
                        is SendTradeUseCase.SendTradeResult.TimeoutError -> Action.TimeoutError
                        is SendTradeUseCase.SendTradeResult.TradePeriodExpired -> Action.TradePeriodExpired
                        is SendTradeUseCase.SendTradeResult.NotAvailable -> Action.NotAvailable
                        is SendTradeUseCase.SendTradeResult.Error -> Action.Error(result.throwable)
                    }

                    // State changes are delivered on the main thread
                    withContext(Dispatchers.Main) {
                        sendAction(action)
                    }
                }
        }
    }

    /**
     * Each branch copies the current state and rewrites all nine fields. Because Action is sealed,
     * this when must cover every subtype, so a new Action needs a new branch here.
     */
    override fun onReduceState(viewAction: Action): ViewState {
        // Example: Action.Error(e) gives isLoading false, isError true, throwable e, and every
        // other flag false. A later Action.Success resets throwable to null and sets only
        // isSuccess.
        return when (viewAction) {
            is Action.Loading -> state.copy(
                isLoading = true,
                isNetworkError = false,
                isTimeoutError = false,
                isTokenExpired = false,
                isSuccess = false,
                isNotAvailable = false,
                isTradePeriodExpired = false,
                isError = false,
                throwable = null
            )

            is Action.TokenExpired -> state.copy(
                isLoading = false,
                isNetworkError = false,
                isTimeoutError = false,
                isTokenExpired = true,
                isSuccess = false,
                isNotAvailable = false,
                isTradePeriodExpired = false,
                isError = false,
                throwable = null
            )

            is Action.NetworkError -> state.copy(
                isLoading = false,
                isNetworkError = true,
                isTimeoutError = false,
                isTokenExpired = false,
                isSuccess = false,
                isNotAvailable = false,
                isTradePeriodExpired = false,
                isError = false,
                throwable = null
            )

            is Action.TimeoutError -> state.copy(
                isLoading = false,
                isNetworkError = false,
                isTimeoutError = true,
                isTokenExpired = false,
                isSuccess = false,
                isNotAvailable = false,
                isTradePeriodExpired = false,
                isError = false,
                throwable = null
            )

            is Action.Success -> state.copy(
                isLoading = false,
                isNetworkError = false,
                isTimeoutError = false,
                isTokenExpired = false,
                isSuccess = true,
                isNotAvailable = false,
                isTradePeriodExpired = false,
                isError = false,
                throwable = null
            )

            is Action.NotAvailable -> state.copy(
                isLoading = false,
                isNetworkError = false,
                isTimeoutError = false,
                isTokenExpired = false,
                isSuccess = false,
                isNotAvailable = true,
                isTradePeriodExpired = false,
                isError = false,
                throwable = null
            )

            is Action.TradePeriodExpired -> state.copy(
                isLoading = false,
                isNetworkError = false,
                isTimeoutError = false,
                isTokenExpired = false,
                isSuccess = false,
                isNotAvailable = false,
                isTradePeriodExpired = true,
                isError = false,
                throwable = null
            )

            is Action.Error -> state.copy(
                isLoading = false,
                isNetworkError = false,
                isTimeoutError = false,
                isTokenExpired = false,
                isSuccess = false,
                isNotAvailable = false,
                isTradePeriodExpired = false,
                isError = true,
                throwable = viewAction.throwable
            )
        }
    }

    /**
     * The screen reads one outcome from these flags. throwable is non-null only together with
     * isError.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val isNetworkError: Boolean = false,
        val isTimeoutError: Boolean = false,
        val isTokenExpired: Boolean = false,
        val isNotAvailable: Boolean = false,
        val isTradePeriodExpired: Boolean = false,
        val isSuccess: Boolean = false,
        val isError: Boolean = false,
        val throwable: Throwable? = null
    ) : BaseViewState

    /**
     * These are the inputs to onReduceState. Each of them except Loading matches one use-case
     * result.
     */
    sealed class Action : BaseAction {
        object Loading : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        object TokenExpired : Action()
        object NotAvailable : Action()
        object TradePeriodExpired : Action()
        object Success : Action()
        /**
         * Error is a data class so it can carry the failure's throwable. The other actions have no
         * payload, so they are singletons.
         */
        data class Error(val throwable: Throwable) : Action()
    }
}
