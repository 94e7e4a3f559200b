/*
 * Runs a forgot-password request and shows its progress and outcome as a single view state.
 * postForgotPassword sends Loading, then calls the use case, then sends Success, while any
 * exception becomes a timeout, network or general error action. Each action maps in onReduceState
 * to a copy of the state with exactly one flag set. Only the general error keeps the throwable.
 */
package app.obtetor.audiobooks.feature.forgotpassword.presentation.viewmodel

import android.accounts.NetworkErrorException

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.feature.forgotpassword.domain.model.ForgotPasswordRequestModel
import app.obtetor.audiobooks.feature.forgotpassword.domain.usecase.PostForgotPasswordUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST", "EXPERIMENTAL_API_USAGE")
class PostForgotPasswordViewModel constructor(private val postForgotPasswordUseCase: PostForgotPasswordUseCase)
    : BaseViewModel<PostForgotPasswordViewModel.ViewState, PostForgotPasswordViewModel.Action>(ViewState()) {

    /**
     * Left empty: nothing is loaded until postForgotPassword is called.
     */
    override fun onLoadData() {
        // nothing
    }

    // Every action replaces the whole state, so only one flag is set at a time
    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is Action.Loading -> state.copy(
                isLoadingState = true,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                isSuccessState = false,
                isErrorState = false,
                throwable = null
        )

        is Action.Error -> state.copy(
                isLoadingState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                isSuccessState = false,
                throwable = viewAction.throwable,
                isErrorState = true
        )

        is Action.NetworkError -> state.copy(
                    isLoadingState = false,
                    isNetworkErrorState = true,
                    isTimeoutErrorState = false,
                    isSuccessState = false,
                    isErrorState = false,
                    throwable = null
        )
        is Action.TimeoutError -> state.copy(
                isLoadingState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = true,
                isSuccessState = false,
                isErrorState = false,
                throwable = null
        )

        is Action.Success -> state.copy(
                isLoadingState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                isSuccessState = true,
                isErrorState = false,
                throwable = null
        )
    }

    /**
     * Starts with every flag false and no throwable, a state the reducer never returns once an
     * action arrives.
     */
    data class ViewState(
            val isLoadingState: Boolean = false,
            val isNetworkErrorState: Boolean = false,
            val isTimeoutErrorState: Boolean = false,
            val isSuccessState: Boolean = false,
            val isErrorState :Boolean = false,
            val throwable: Throwable? = null
    ) : BaseViewState

    /**
     * Error is a class because it carries its throwable, while the others are stateless
     * singletons.
     */
    sealed class Action : BaseAction {
        object Loading : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        object Success : Action()
        class Error(val throwable: Throwable) : Action()
    }

    fun postForgotPassword (request: ForgotPasswordRequestModel){
        // A new handler is built on each call and is tied to that call's coroutine, so it only
        // receives that request's failures.
        val coroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // For example, a DNS failure throws UnknownHostException and yields
                // isNetworkErrorState true with a null throwable, while any other exception goes
                // to Error with the exception kept.
                when(exception) {
                    is SocketTimeoutException -> sendAction(Action.TimeoutError)
                    is NetworkErrorException -> sendAction(Action.NetworkError)
                    is UnknownHostException -> sendAction(Action.NetworkError)
                    else -> sendAction(Action.Error(exception))
                }
            }
        }


        // Being in viewModelScope, the request is cancelled when the ViewModel is cleared, and
        // cancellation does not reach the handler as an error.
        viewModelScope.launch(coroutineExceptionHandler) {
            // Loading is sent before the use case runs, so progress shows for the whole call.
            sendAction(Action.Loading)
            // If this throws, the Success step below is skipped and the handler reports the
            // failure instead.
            postForgotPasswordUseCase.execute(request)
            // Success is sent on the main dispatcher, and only after execute returns normally.
            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }
    }
}
