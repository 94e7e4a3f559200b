/*
 * Posts UTM parameters through the use case, saves the returned UUID in preferences, and exposes
 * the outcome as view state. Each result or thrown exception becomes an Action passed to
 * sendAction, and onReduceState maps it to a copy of the current state.
 */
package app.obtetor.audiobooks.feature.version.presentation

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.feature.version.domain.usecase.PostUtmUseCase
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PostUtmParamsViewModel(
    private val postUtmUseCase: PostUtmUseCase,
    private val preferencesHelper: PreferencesHelper
) : BaseViewModel<PostUtmParamsViewModel.ViewState, PostUtmParamsViewModel.Action>(ViewState()) {

    fun postUtmParams(utmUuid: String? = null, utmParams: String) {
        // Failures from the request or the preference write end up here and are reported as an
        // Error action.
        val handler = CoroutineExceptionHandler { _, exception ->
            sendAction(Action.Error(exception))
        }
        viewModelScope.launch(handler) {
            val response = postUtmUseCase.execute(utmUuid, utmParams)
            // The UUID is stored only after a successful response, so a failed request leaves the
            // saved value untouched.
            preferencesHelper.utmUuid = response.utmUuid
            sendAction(Action.Success)
        }
    }

    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Success -> {
                // Each branch clears the other outcome's fields, so after any action exactly one
                // of isSuccess and isError is true.
                state.copy(isSuccess = true, isError = false, error = null)
            }
            is Action.Error -> {
                state.copy(isSuccess = false, isError = true, error = viewAction.throwable)
            }
        }
    }

    /**
     * Nothing loads up front; work starts only when postUtmParams is called.
     */
    override fun onLoadData() {}

    data class ViewState(
        val isSuccess: Boolean = false,
        val isError: Boolean = false,
        val error: Throwable? = null
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Success : Action()
        class Error(val throwable: Throwable) : Action()
    }
}
