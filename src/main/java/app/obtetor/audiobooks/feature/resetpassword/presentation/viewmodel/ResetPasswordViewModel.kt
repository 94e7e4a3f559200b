/*
 * Drives the reset-password screen by turning one reset request into a series of screen states.
 * resetPassword sends Loading, runs the use case, writes any returned user fields to preferences,
 * then sends Success. A failure is caught by a coroutine exception handler and mapped to a
 * specific error action instead. Each action passes through onReduceState, which builds the next
 * ViewState from the current one, so after the first action exactly one outcome flag is set.
 * Preferences are written only when the use case returns, and before Success is reported.
 */
package app.obtetor.audiobooks.feature.resetpassword.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.resetpassword.domain.model.ResetPasswordRequestDomainModel
import app.obtetor.audiobooks.feature.resetpassword.domain.model.ResetPasswordResponseDomainModel
import app.obtetor.audiobooks.feature.resetpassword.domain.usecase.ResetPasswordUseCase
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Starts from ViewState() with every flag false and no throwable, which is the only state in which
 * no flag is set.
 */
class ResetPasswordViewModel(private val useCase: ResetPasswordUseCase, private val preferencesHelper: PreferencesHelper) : BaseViewModel<ResetPasswordViewModel.ViewState, ResetPasswordViewModel.Action>(ViewState()) {

    override fun onLoadData() {
    }

    /**
     * Outcome flags for the screen. The reducer keeps them mutually exclusive, and throwable is
     * non-null only together with isErrorState.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val isInvalidData: Boolean = false,
        val isSuccessState: Boolean = false,
        val isErrorState: Boolean = false,
        val throwable: Throwable? = null
    ) : BaseViewState

    /**
     * One action per stage or outcome of a reset call. Only Error carries data: the failure to
     * show.
     */
    sealed class Action : BaseAction {
        object Loading : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        object InvalidData : Action()
        object Success : Action()
        class Error(val throwable: Throwable) : Action()
    }

    override fun onReduceState(viewAction: Action): ViewState {
        // Every branch copies the state with all six flags listed and sets just one of them to
        // true. A later action therefore always clears the flags of an earlier one; for example,
        // Loading wipes a previous TimeoutError before a retry.
        val newViewState = when (viewAction) {
            is Action.Loading -> {
                state.copy(
                    isLoadingState = true,
                    isNetworkErrorState = false,
                    isTimeoutErrorState = false,
                    isInvalidData = false,
                    isSuccessState = false,
                    isErrorState = false,
                    throwable = null
                )
            }
            is Action.NetworkError -> {
                state.copy(
                    isLoadingState = false,
                    isNetworkErrorState = true,
                    isTimeoutErrorState = false,
                    isInvalidData = false,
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
                    isInvalidData = false,
                    isSuccessState = false,
                    isErrorState = false,
                    throwable = null
                )
            }
            is Action.InvalidData -> {
                state.copy(
                    isLoadingState = false,
                    isNetworkErrorState = false,
                    isTimeoutErrorState = false,
                    isInvalidData = true,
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
                    isInvalidData = false,
                    isSuccessState = true,
                    isErrorState = false,
                    throwable = null
                )
            }
            is Action.Error -> {
                // The only branch that keeps a throwable. Every other branch resets it to null, so
                // a stale error does not outlive its state.
                state.copy(
                    isLoadingState = false,
                    isNetworkErrorState = false,
                    isTimeoutErrorState = false,
                    isInvalidData = false,
                    isSuccessState = false,
                    isErrorState = true,
                    throwable = viewAction.throwable
                )
            }
        }
        return newViewState
    }

    fun resetPassword(request: ResetPasswordRequestDomainModel) {
        // Checks run in order. A 404 HttpException means the submitted data was rejected, while
        // any other HTTP code, say 500, falls through to Error with the exception attached. Both
        // NetworkErrorException and UnknownHostException become NetworkError.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            if (throwable is HttpException && throwable.code() == 404) {
                sendAction(Action.InvalidData)
            } else if (throwable is SocketTimeoutException) {
                sendAction(Action.TimeoutError)
            } else if (throwable is NetworkErrorException) {
                sendAction(Action.NetworkError)
            } else if (throwable is UnknownHostException) {
                sendAction(Action.NetworkError)
            } else {
                sendAction(Action.Error(throwable))
            }
        }

        // Runs in viewModelScope, so the request is cancelled along with the ViewModel. The
        // handler receives only uncaught failures, not cancellation.
        viewModelScope.launch(exceptionHandler) {
            // Sent before the request so the screen shows loading and any earlier outcome is
            // cleared.
            sendAction(Action.Loading)
            // If this throws, the rest of the block is skipped: nothing is stored and Success is
            // never sent, and the handler reports the failure instead.
            val responseDomainModel = useCase.execute(request)

            // Store the user data in preferences
            updatePreferences(responseDomainModel)

            // Report success on the main thread
            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }
    }

    /**
     * Updates the preferences according to the response model.
     *
     * @param response reset password response domain model
     */
    internal fun updatePreferences(response: ResetPasswordResponseDomainModel) {
        // Token
        response.token?.let { token ->
            preferencesHelper.userToken = token
        }

        // CPF
        response.cpf?.let { cpf ->
            preferencesHelper.userCpf = cpf
        }

        // Msisdn
        response.msisdn?.let { msisdn ->
            preferencesHelper.userMsisdn = msisdn
        }

        // Email
        response.email?.let { email ->
            preferencesHelper.userEmail = email
        }

        // Name
        response.name?.let { name ->
            preferencesHelper.userName = name
        }

        // Profile Photo
        response.photoFileName?.let { photoFileName ->
            preferencesHelper.profilePhotoUrl = photoFileName
        }
    }
}
