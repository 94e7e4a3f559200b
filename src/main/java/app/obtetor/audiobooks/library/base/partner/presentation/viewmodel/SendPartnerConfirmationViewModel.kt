/*
 * Sends a partner confirmation request through the use case and exposes its progress as a
 * ViewState. Each call first emits Loading, then Success or Error depending on the result, and
 * exceptions thrown while it runs become Error through the handler. onReduceState turns each
 * Action into a copy of the current state.
 */
package app.obtetor.audiobooks.library.base.partner.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerRequestDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.usecase.SendPartnerConfirmationUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendPartnerConfirmationViewModel(
    private val sendPartnerConfirmationUseCase: SendPartnerConfirmationUseCase
) : BaseViewModel<SendPartnerConfirmationViewModel.ViewState, SendPartnerConfirmationViewModel.Action>(
    ViewState()
) {

    fun sendPartnerConfirmation(sendPartnerRequestDomainModel: PartnerRequestDomainModel) {
        // Catches exceptions escaping the launched coroutine, such as a failing execute call, and
        // reports them as an Error action.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            sendAction(Action.Error(exception))
        }
        viewModelScope.launch(coroutineExceptionHandler) {
            sendAction(Action.Loading)

            val result = sendPartnerConfirmationUseCase.execute(sendPartnerRequestDomainModel)
            // An unsuccessful result does not throw, so it becomes an Error whose message is the
            // error body text, or null when there is no body.
            val action = if (result.isSuccessful) {
                Action.Success
            } else {
                Action.Error(Throwable(result.errorBody()?.string()))
            }
            // The final action is delivered on the main dispatcher.
            withContext(Dispatchers.Main) {
                sendAction(action)
            }
        }
    }

    override fun onLoadData() {

    }

    /**
     * Every branch sets all four fields, so no stale flag carries over; for example Loading then
     * Error(e) gives isLoading false, isError true, throwable e.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Loading -> state.copy(
            isLoading = true,
            isSuccess = false,
            isError = false,
            throwable = null
        )
        is Action.Success -> state.copy(
            isLoading = false,
            isSuccess = true,
            isError = false,
            throwable = null
        )
        is Action.Error -> state.copy(
            isLoading = false,
            isSuccess = false,
            isError = true,
            throwable = viewAction.throwable
        )
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val isSuccess: Boolean = false,
        val isError: Boolean = false,
        val throwable: Throwable? = null
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Loading : Action()
        object Success : Action()
        class Error(val throwable: Throwable) : Action()
    }

}
