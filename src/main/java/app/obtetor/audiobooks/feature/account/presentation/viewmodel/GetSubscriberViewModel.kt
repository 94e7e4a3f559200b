/*
 * Loads the subscriber when data loading starts, caches the returned fields in preferences, and
 * publishes the outcome as a view state. onLoadData sends Loading, awaits the use case, stores the
 * non-null fields through savePreferencesHelper, then sends Success. Any failure thrown on that
 * path goes to the exception handler, which maps it to one of the error actions. onReduceState
 * copies the current state for Loading, so a reload after an earlier Success shows isLoadingState
 * and isSuccessState both true with the old response. Every other action builds a fresh state that
 * clears all the other flags.
 */
package app.obtetor.audiobooks.feature.account.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.feature.account.domain.model.SubscriberDomainModel
import app.obtetor.audiobooks.feature.account.domain.usecase.GetSubscriberUseCase
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import android.accounts.NetworkErrorException

import retrofit2.HttpException

/**
 * ViewModel to get subscriber data.
 */
class GetSubscriberViewModel(
    private val getSubscriberUseCase: GetSubscriberUseCase,
    private val preferencesHelper: PreferencesHelper,
) : BaseViewModel<GetSubscriberViewModel.ViewState, GetSubscriberViewModel.Action>(ViewState()) {

    /**
     * On load data.
     */
    override fun onLoadData() {
        // Receives only failures that escape the coroutine launched below; the cases are tried top
        // to bottom and the first match wins.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            when {
                // Only HTTP 401 counts as an expired session; a 403 or 500 HttpException falls
                // through to the generic Error action.
                exception is HttpException && exception.code() == 401 -> sendAction(Action.ExpiredSession)
                exception is SocketTimeoutException -> sendAction(Action.TimeoutError)
                // NetworkErrorException and UnknownHostException both map to NetworkError, so the
                // view cannot tell them apart.
                exception is NetworkErrorException -> sendAction(Action.NetworkError)
                exception is UnknownHostException -> sendAction(Action.NetworkError)
                else -> sendAction(Action.Error(exception))
            }
        }
        // Launched on the main dispatcher, because the handler sends its action on the failed
        // coroutine's thread. Work is cancelled when the ViewModel is cleared. Cancellation does
        // not reach the handler, so no error action is sent for it.
        viewModelScope.launch(coroutineExceptionHandler) {
            withContext(Dispatchers.Main) {
                sendAction(Action.Loading)
            }
            // Any exception thrown here skips both the preference save and the Success action and
            // goes to the handler instead.
            val response = getSubscriberUseCase.execute()
            // Preferences are written before Success is sent, so code reacting to the success
            // state already reads the updated cached values.
            savePreferencesHelper(response)
            withContext(Dispatchers.Main) {
                sendAction(Action.Success(response = response))
            }
        }
    }

    /**
     * On reduce state.
     *
     * @param viewAction View action.
     */
    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is Action.Loading -> state.copy(isLoadingState = true)
        is Action.Success -> ViewState(isSuccessState = true, response = viewAction.response)
        is Action.Error -> ViewState(isErrorState = true, throwable = viewAction.throwable)
        is Action.NetworkError -> ViewState(isNetworkErrorState = true)
        is Action.ExpiredSession -> ViewState(isExpiredSessionState = true)
        is Action.TimeoutError -> ViewState(isTimeoutErrorState = true)
    }

    /**
     * Writes only non-null fields, so a value missing from the response keeps whatever was cached
     * earlier instead of clearing it.
     */
    private fun savePreferencesHelper(response: SubscriberDomainModel) {
        response.name?.let { preferencesHelper.userName = it }
        // The value is converted with toLong before storing, since userMsisdn is assigned a Long.
        response.msisdn?.toLong()?.let { preferencesHelper.userMsisdn = it }
        response.email?.let { preferencesHelper.userEmail = it }
        response.cpf?.let { preferencesHelper.userCpf = it }
        response.hasPassword?.let {
            preferencesHelper.hasPassword = it
        }
    }

    /**
     * View state.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isExpiredSessionState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val isSuccessState: Boolean = false,
        val isErrorState: Boolean = false,
        val response: SubscriberDomainModel? = null,
        val throwable: Throwable? = null,
    ) : BaseViewState

    /**
     * Actions.
     */
    sealed class Action : BaseAction {
        /**
         * Loading carries no data; the reducer keeps every field of the previous state when
         * handling it.
         */
        object Loading : Action()
        object ExpiredSession : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        class Success(
            val response: SubscriberDomainModel,
        ) : Action()

        /**
         * Keeps the throwable so the view state can expose failures that match none of the
         * specific error cases.
         */
        class Error(val throwable: Throwable) : Action()
    }
}
