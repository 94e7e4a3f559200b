/*
 * Runs a photo deletion and exposes its progress as an immutable view state. delete() emits
 * Loading, then calls the use case in viewModelScope. A successful response emits Success, an
 * unsuccessful one emits Error with the error body text, and an exception thrown in the coroutine
 * also becomes Error. onReduceState turns each Action into a copy of the current state in which
 * exactly one of loading, isSuccess or isError is true.
 */
package app.obtetor.audiobooks.feature.account.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.account.domain.usecase.DeletePhotoUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class DeletePhotoViewModel(
    private val deletePhotoUseCase: DeletePhotoUseCase
) : BaseViewModel<DeletePhotoViewModel.ViewState, DeletePhotoViewModel.Action>(ViewState()) {

    fun delete() {
        sendAction(Action.Loading)

        // Exceptions thrown inside the launched coroutine skip the response check below and are
        // turned into an Error action here.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            sendAction(Action.Error(throwable))
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            deletePhotoUseCase.execute().apply {
                if (isSuccessful) {
                    sendAction(Action.Success)
                } else {
                    // If a failed response has no error body, the Throwable is created with a null
                    // message.
                    sendAction(Action.Error(Throwable(errorBody()?.string())))
                }
            }
        }
    }

    override fun onLoadData() {
    }

    data class ViewState(
        val loading: Boolean = false,
        val isSuccess: Boolean = false,
        val isError: Boolean = false,
        val throwable: Throwable? = null
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Loading : Action()
        object Success : Action()
        class Error(val throwable: Throwable) : Action()
    }

    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Success -> {
                state.copy(
                    loading = false,
                    isSuccess = true,
                    isError = false,
                    throwable = null
                )
            }
            is Action.Error -> {
                // The throwable is kept so the view can read it from the state, while Loading and
                // Success reset it to null.
                state.copy(
                    loading = false,
                    isSuccess = false,
                    isError = true,
                    throwable = viewAction.throwable
                )
            }
            is Action.Loading -> {
                state.copy(
                    loading = true,
                    isSuccess = false,
                    isError = false,
                    throwable = null
                )
            }
        }
    }
}
