/*
 * Drives a subscriber registration screen: postRegister launches a coroutine that emits Loading,
 * calls the use case with the stored utmUuid and the request, copies the returned profile fields
 * into preferences and then emits Success. A failure thrown inside that coroutine reaches a local
 * exception handler instead, which turns it into one of the error actions. Every action passes
 * through onReduceState, which builds a new ViewState with exactly one status flag set.
 * Preferences are written before Success is sent, so the saved fields are already stored when the
 * screen sees success.
 */
package app.obtetor.audiobooks.feature.register.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.register.domain.usecase.PostRegisterUseCase
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberRequestDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberResponseDomainModel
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
import kotlin.coroutines.CoroutineContext

class PostRegisterViewModel(
    private val postRegisterUseCase: PostRegisterUseCase,
    private val preferencesHelper: PreferencesHelper
) : BaseViewModel<PostRegisterViewModel.ViewState, PostRegisterViewModel.Action>(ViewState()) {

    /**
     * Every reducer branch sets all six flags with exactly one true, keeps response only on
     * success and throwable only on a generic error, so nothing left from an earlier attempt
     * survives into the next state.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isAlreadyExists: Boolean = false,
        val isSuccessState: Boolean = false,
        val isErrorState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val response: RegisterSubscriberResponseDomainModel? = null,
        val throwable: Throwable? = null,
    ): BaseViewState

    /**
     * Loading and Success are sent from the launched coroutine; the other four actions are sent
     * only from the exception handler in postRegister.
     */
    sealed class Action: BaseAction {
        object Loading: Action()
        object AlreadyExists: Action()
        object NetworkError: Action()

        object TimeoutError: Action()
        class Success(val response: RegisterSubscriberResponseDomainModel): Action()
        class Error(val throwable: Throwable): Action()
    }

    override fun onLoadData() {
        // Not used in this ViewModel
    }

    /**
     * Each call launches its own coroutine in viewModelScope, so the request is tied to the
     * ViewModel's lifetime.
     */
    fun postRegister(request: RegisterSubscriberRequestDomainModel) {
        // Maps registration failures to view actions
        val handler = object : CoroutineExceptionHandler {
            // Returning the CoroutineExceptionHandler companion key is what lets launch find this
            // object in its context and route uncaught failures to it.
            override val key: CoroutineContext.Key<*>
                get() = CoroutineExceptionHandler

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Checks run in order: an HTTP 409 becomes AlreadyExists, while any other HTTP
                // status falls through to the generic Error. NetworkErrorException and
                // UnknownHostException both map to NetworkError.
                if (exception is HttpException && exception.code() == 409) {
                    sendAction(Action.AlreadyExists)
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
        }

        // The handler only sees exceptions that escape the block. A throw from execute skips
        // saving and Success. A throw inside savePreferences leaves any fields written before it
        // in place. Cancellation is not delivered to the handler, so a cancelled request emits no
        // action after Loading.
        viewModelScope.launch(handler) {
            sendAction(Action.Loading)

            val response = postRegisterUseCase.execute(
                preferencesHelper.utmUuid,request
            )

            // Save data in preferences
            savePreferences(response)

            // Success is sent on the main thread after the preferences have been saved.
            withContext(Dispatchers.Main) {
                sendAction(Action.Success(response))
            }
        }
    }

    /**
     * Each branch copies the current state but overwrites every field. For example, NetworkError
     * arriving after Success yields isNetworkErrorState true, isSuccessState false and response
     * null, rather than keeping the old response.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Loading -> state.copy(
            isLoadingState = true,
            isErrorState = false,
            isTimeoutErrorState = false,
            isAlreadyExists = false,
            isNetworkErrorState = false,
            isSuccessState = false,
            response = null,
            throwable = null
        )
        is Action.AlreadyExists -> state.copy(
            isLoadingState = false,
            isErrorState = false,
            isTimeoutErrorState = false,
            isAlreadyExists = true,
            isNetworkErrorState = false,
            isSuccessState = false,
            response = null,
            throwable = null
        )
        is Action.NetworkError -> state.copy(
            isLoadingState = false,
            isErrorState = false,
            isTimeoutErrorState = false,
            isAlreadyExists = false,
            isNetworkErrorState = true,
            isSuccessState = false,
            response = null,
            throwable = null
        )

        is Action.TimeoutError -> state.copy(
            isLoadingState = false,
            isErrorState = false,
            isTimeoutErrorState = true,
            isAlreadyExists = false,
            isNetworkErrorState = false,
            isSuccessState = false,
            response = null,
            throwable = null
        )

        is Action.Success -> state.copy(
            isLoadingState = false,
            isErrorState = false,
            isTimeoutErrorState = false,
            isAlreadyExists = false,
            isNetworkErrorState = false,
            isSuccessState = true,
            response = viewAction.response,
            throwable = null
        )
        is Action.Error -> state.copy(
            isLoadingState = false, isErrorState = true,
            isAlreadyExists = false,
            isNetworkErrorState = false,
            isSuccessState = false,
            response = null,
            throwable = viewAction.throwable,
            isTimeoutErrorState = false
        )
    }

    /**
     * Only non-null fields are written; a null field leaves the earlier stored value untouched.
     * For example, a response with email null keeps the email saved before. photoFileName is
     * stored as-is under profilePhotoUrl.
     */
    private fun savePreferences(response: RegisterSubscriberResponseDomainModel) {
        response.msisdn?.let { preferencesHelper.userMsisdn = it }
        response.cpf?.let { preferencesHelper.userCpf = it }
        response.token?.let { preferencesHelper.userToken = it }
        response.name?.let { preferencesHelper.userName = it }
        response.email?.let { preferencesHelper.userEmail = it }
        response.planNames?.let { preferencesHelper.planNames = it }
        response.photoFileName?.let { preferencesHelper.profilePhotoUrl = it }

        // Save hasPassword flag
        response.hasPassword?.let { preferencesHelper.hasPassword = it }
    }
}
