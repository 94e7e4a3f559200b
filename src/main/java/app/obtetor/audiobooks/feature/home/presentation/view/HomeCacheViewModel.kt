/*
 * Loads the home content from the cache through the use case and turns the outcome into a view
 * state for the screen. getHomeFromCache sends Loading, then Empty or GetHomeSuccess depending on
 * whether any of the four sections has items, and an exception thrown in its coroutine becomes an
 * Error action. onReduceState maps each action to a copy of the current state, so the flags and
 * payload of the latest result decide what the view shows.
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

internal class HomeCacheViewModel(
    private val getHomeUseCase: GetHomeUseCase,
) : BaseViewModel<HomeCacheViewModel.ViewState, HomeCacheViewModel.Action>(
    initialState = ViewState(),
) {

    sealed class Action : BaseAction {
        class GetHomeSuccess(
            val response: HomeDomainModel,
        ) : Action()
        class Error(val throwable: Throwable) : Action()
        object Loading : Action()
        object Empty : Action()
    }

    data class ViewState(
        val isLoading: Boolean = true,
        val isSuccess: Boolean = false,
        val isError: Boolean = false,
        val isEmpty: Boolean = false,
        val response: HomeDomainModel? = null,
        val throwable: Throwable? = null,
    ) : BaseViewState

    /**
     * Success, Error and Empty each set all four flags and both payload fields, so after any of
     * them exactly one of isSuccess, isError and isEmpty is true.
     */
    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Loading -> {
                // Only isLoading changes here, so a reload keeps the previous result's flags and
                // response until the next result replaces them.
                state.copy(
                    isLoading = true,
                )
            }
            is Action.GetHomeSuccess -> {
                state.copy(
                    isLoading = false,
                    isSuccess = true,
                    isError = false,
                    isEmpty = false,
                    response = viewAction.response,
                    throwable = null,
                )
            }
            is Action.Error -> {
                state.copy(
                    isLoading = false,
                    isSuccess = false,
                    isError = true,
                    isEmpty = false,
                    response = null,
                    throwable = viewAction.throwable,
                )
            }
            is Action.Empty -> {
                state.copy(
                    isLoading = false,
                    isSuccess = false,
                    isError = false,
                    isEmpty = true,
                    response = null,
                    throwable = null,
                )
            }
        }
    }

    fun getHomeFromCache() {
        // Catches exceptions from the launched coroutine, including a failure inside execute, and
        // reports them as an Error action.
        val handler = CoroutineExceptionHandler { _, throwable ->
            sendAction(Action.Error(throwable))
        }
        viewModelScope.launch(context = handler) {
            sendAction(Action.Loading)
            val response = getHomeUseCase.execute(fromCache = true)
            withContext(Dispatchers.Main) {
                // The result counts as empty only when all four sections are null or empty; for
                // example, empty forYou, null bestSellers, empty recommended and one trade item
                // still give GetHomeSuccess.
                if (response.forYou.isNullOrEmpty() &&
                    response.bestSellers.isNullOrEmpty() &&
                    response.recommended.isNullOrEmpty() &&
                    response.trade.isNullOrEmpty()
                ) {
                    sendAction(Action.Empty)
                } else {
                    sendAction(Action.GetHomeSuccess(response))
                }
            }
        }
    }
}
