/*
 * Runs an external validation request through a use case and turns its outcome into one of six
 * mutually exclusive screen states. externalValidation launches a coroutine in viewModelScope that
 * sends Loading, awaits the use case and sends Success when the result is non-null. Failures go to
 * a CoroutineExceptionHandler that maps the exception type to an error action. Each action passes
 * through sendAction to onReduceState, which copies the state with one outcome flag set and every
 * other flag and payload cleared.
 */
package app.obtetor.audiobooks.feature.externalvalidation.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.feature.externalvalidation.data.retrofit.model.ExternalValidationResponseDataModel
import app.obtetor.audiobooks.feature.externalvalidation.domain.model.ExternalValidationRequestDomainModel
import app.obtetor.audiobooks.feature.externalvalidation.domain.usecase.ExternalValidationUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import android.accounts.NetworkErrorException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.HttpException

class ExternalValidationViewModel(private val useCase: ExternalValidationUseCase) :
    BaseViewModel<ExternalValidationViewModel.ViewState, ExternalValidationViewModel.Action>(
        ViewState()
    ) {

    fun externalValidation(externalValidationRequestDomainModel: ExternalValidationRequestDomainModel) {
        // The handler sees only exceptions thrown inside the launched coroutine. A 404 with an
        // error body becomes ValidationError carrying the parsed message. Any other HTTP code, or
        // a 404 without a body, becomes Error. Timeouts get their own action, both
        // NetworkErrorException and UnknownHostException map to NetworkError, and everything else
        // falls back to Error.
        val handler = CoroutineExceptionHandler { _, exception ->
            if (exception is HttpException) {
                // Despite the name, this holds the HTTP status code, not the body.
                val responseBody = exception.code()
                if (responseBody == 404) {
                    exception.response()?.errorBody()?.let {
                        // getBodyFromError returns an empty string on a missing field or bad JSON,
                        // so a ValidationError can carry an empty message.
                        val msg: String = getBodyFromError(it)
                        sendAction(Action.ValidationError(msg))
                    } ?: kotlin.run { sendAction(Action.Error(exception)) }
                } else {
                    sendAction(Action.Error(exception))
                }
            } else if (exception is SocketTimeoutException) {
                sendAction(Action.TimeoutError)
            } else if (exception is NetworkErrorException) {
                sendAction(Action.NetworkError)
            } else if (exception is UnknownHostException) {
                sendAction(Action.NetworkError)
            } else {
                sendAction(Action.Error(exception))
            }
        }
        // Loading is sent first so the screen shows progress while the use case runs. When the
        // result is null no further action is sent, and the state stays in loading.
        viewModelScope.launch(handler) {
            sendAction(Action.Loading)
            useCase.execute(externalValidationRequestDomainModel)?.let {
                // Keeps the Success action on the main dispatcher.
                withContext(Dispatchers.Main) {
                    sendAction(Action.Success)
                }
            }
        }
    }

    /**
     * Nothing is loaded here; work starts only when externalValidation is called.
     */
    override fun onLoadData() {
    }

    /**
     * Every branch sets all eight fields, so only the latest action's flag is true. For example,
     * Loading followed by TimeoutError leaves isTimeoutErrorState true and all other flags false,
     * with throwable and errorMsg null.
     */
    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Loading -> {
                state.copy(
                    isLoadingState = true,
                    isSuccessState = false,
                    isErrorState = false,
                    isNetworkErrorState = false,
                    isTimeoutErrorState = false,
                    throwable = null,
                    isValidationErrorState = false,
                    errorMsg = null
                )
            }
            is Action.Success -> {
                state.copy(
                    isLoadingState = false,
                    isSuccessState = true,
                    isErrorState = false,
                    isNetworkErrorState = false,
                    isTimeoutErrorState = false,
                    throwable = null,
                    isValidationErrorState = false,
                    errorMsg = null
                )
            }
            is Action.Error -> {
                state.copy(
                    isLoadingState = false,
                    isSuccessState = false,
                    isErrorState = true,
                    isNetworkErrorState = false,
                    isTimeoutErrorState = false,
                    throwable = viewAction.throwable,
                    isValidationErrorState = false,
                    errorMsg = null
                )
            }
            is Action.NetworkError -> {
                state.copy(
                    isLoadingState = false,
                    isSuccessState = false,
                    isErrorState = false,
                    isNetworkErrorState = true,
                    isTimeoutErrorState = false,
                    throwable = null,
                    isValidationErrorState = false,
                    errorMsg = null
                )
            }
            is Action.TimeoutError -> {
                state.copy(
                    isLoadingState = false,
                    isSuccessState = false,
                    isErrorState = false,
                    isNetworkErrorState = false,
                    isTimeoutErrorState = true,
                    throwable = null,
                    isValidationErrorState = false,
                    errorMsg = null
                )
            }
            is Action.ValidationError -> state.copy(
                isLoadingState = false,
                isSuccessState = false,
                isErrorState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                throwable = null,
                isValidationErrorState = true,
                errorMsg = viewAction.errorMsg
            )
        }
    }

    // Reads the "error" field of the error body; empty string when missing or unparsable
    private fun getBodyFromError(response: ResponseBody): String {
        // The anonymous TypeToken subclass captures the nullable model type for Gson.
        val typeToken: Type = object : TypeToken<ExternalValidationResponseDataModel?>() {}.type
        try {
            val data = Gson().fromJson<ExternalValidationResponseDataModel>(
                response.charStream(),
                typeToken
            )
            // Gson yields null for an empty body, which also ends up as an empty string.
            return data?.error ?: ""
        } catch (ex: Exception) {
            return ""
        }
    }

    /**
     * All defaults are false or null, which is the idle state before the first request. throwable
     * is filled only in the Error state and errorMsg only in the ValidationError state.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isSuccessState: Boolean = false,
        val isErrorState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val throwable: Throwable? = null,
        val isValidationErrorState: Boolean = false,
        val errorMsg: String? = null
    ) : BaseViewState

    /**
     * Loading, Success, NetworkError and TimeoutError are payload-free singletons. Error and
     * ValidationError carry the data that the reducer copies into the state.
     */
    sealed class Action : BaseAction {
        object Loading : Action()
        object Success : Action()
        class Error(val throwable: Throwable) : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        class ValidationError(val errorMsg: String?) : Action()
    }
}
