/*
 * Loads policy text through GetPolicyUseCase and exposes the outcome as an immutable ViewState.
 * onLoadData starts getTerms, which launches a coroutine in viewModelScope, sends Loading, calls
 * the use case and, on the main dispatcher, sends Success with the policy text. Exceptions from
 * that coroutine reach a handler that turns them into TimeoutError, NetworkError or Error actions.
 * onReduceState maps each Action to a copy of the current state.
 */
package app.obtetor.audiobooks.feature.policy.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.policy.domain.usecase.GetPolicyUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetPolicyViewModel(private val getPolicyUseCase: GetPolicyUseCase) : BaseViewModel<GetPolicyViewModel.ViewState, GetPolicyViewModel.Action>(ViewState()) {

    override fun onLoadData(){
        getTerms()
    }

    private fun getTerms(){

        // SocketTimeoutException maps to TimeoutError. NetworkErrorException and
        // UnknownHostException both map to NetworkError. Any other throwable maps to Error, which
        // carries it.
        val coroutineAuthExceptionHandler = CoroutineExceptionHandler { _, throwable ->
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

        viewModelScope.launch(coroutineAuthExceptionHandler){
            // Loading is sent before the use case runs, so the state shows no earlier result or
            // error while the request is in flight.
            sendAction(Action.Loading)

            // Any exception thrown here skips the rest of the block and goes to the handler above.
            val media = getPolicyUseCase.execute()
            withContext(Dispatchers.Main){
                // If policy is null, no further action is sent, so the state keeps the values set
                // by Loading.
                media.policy?.let {
                    sendAction(Action.Success(it))
                }
            }
        }
    }


    /**
     * Each branch sets exactly one of the five flags to true and clears the other four. Only Error
     * keeps a throwable, and only Success keeps the policy text.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Loading -> {
            state.copy(isLoadingState = true, isSuccessState = false, isErrorState = false, isNetworkErrorState = false, isTimeoutErrorState = false, throwable = null, policy = null)
        }

        is Action.Success -> {
            state.copy(isLoadingState = false, isSuccessState = true, isErrorState = false, isNetworkErrorState = false, isTimeoutErrorState = false, throwable = null, policy = viewAction.response)
        }

        is Action.Error -> {
            state.copy(isLoadingState = false, isSuccessState = false, isErrorState = true, isNetworkErrorState = false, isTimeoutErrorState = false, throwable = viewAction.throwable, policy = null)
        }

        is Action.NetworkError -> {
            state.copy(isLoadingState = false, isSuccessState = false, isErrorState = false, isNetworkErrorState = true, isTimeoutErrorState = false, throwable = null, policy = null)
        }

        is Action.TimeoutError -> {
            state.copy(isLoadingState = false, isSuccessState = false, isErrorState = false, isNetworkErrorState = false, isTimeoutErrorState = true, throwable = null, policy = null)
        }
    }

    /**
     * One flag describes the current outcome. throwable and policy hold the data for the Error and
     * Success outcomes.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isSuccessState: Boolean = false,
        val isErrorState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val throwable: Throwable? = null,
        val policy: String? = null
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Loading : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        /**
         * Holds the non-null policy text that the reducer copies into ViewState.policy.
         */
        class Success(val response: String) : Action()
        class Error(val throwable: Throwable) : Action()
    }
}
