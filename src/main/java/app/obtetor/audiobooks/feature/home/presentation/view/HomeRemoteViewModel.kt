/*
 * Loads the home screen's content and turns each outcome into a view state. Loading starts from
 * onLoadData, which launches a coroutine that calls GetHomeUseCase and reports Loading, Empty,
 * success, expired session or error as an Action. onReduceState maps each Action to a new
 * immutable ViewState by copying the current state. Every outcome except Loading sets exactly one
 * of the result flags and clears the others.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.home.domain.model.HomeDomainModel
import app.obtetor.audiobooks.feature.home.domain.usecase.GetHomeUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal class HomeRemoteViewModel(
    private val getHomeUseCase: GetHomeUseCase
) : BaseViewModel<HomeRemoteViewModel.ViewState, HomeRemoteViewModel.Action>(HomeRemoteViewModel.ViewState()) {

    override fun onLoadData() {
        getHome()
    }

    private fun getHome() {
        // Catches failures thrown inside the launched coroutine, including from the use case: an
        // HttpException with code 401 becomes ExpiredSession, while any other failure, for example
        // a 500, becomes Error carrying the throwable.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            if (throwable is HttpException && throwable.code() == 401)
                sendAction(Action.ExpiredSession)
            else
                sendAction(Action.Error(throwable))
        }

        // Loading is sent first, so the state shows progress before the request runs.
        viewModelScope.launch(exceptionHandler) {
            sendAction(Action.Loading)
            val response = getHomeUseCase.execute(false)
            // The emptiness check and the resulting action run on the main dispatcher.
            withContext(Dispatchers.Main) {
                // Every section missing or empty means there is nothing to show
                if (response.forYou.isNullOrEmpty() &&
                    response.bestSellers.isNullOrEmpty() &&
                    response.recommended.isNullOrEmpty() &&
                    response.trade.isNullOrEmpty() &&
                    response.latestReceived.isNullOrEmpty()
                )
                    // Empty is chosen only when all five sections are null or empty; one non-empty
                    // section is enough for GetHomeSuccess.
                    sendAction(Action.Empty)
                else
                    sendAction(Action.GetHomeSuccess(response))
            }
        }
    }

    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Loading -> {
                // Only isLoading changes here, so an earlier response or error flag stays in the
                // state until the next outcome arrives.
                state.copy(isLoading = true)
            }
            is Action.GetHomeSuccess -> {
                // Each outcome branch resets every flag, so a previous error or expired session
                // does not survive a later success.
                state.copy(
                    isLoading = false,
                    isSuccess = true,
                    isError = false,
                    isEmpty = false,
                    isExpiredSession = false,
                    response = viewAction.response,
                    throwable = null
                )
            }
            is Action.Error -> {
                state.copy(
                    isLoading = false,
                    isSuccess = false,
                    isError = true,
                    isEmpty = false,
                    isExpiredSession = false,
                    response = null,
                    throwable = viewAction.throwable
                )
            }
            is Action.ExpiredSession -> {
                state.copy(
                    isLoading = false,
                    isSuccess = false,
                    isError = false,
                    isEmpty = false,
                    isExpiredSession = true,
                    response = null,
                    throwable = null
                )
            }
            is Action.Empty -> {
                state.copy(
                    isLoading = false,
                    isSuccess = false,
                    isError = false,
                    isEmpty = true,
                    isExpiredSession = false,
                    response = null,
                    throwable = null
                )
            }
        }
    }

    /**
     * isLoading defaults to true, so the initial state shows loading before any Action has been
     * reduced.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val isSuccess: Boolean = false,
        val isError: Boolean = false,
        val isEmpty: Boolean = false,
        val isExpiredSession: Boolean = false,
        val response: HomeDomainModel? = null,
        val throwable: Throwable? = null,
    ) : BaseViewState

    /**
     * GetHomeSuccess and Error carry data and are classes; the other three outcomes carry nothing
     * and are singleton objects.
     */
    sealed class Action : BaseAction {
        class GetHomeSuccess(val response: HomeDomainModel) : Action()
        class Error(val throwable: Throwable) : Action()
        object Loading : Action()
        object ExpiredSession : Action()
        object Empty: Action()
    }
}
