/*
 * Sends a genre request through a use case and exposes its progress and outcome as a view state.
 * postGenres launches a coroutine that sends Loading, runs the use case, then sends Success. Any
 * exception it throws goes to a handler that sends one of three error actions instead.
 * onReduceState turns each action into a new ViewState copy.
 */
package app.obtetor.audiobooks.feature.register.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.register.domain.model.GenresRequestDomainModel
import app.obtetor.audiobooks.feature.register.domain.usecase.PostGenresUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostGenresViewModel(
    private val postGenresUseCase: PostGenresUseCase
) : BaseViewModel<PostGenresViewModel.ViewState, PostGenresViewModel.Action>(ViewState()) {

    /**
     * Every branch sets all five flags, so exactly one is true after any action and no flag from
     * an earlier outcome survives. throwable is kept only for Error and cleared for every other
     * action.
     */
    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is Action.Loading -> state.copy(
            isLoadingState = true,
            isNetworkErrorState = false,
            isTimeoutErrorState = false,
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
        is Action.Error -> state.copy(
            isLoadingState = false,
            isNetworkErrorState = false,
            isTimeoutErrorState = false,
            isSuccessState = false,
            isErrorState = true,
            throwable = viewAction.throwable
        )
    }

    fun postGenres(request: GenresRequestDomainModel) {

        // Maps failures of the request to the matching error action
        val handler = CoroutineExceptionHandler { _, exception ->
            when (exception) {
                is SocketTimeoutException -> sendAction(Action.TimeoutError)
                is NetworkErrorException -> sendAction(Action.NetworkError)
                is UnknownHostException -> sendAction(Action.NetworkError)
                else -> sendAction(Action.Error(exception))
            }
        }

        // If execute throws, the rest of this block is skipped and the handler gets the exception.
        // For example, a SocketTimeoutException sends TimeoutError, which leaves
        // isTimeoutErrorState true and throwable null.
        viewModelScope.launch(handler) {

            // Sent before the request so that flags left by an earlier call are cleared while this
            // one runs.
            sendAction(Action.Loading)

            postGenresUseCase.execute(request)

            // Reached only if execute returns without throwing.
            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }

    }


    /**
     * With all flags false and throwable null, the defaults form the idle state held before
     * postGenres is first called.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val isSuccessState: Boolean = false,
        val isErrorState: Boolean = false,
        val throwable: Throwable? = null
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Loading : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        object Success : Action()
        /**
         * Used only for failures that are not timeout or network errors, and its exception is
         * copied into ViewState.throwable.
         */
        class Error(val throwable: Throwable) : Action()
    }

}
