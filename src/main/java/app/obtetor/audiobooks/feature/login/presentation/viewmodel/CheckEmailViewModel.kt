/*
 * Turns an email check into one screen state. enter launches a coroutine on viewModelScope, sends
 * Loading, calls CheckEmailUseCase, and maps the response code to an Action. For codes it does not
 * recognise, it maps the attached throwable instead. Each Action passed to sendAction is the input
 * onReduceState turns into the next ViewState, and each branch of that reducer sets exactly one
 * boolean flag to true.
 */
package app.obtetor.audiobooks.feature.login.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.login.domain.model.CheckEmailResponseDomainModel
import app.obtetor.audiobooks.feature.login.domain.usecase.CheckEmailUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.launch

/**
 * Starts from ViewState() with every flag false, so the screen shows no outcome until enter has
 * been called.
 */
class CheckEmailViewModel internal constructor(private val checkEmailUseCase: CheckEmailUseCase) :
    BaseViewModel<CheckEmailViewModel.ViewState, CheckEmailViewModel.Action>(
        ViewState()
    ) {

    /**
     * Loads nothing up front: all work is triggered by enter.
     */
    override fun onLoadData() {
        // EMPTY
    }

    // Every action yields a fresh state: all flags not set by the action are cleared.
    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {

        is Action.Loading -> {
            // Clearing response and throwable here means a retry never shows the result or error
            // of the previous attempt while loading.
            state.copy(
                isLoadingState = true,
                isNotFoundState = false,
                isMustFinishRegisterState = false,
                isSuccessState = false,
                isErrorState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                throwable = null,
                response = null
            )
        }

        is Action.NotFound -> {
            state.copy(
                isLoadingState = false,
                isNotFoundState = true,
                isMustFinishRegisterState = false,
                isSuccessState = false,
                isErrorState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                throwable = null,
                response = null
            )
        }

        is Action.Success -> {
            // This is the only branch that keeps a response; both code 200 and code 202 arrive
            // here.
            state.copy(
                isLoadingState = false,
                isNotFoundState = false,
                isMustFinishRegisterState = false,
                isSuccessState = true,
                isErrorState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                throwable = null,
                response = viewAction.response
            )
        }

        is Action.MustFinishRegister -> {
            state.copy(
                isLoadingState = false,
                isNotFoundState = false,
                isMustFinishRegisterState = true,
                isSuccessState = false,
                isErrorState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                throwable = null,
                response = null
            )
        }

        is Action.Error -> {
            // This is the only branch that sets throwable, so a non-null throwable in the state
            // implies isErrorState is true.
            state.copy(
                isLoadingState = false,
                isNotFoundState = false,
                isMustFinishRegisterState = false,
                isSuccessState = false,
                isErrorState = true,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                throwable = viewAction.throwable,
                response = null
            )
        }

        is Action.NetworkError -> {
            state.copy(
                isLoadingState = false,
                isNotFoundState = false,
                isMustFinishRegisterState = false,
                isSuccessState = false,
                isErrorState = false,
                isNetworkErrorState = true,
                isTimeoutErrorState = false,
                throwable = null,
                response = null
            )
        }

        is Action.TimeoutError -> {
            state.copy(
                isLoadingState = false,
                isNotFoundState = false,
                isMustFinishRegisterState = false,
                isSuccessState = false,
                isErrorState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = true,
                throwable = null,
                response = null
            )
        }
    }

    /**
     * Every call sends Loading first and then exactly one outcome action. For example, code 201
     * gives Loading then MustFinishRegister, and code 500 gives Loading then whatever
     * handleErrorResponse picks. Repeated calls each launch their own coroutine, so the last one
     * to finish decides the final state.
     */
    fun enter(email: String) {
        viewModelScope.launch {
            sendAction(Action.Loading)

            // with makes the use case result the receiver, so responseCode and the this passed to
            // Success both refer to that result.
            with(checkEmailUseCase.execute(email)) {
                when (responseCode) {
                    200 -> {
                        sendAction(Action.Success(this))
                    }

                    201 -> {
                        sendAction(Action.MustFinishRegister)
                    }

                    // Code 202 is reduced the same way as 200; only response.responseCode still
                    // tells them apart.
                    202 -> {
                        sendAction(Action.Success(this))
                    }

                    404 -> {
                        sendAction(Action.NotFound)
                    }

                    else -> {
                        // Any code other than 200, 201, 202 or 404 is classified by the attached
                        // throwable, not by the code itself.
                        handleErrorResponse(this)
                    }
                }
            }
        }
    }

    /**
     * Maps failures by exception type: NetworkErrorException and UnknownHostException both become
     * NetworkError, and SocketTimeoutException becomes TimeoutError. Anything else becomes Error.
     */
    private fun handleErrorResponse(domainModel: CheckEmailResponseDomainModel) {
        when (domainModel.throwable) {
            is NetworkErrorException -> {
                sendAction(Action.NetworkError)
            }

            is SocketTimeoutException -> {
                sendAction(Action.TimeoutError)
            }

            is UnknownHostException -> {
                sendAction(Action.NetworkError)
            }

            else -> {
                when (domainModel.throwable) {
                    null -> {
                        // With no throwable attached, the error field is wrapped in a new
                        // Throwable so that Error always has a throwable to carry.
                        sendAction(Action.Error(Throwable(domainModel.error)))
                    }

                    else -> {
                        // Reached only when throwable is non-null and is none of the three types
                        // above; the exception is passed on as it is.
                        sendAction(Action.Error(domainModel.throwable!!))
                    }
                }
            }
        }
    }

    /**
     * Meant to be read as one outcome at a time. The reducer never sets two flags at once, and
     * response and throwable are filled only in the success and error states respectively.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isNotFoundState: Boolean = false,
        val isMustFinishRegisterState: Boolean = false,
        val isSuccessState: Boolean = false,
        val isErrorState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val throwable: Throwable? = null,
        val response: CheckEmailResponseDomainModel? = null,
    ) : BaseViewState

    /**
     * Outcomes with no data are objects. Success and Error are classes because each carries its
     * own response or throwable into the reducer.
     */
    sealed class Action : BaseAction {

        object Loading : Action()

        object NotFound : Action()

        object MustFinishRegister : Action()

        object NetworkError : Action()

        object TimeoutError : Action()

        class Success(val response: CheckEmailResponseDomainModel) : Action()

        class Error(val throwable: Throwable) : Action()
    }
}
