/*
 * Drives the account-deactivation screen by turning one use-case call into an immutable ViewState.
 * deactivateAccount dispatches Loading, runs the use case in viewModelScope, then dispatches
 * Success, or lets a CoroutineExceptionHandler map the thrown exception to an error Action. Each
 * Action passes through sendAction to onReduceState, which copies the current state with matching
 * flags. Only Error keeps a throwable in the state.
 */
package app.obtetor.audiobooks.feature.account.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.account.domain.usecase.DeactivateAccountUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeactivateAccountViewModel(private val deactivateAccountUseCase: DeactivateAccountUseCase) :
    BaseViewModel<DeactivateAccountViewModel.ViewState, DeactivateAccountViewModel.Action>(
        ViewState()
    ) {

    override fun onLoadData() {}

    /**
     * Success and the error cases set every flag, so exactly one result flag is true; Loading only
     * raises isLoadingState and keeps the rest, so a retry after TimeoutError has isLoadingState
     * and isTimeoutErrorState both true until the next result.
     */
    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is Action.Loading -> state.copy(
            isLoadingState = true,
        )
        is Action.Success -> state.copy(
            isLoadingState = false,
            isSuccessState = true,
            isNetworkErrorState = false,
            isTimeoutErrorState = false,
            isErrorState = false,
            throwable = null,
        )
        is Action.NetworkError -> state.copy(
            isNetworkErrorState = true,
            isLoadingState = false,
            isSuccessState = false,
            isErrorState = false,
            isTimeoutErrorState = false,
            throwable = null
        )
        is Action.TimeoutError -> state.copy(
            isTimeoutErrorState = true,
            isLoadingState = false,
            isNetworkErrorState = false,
            isErrorState = false,
            isSuccessState = false,
            throwable = null
        )
        is Action.Error -> state.copy(
            isErrorState = true,
            throwable = viewAction.throwable,
            isLoadingState = false,
            isSuccessState = false,
            isNetworkErrorState = false,
            isTimeoutErrorState = false
        )
    }

    fun deactivateAccount() {
        // SocketTimeoutException becomes TimeoutError, NetworkErrorException and
        // UnknownHostException both become NetworkError, and anything else is wrapped in Error
        // with the original throwable.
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

        // The handler sits on this root launch, so an exception from the use case ends as an error
        // Action instead of propagating.
        viewModelScope.launch(exceptionHandler) {
            sendAction(
                Action.Loading
            )
            deactivateAccountUseCase.execute()
            // Success is sent only after execute returns without throwing, and on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }
    }

    /**
     * All flags default to false, so the initial state shows nothing loading, finished or failed.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val isSuccessState: Boolean = false,
        val isErrorState: Boolean = false,
        val throwable: Throwable? = null,
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Loading : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        object Success : Action()
        /**
         * A plain class, so two Error actions compare by identity.
         */
        class Error(val throwable: Throwable) : Action()
    }
}
