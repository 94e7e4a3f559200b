/*
 * Loads the terms text through GetTermsUseCase and exposes the result as a ViewState made of
 * flags. Loading starts from onLoadData, which launches a coroutine in viewModelScope. That
 * coroutine emits Loading, runs the use case and emits Success with the returned text. Thrown
 * exceptions are caught by a CoroutineExceptionHandler and mapped to one of the three error
 * actions. onReduceState turns each action into a new ViewState in which exactly one of the five
 * flags is true.
 */
package app.obtetor.audiobooks.feature.terms.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.terms.domain.usecase.GetTermsUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetTermsViewModel(
    private val getTermsUseCase: GetTermsUseCase
) : BaseViewModel<GetTermsViewModel.ViewState, GetTermsViewModel.Action>(ViewState()) {

    /**
     * Each subtype corresponds to one of the five ViewState flags; only Success and Error carry
     * data.
     */
    sealed class Action : BaseAction {
        object Loading : Action()
        class Success(val response: String) : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        class Error(val throwable: Throwable) : Action()
    }

    /**
     * The reducer keeps throwable non-null only in the general error state and terms non-null only
     * in the success state.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isSuccessState: Boolean = false,
        val isErrorState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val throwable: Throwable? = null,
        val terms: String? = null
    ) : BaseViewState

    override fun onLoadData() {
        getTerms()
    }

    private fun getTerms() {
        // Timeouts map to TimeoutError. NetworkErrorException and UnknownHostException, such as a
        // failed host lookup, both map to NetworkError. Any other throwable is passed on inside
        // Error.
        val handler = CoroutineExceptionHandler { _, throwable ->
            when (throwable) {
                is SocketTimeoutException -> sendAction(Action.TimeoutError)
                is NetworkErrorException -> sendAction(Action.NetworkError)
                is UnknownHostException -> sendAction(Action.NetworkError)
                else -> sendAction(Action.Error(throwable))
            }
        }

        viewModelScope.launch(handler) {
            // Loading is sent before the use case runs, so a reload clears any earlier terms or
            // error.
            sendAction(Action.Loading)
            getTermsUseCase.execute().let {
                withContext(Dispatchers.Main) {
                    // Success is sent only when the result's terms is non-null; a null terms value
                    // sends no further action.
                    it.terms?.let { response -> sendAction(Action.Success(response)) }
                }
            }
        }
    }

    /**
     * Every branch sets all seven fields explicitly rather than keeping any from the current
     * state, so no flag, throwable or text from an earlier result carries over.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Loading ->
            state.copy(
                isLoadingState = true,
                isErrorState = false,
                isSuccessState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                throwable = null,
                terms = null
            )
        is Action.NetworkError ->
            state.copy(
                isLoadingState = false,
                isErrorState = false,
                isSuccessState = false,
                isNetworkErrorState = true,
                isTimeoutErrorState = false,
                throwable = null,
                terms = null
            )
        is Action.TimeoutError ->
            state.copy(
                isLoadingState = false,
                isErrorState = false,
                isSuccessState = false,
                isNetworkErrorState = false,
                isTimeoutErrorState = true,
                throwable = null,
                terms = null
            )
        is Action.Error ->
            state.copy(
                isLoadingState = false,
                isSuccessState = false,
                isErrorState = true,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                throwable = viewAction.throwable,
                terms = null
            )
        is Action.Success ->
            state.copy(
                isLoadingState = false,
                isErrorState = false,
                isSuccessState = true,
                isNetworkErrorState = false,
                isTimeoutErrorState = false,
                throwable = null,
                terms = viewAction.response
            )
    }
}
