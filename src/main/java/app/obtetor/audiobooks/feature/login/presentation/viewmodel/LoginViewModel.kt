/*
 * Runs a login request and turns its outcome into one of several screen states. login starts a
 * coroutine that sends Loading, calls the use case, stores the returned user data in
 * PreferencesHelper and then sends Success. If any of these steps throws, the exception handler
 * picks an error action from the exception type instead. onReduceState maps each Action to a
 * ViewState with exactly one status flag set.
 */
package app.obtetor.audiobooks.feature.login.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.login.domain.model.LoginRequestDomainModel
import app.obtetor.audiobooks.feature.login.domain.model.LoginResponseDomainModel
import app.obtetor.audiobooks.feature.login.domain.usecase.LoginUseCase
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import retrofit2.HttpException

class LoginViewModel internal constructor(
    private val loginUseCase: LoginUseCase,
    private val preferencesHelper: PreferencesHelper
) : BaseViewModel<LoginViewModel.ViewState, LoginViewModel.Action>(ViewState()) {

    /**
     * Left empty because nothing is loaded up front; all work starts from login.
     */
    override fun onLoadData() {}

    fun login(loginRequestDomainModel: LoginRequestDomainModel) {
        // Matches the first rule that fits, in this order. For example, an HttpException with code
        // 500 fails both code checks and falls through to Action.Error carrying that exception,
        // which sets isErrorState and throwable.
        val handler = CoroutineExceptionHandler { _, exception ->
            if (exception is HttpException && exception.code() == 401)
                sendAction(Action.WrongCredentials)
            else if (exception is HttpException && exception.code() == 404)
                sendAction(Action.NotFound)
            else if (exception is SocketTimeoutException)
                sendAction(Action.TimeoutError)
            else if (exception is NetworkErrorException)
                sendAction(Action.NetworkError)
            else if (exception is UnknownHostException)
                sendAction(Action.NetworkError)
            else
                sendAction(Action.Error(exception))
        }

        // The handler receives exceptions from every step in this block. If execute throws,
        // savePreferencesHelper and Success are both skipped.
        viewModelScope.launch(handler) {
            // Loading is sent before the request, so the screen shows the loading state while
            // execute is still running.
            sendAction(Action.Loading)
            val response = loginUseCase.execute(loginRequestDomainModel)
            // Data is saved before Success is sent, so anything that reacts to Success can already
            // read the stored user data. If saving throws, the handler reports an error instead of
            // Success.
            savePreferencesHelper(response)
            sendAction(Action.Success)
        }
    }

    // Each action resets every flag so only one state is active at a time.
    override fun onReduceState(viewAction: Action): ViewState {
        // Every branch builds a copy of the current state. throwable is non-null only in the Error
        // branch; all other branches clear it.
        return when (viewAction) {
            is Action.Loading -> state.copy(
                isLoadingState = true, isWrongCredentialsState = false, isNotFound = false,
                isSuccessState = false, isErrorState = false, isNetworkErrorState = false,
                isTimeoutErrorState = false, throwable = null
            )
            is Action.WrongCredentials -> state.copy(
                isLoadingState = false, isWrongCredentialsState = true, isNotFound = false,
                isSuccessState = false, isErrorState = false, isNetworkErrorState = false,
                isTimeoutErrorState = false, throwable = null
            )
            is Action.NotFound -> state.copy(
                isLoadingState = false, isWrongCredentialsState = false, isNotFound = true,
                isSuccessState = false, isErrorState = false, isNetworkErrorState = false,
                isTimeoutErrorState = false, throwable = null
            )
            is Action.NetworkError -> state.copy(
                isLoadingState = false, isWrongCredentialsState = false, isNotFound = false,
                isSuccessState = false, isErrorState = false, isNetworkErrorState = true,
                isTimeoutErrorState = false, throwable = null
            )
            is Action.TimeoutError -> state.copy(
                isLoadingState = false, isWrongCredentialsState = false, isNotFound = false,
                isSuccessState = false, isErrorState = false, isNetworkErrorState = false,
                isTimeoutErrorState = true, throwable = null
            )
            is Action.Error -> state.copy(
                isLoadingState = false, isWrongCredentialsState = false, isNotFound = false,
                isSuccessState = false, isErrorState = true, isNetworkErrorState = false,
                isTimeoutErrorState = false, throwable = viewAction.throwable
            )
            is Action.Success -> state.copy(
                isLoadingState = false, isWrongCredentialsState = false, isNotFound = false,
                isSuccessState = true, isErrorState = false, isNetworkErrorState = false,
                isTimeoutErrorState = false, throwable = null
            )
        }
    }

    /**
     * Overwrites each stored user field with the login response. A null msisdn is stored as 0L and
     * a null hasPassword as false, so these two preferences always get a non-null value.
     */
    private fun savePreferencesHelper(loginResponseDomainModel: LoginResponseDomainModel) {
        preferencesHelper.userToken = loginResponseDomainModel.token
        preferencesHelper.userCpf = loginResponseDomainModel.cpf
        preferencesHelper.userMsisdn = loginResponseDomainModel.msisdn ?: 0L
        preferencesHelper.userEmail = loginResponseDomainModel.email
        preferencesHelper.userName = loginResponseDomainModel.name
        preferencesHelper.planNames = loginResponseDomainModel.planNames
        preferencesHelper.profilePhotoUrl = loginResponseDomainModel.photoFileName
        preferencesHelper.hasPassword = loginResponseDomainModel.hasPassword ?: false
    }

    /**
     * Only Error carries data, the exception that caused it. The other actions are singletons with
     * no payload.
     */
    sealed class Action : BaseAction {
        object Loading : Action()
        object WrongCredentials : Action()
        object NotFound : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        object Success : Action()
        class Error(val throwable: Throwable) : Action()
    }

    /**
     * The default instance has every flag false and no throwable. This is the state the screen has
     * before login is first called.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isWrongCredentialsState: Boolean = false,
        val isNotFound: Boolean = false,
        val isSuccessState: Boolean = false,
        val isErrorState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val throwable: Throwable? = null
    ) : BaseViewState
}
