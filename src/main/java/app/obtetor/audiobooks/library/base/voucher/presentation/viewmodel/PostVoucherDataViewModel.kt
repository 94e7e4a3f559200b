/*
 * Posts a voucher code together with a list of audiobook ids and exposes the outcome as a view
 * state. postSelectedAudiobooks sends Loading, calls the use case in viewModelScope, and then
 * sends exactly one result action. That result is Success, Error, NetworkError or TimeoutError.
 * onReduceState turns each Action into a ViewState copy, so the state moves from Loading to a
 * single result flag for each call.
 */
package app.obtetor.audiobooks.library.base.voucher.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import app.obtetor.audiobooks.library.base.voucher.domain.usecase.PostVoucherDataUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PostVoucherDataViewModel(
    private val postVoucherDataUseCase: PostVoucherDataUseCase
) : BaseViewModel<PostVoucherDataViewModel.ViewState, PostVoucherDataViewModel.Action>(
    initialState = ViewState()
) {

    fun postSelectedAudiobooks(voucher: String, idList: List<Int>) {
        // Catches exceptions thrown inside the launched coroutine, including the use case call. A
        // SocketTimeoutException becomes TimeoutError. Both NetworkErrorException and
        // UnknownHostException become NetworkError. Anything else becomes a generic Error that
        // carries the throwable.
        val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
            when (throwable) {
                is SocketTimeoutException -> sendAction(Action.TimeoutError)
                is NetworkErrorException -> sendAction(Action.NetworkError)
                is UnknownHostException -> sendAction(Action.NetworkError)
                else -> sendAction(Action.Error(throwable))
            }
        }
        viewModelScope.launch(exceptionHandler) {
            // Loading is sent before the request starts, so the state shows loading for as long as
            // execute runs.
            sendAction(viewAction = Action.Loading)
            val response = postVoucherDataUseCase.execute(
                voucher = voucher,
                idList = idList
            )
            // A response that is not successful does not throw, so it is turned into an Error
            // here. The Exception message is the error body text, or null when there is no error
            // body.
            when {
                // Both result actions are sent on the main dispatcher, whatever thread execute
                // returned on.
                response.isSuccessful -> withContext(Dispatchers.Main) {
                    sendAction(viewAction = Action.Success)
                }
                else -> withContext(Dispatchers.Main) {
                    sendAction(
                        viewAction = Action.Error(
                            throwable = Exception(response.errorBody()?.string())
                        )
                    )
                }
            }
        }
    }

    // Each action resets every other flag of the state
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        Action.Loading -> state.copy(
            isLoading = true,
            isNetworkError = false,
            isTimeoutError = false,
            isSuccess = false,
            isError = false,
            throwable = null
        )
        Action.Success -> state.copy(
            isLoading = false,
            isNetworkError = false,
            isTimeoutError = false,
            isSuccess = true,
            isError = false,
            throwable = null
        )
        is Action.Error -> state.copy(
            isLoading = false,
            isNetworkError = false,
            isTimeoutError = false,
            isSuccess = false,
            isError = true,
            throwable = viewAction.throwable
        )
        Action.NetworkError -> state.copy(
            isLoading = false,
            isNetworkError = true,
            isTimeoutError = false,
            isSuccess = false,
            isError = false,
            throwable = null
        )
        Action.TimeoutError -> state.copy(
            isLoading = false,
            isNetworkError = false,
            isTimeoutError = true,
            isSuccess = false,
            isError = false,
            throwable = null
        )
    }

    /**
     * Nothing is loaded up front; work starts only when postSelectedAudiobooks is called.
     */
    override fun onLoadData() {
        // DO NOTHING
    }

    /**
     * All flags start false. After any action, exactly one flag is true, and throwable is non-null
     * only alongside isError.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val isNetworkError: Boolean = false,
        val isTimeoutError: Boolean = false,
        val isSuccess: Boolean = false,
        val isError: Boolean = false,
        val throwable: Throwable? = null
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Loading : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        object Success : Action()
        /**
         * Error is a class, not an object, because each instance carries its own throwable.
         */
        class Error(val throwable: Throwable) : Action()
    }
}
