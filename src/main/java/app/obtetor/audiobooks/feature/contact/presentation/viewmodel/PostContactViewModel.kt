/*
 * Posts a contact request through the use case and exposes the outcome as boolean flags in
 * ViewState, at most one of which is true. postContact launches a coroutine that sends Loading,
 * runs the use case and then sends Success. Any exception escaping that coroutine reaches a
 * handler that maps it to a TimeoutError, NetworkError or Error action. onReduceState turns each
 * action into a new state by copying the current one.
 */
package app.obtetor.audiobooks.feature.contact.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.contact.domain.model.ContactRequestModel
import app.obtetor.audiobooks.feature.contact.domain.usecase.PostContactUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostContactViewModel(
    private val postContactUseCase: PostContactUseCase
) : BaseViewModel<PostContactViewModel.ViewState, PostContactViewModel.Action>(ViewState()) {

    /**
     * Only Error carries the throwable; the network and timeout cases keep none.
     */
    sealed class Action : BaseAction {
        object Loading : Action()
        class Error(val throwable: Throwable) : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        object Success : Action()
    }

    /**
     * The defaults describe the idle state, with every flag false and no throwable.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val isSuccessState: Boolean = false,
        val isErrorState: Boolean = false,
        val throwable: Throwable? = null,
    ) : BaseViewState

    /**
     * No initial load is needed, so the state changes only after postContact is called.
     */
    override fun onLoadData() {
        // Do nothing
    }

    // Each action resets every other flag and clears the throwable
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Loading -> {
            state.copy(
                isLoadingState = true,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                isSuccessState = false,
                isErrorState = false,
                throwable = null
            )
        }

        is Action.Success -> {
            state.copy(
                isLoadingState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                isSuccessState = true,
                isErrorState = false,
                throwable = null
            )
        }

        is Action.Error -> {
            // Error is the only action that stores the throwable for the UI; every other action
            // sets it back to null.
            state.copy(
                isLoadingState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                isSuccessState = false,
                isErrorState = true,
                throwable = viewAction.throwable
            )
        }

        is Action.NetworkError -> {
            state.copy(
                isLoadingState = false,
                isNetworkErrorState = true,
                isTimeoutErrorState = false,
                isSuccessState = false,
                isErrorState = false,
                throwable = null
            )
        }

        is Action.TimeoutError -> {
            state.copy(
                isLoadingState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = true,
                isSuccessState = false,
                isErrorState = false,
                throwable = null
            )
        }
    }

    fun postContact(request: ContactRequestModel) {
        // Both a missing host and a network error map to NetworkError, and any other exception,
        // such as an IllegalStateException, becomes Error carrying it. Cancellation of
        // viewModelScope is not passed to this handler, so no action is sent then.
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
            // Loading is sent before the call, so the loading flag is set while execute runs.
            sendAction(Action.Loading)
            postContactUseCase.execute(request)
            // Success is reached only if execute returns without throwing; if it throws, this
            // block is skipped and the handler sends the error action instead.
            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }
    }
}
