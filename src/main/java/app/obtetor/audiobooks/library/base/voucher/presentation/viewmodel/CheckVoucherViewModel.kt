/*
 * Checks a voucher code through CheckVoucherUseCase and turns the outcome into a view state where
 * one flag is set. checkVoucher starts a coroutine in viewModelScope that sends Loading, runs the
 * use case and then sends Success. If anything is thrown, the coroutine's exception handler sends
 * a failure action instead, chosen by HTTP status or exception type. onReduceState maps each
 * Action to a fresh copy of the current ViewState.
 */
package app.obtetor.audiobooks.library.base.voucher.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import app.obtetor.audiobooks.library.base.voucher.domain.usecase.CheckVoucherUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CheckVoucherViewModel(private val checkVoucherUseCase: CheckVoucherUseCase) :
    BaseViewModel<CheckVoucherViewModel.ViewState, CheckVoucherViewModel.Action>(ViewState()) {

    fun checkVoucher(voucher: String) {
        // Exceptions thrown by the use case inside the launched coroutine end up here. The
        // branches are tested in order, so only HTTP 404 and 409 get their own actions. Any other
        // status, such as a 500 response, falls through to Action.Error, which carries the
        // HttpException.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            when {
                throwable is HttpException && throwable.code() == 404 -> sendAction(Action.Invalid)
                throwable is HttpException && throwable.code() == 409 -> sendAction(Action.AlreadyTaken)
                throwable is SocketTimeoutException -> sendAction(Action.TimeoutError)
                throwable is NetworkErrorException -> sendAction(Action.NetworkError)
                // UnknownHostException shares the NetworkError action with NetworkErrorException,
                // so the view cannot tell the two apart.
                throwable is UnknownHostException -> sendAction(Action.NetworkError)
                else -> sendAction(Action.Error(throwable))
            }
        }

        // Loading is sent before the call so progress can show. Success is reached only if execute
        // returns without throwing, so a failure skips it and leaves the handler's action as the
        // final state.
        viewModelScope.launch(exceptionHandler) {
            sendAction(Action.Loading)
            checkVoucherUseCase.execute(voucher)
            // Success is sent on the main dispatcher, after the suspended use case call has
            // finished.
            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }
    }

    /**
     * Nothing is loaded when the screen starts, so state changes only after checkVoucher is
     * called.
     */
    override fun onLoadData() {}

    // Each action resets every other flag, so only one state is active at a time.
    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is Action.Loading -> state.copy(
            isLoading = true, isInvalid = false, isAlreadyTaken = false, isSuccess = false,
            isError = false, isNetworkError = false, isTimeoutError = false, throwable = null
        )
        is Action.Invalid -> state.copy(
            isLoading = false, isInvalid = true, isAlreadyTaken = false, isSuccess = false,
            isError = false, isNetworkError = false, isTimeoutError = false, throwable = null
        )
        is Action.AlreadyTaken -> state.copy(
            isLoading = false, isInvalid = false, isAlreadyTaken = true, isSuccess = false,
            isError = false, isNetworkError = false, isTimeoutError = false, throwable = null
        )
        is Action.Success -> state.copy(
            isLoading = false, isInvalid = false, isAlreadyTaken = false, isSuccess = true,
            isError = false, isNetworkError = false, isTimeoutError = false, throwable = null
        )
        is Action.Error -> state.copy(
            isLoading = false, isInvalid = false, isAlreadyTaken = false, isSuccess = false,
            isError = true, isNetworkError = false, isTimeoutError = false, throwable = viewAction.throwable
        )
        is Action.NetworkError -> state.copy(
            isLoading = false, isInvalid = false, isAlreadyTaken = false, isSuccess = false,
            isError = false, isNetworkError = true, isTimeoutError = false, throwable = null
        )
        is Action.TimeoutError -> state.copy(
            isLoading = false, isInvalid = false, isAlreadyTaken = false, isSuccess = false,
            isError = false, isNetworkError = false, isTimeoutError = true, throwable = null
        )
    }

    /**
     * With all defaults false the state means idle, before any check. throwable is non-null only
     * together with isError.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val isInvalid: Boolean = false,
        val isAlreadyTaken: Boolean = false,
        val isSuccess: Boolean = false,
        val isError: Boolean = false,
        val isNetworkError: Boolean = false,
        val isTimeoutError: Boolean = false,
        val throwable: Throwable? = null
    ) : BaseViewState

    /**
     * Error is the only action that carries data. The other actions are singleton objects.
     */
    sealed class Action : BaseAction {
        object Loading : Action()
        object Invalid : Action()
        object AlreadyTaken : Action()
        object Success : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        class Error(val throwable: Throwable) : Action()
    }
}
