/*
 * Sends a subscriber update through the use case, saves the returned profile fields to
 * preferences, and reports the outcome as one view state. putSubscriber starts a coroutine in
 * viewModelScope that sends Loading, runs the use case, writes the response into
 * PreferencesHelper, and then sends Success on the main dispatcher. If any step throws, the
 * remaining steps are skipped and a CoroutineExceptionHandler maps the exception to one Action.
 * onReduceState turns each Action into a copy of the current ViewState.
 */
package app.obtetor.audiobooks.feature.account.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.account.domain.usecase.PutSubscriberUseCase
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberRequestDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberResponseDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal class PutSubscriberViewModel(
    private val putSubscriberUseCase: PutSubscriberUseCase,
    private val preferencesHelper: PreferencesHelper
) : BaseViewModel<PutSubscriberViewModel.ViewState, PutSubscriberViewModel.Action>(ViewState()) {

    override fun onLoadData() = Unit

    /**
     * Every outcome action clears the other flags and the throwable, so at most one outcome flag
     * is true. Loading only sets the loading flag and leaves earlier outcome flags as they were.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        Action.Loading -> state.copy(isLoadingState = true)
        Action.Success -> state.copy(
            isLoadingState = false,
            isTimeoutErrorState = false,
            isNetworkErrorState = false,
            isInvalidData = false,
            isSuccessState = true,
            isErrorState = false,
            throwable = null
        )
        Action.InvalidData -> state.copy(
            isLoadingState = false,
            isTimeoutErrorState = false,
            isNetworkErrorState = false,
            isInvalidData = true,
            isSuccessState = false,
            isErrorState = false,
            throwable = null
        )
        Action.TimeoutError -> state.copy(
            isLoadingState = false,
            isTimeoutErrorState = true,
            isNetworkErrorState = false,
            isInvalidData = false,
            isSuccessState = false,
            isErrorState = false,
            throwable = null
        )
        Action.NetworkError -> state.copy(
            isLoadingState = false,
            isTimeoutErrorState = false,
            isNetworkErrorState = true,
            isInvalidData = false,
            isSuccessState = false,
            isErrorState = false,
            throwable = null
        )
        is Action.Error -> state.copy(
            isLoadingState = false,
            isTimeoutErrorState = false,
            isNetworkErrorState = false,
            isInvalidData = false,
            isSuccessState = false,
            isErrorState = true,
            throwable = viewAction.throwable
        )
    }

    fun putSubscriber(request: RegisterSubscriberRequestDomainModel) {
        // Checks run top to bottom. An HttpException with code 401 becomes InvalidData. Any other
        // HTTP code falls through to Error, which keeps the throwable. Both NetworkErrorException
        // and UnknownHostException map to NetworkError.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            when {
                throwable is HttpException && throwable.code() == 401 -> sendAction(Action.InvalidData)
                throwable is SocketTimeoutException -> sendAction(Action.TimeoutError)
                throwable is NetworkErrorException -> sendAction(Action.NetworkError)
                throwable is UnknownHostException -> sendAction(Action.NetworkError)
                else -> sendAction(Action.Error(throwable))
            }
        }
        viewModelScope.launch(exceptionHandler) {
            sendAction(Action.Loading)
            val response = putSubscriberUseCase.execute(request)
            // Preferences are written before Success is sent, so an exception during a write is
            // reported through the handler instead of success.
            updatePreferences(response)
            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }
    }

    /**
     * Each field is written only when the response holds a non-null value, so a null field leaves
     * the previously stored value in place.
     */
    private fun updatePreferences(response: RegisterSubscriberResponseDomainModel) {
        response.token?.let {
            preferencesHelper.userToken = it
        }
        response.cpf?.let {
            preferencesHelper.userCpf = it
        }
        response.msisdn?.let {
            // msisdn is parsed with toLong, so "123" is stored as 123L. Non-numeric text throws
            // NumberFormatException, which reaches the handler as Error after token and cpf have
            // already been saved.
            preferencesHelper.userMsisdn = it.toLong()
        }
        response.email?.let {
            preferencesHelper.userEmail = it
        }
        response.name?.let {
            preferencesHelper.userName = it
        }
        // The photo file name is stored as profilePhotoUrl unchanged.
        response.photoFileName?.let {
            preferencesHelper.profilePhotoUrl = it
        }
    }

    /**
     * The objects carry no data. Error holds the throwable that the reducer copies into
     * ViewState.throwable.
     */
    sealed class Action : BaseAction {
        object Loading : Action()
        object TimeoutError : Action()
        object NetworkError : Action()
        object InvalidData : Action()
        object Success : Action()
        class Error(val throwable: Throwable) : Action()
    }

    /**
     * All flags default to false and throwable defaults to null. This default is the state before
     * any action arrives.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isInvalidData: Boolean = false,
        val isSuccessState: Boolean = false,
        val isErrorState: Boolean = false,
        val throwable: Throwable? = null
    ) : BaseViewState
}
