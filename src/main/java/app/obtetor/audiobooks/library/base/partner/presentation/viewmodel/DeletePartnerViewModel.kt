/*
 * Deletes a partner away from the main thread and turns the outcome into a view state.
 * deletePartner runs the use case on the IO dispatcher inside viewModelScope. If it returns
 * normally, the coroutine switches to Main and sends Success; if it throws, a
 * CoroutineExceptionHandler sends Error instead. onReduceState maps each action to a state where
 * exactly one of isSuccess and isError is true.
 */
package app.obtetor.audiobooks.library.base.partner.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.usecase.DeletePartnerUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeletePartnerViewModel(
    private val deletePartnerUseCase: DeletePartnerUseCase,
) : BaseViewModel<DeletePartnerViewModel.ViewState, DeletePartnerViewModel.Action>(ViewState()) {


    data class ViewState(
        val isSuccess: Boolean = false,
        val isError: Boolean = false,
        val throwable: Throwable? = null
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Success : Action()
        class Error(val throwable: Throwable) : Action()
    }

    fun deletePartner(partner: PartnerResponseDomainModel) {

        // Any exception from the use case ends the coroutine here and becomes an Error action, so
        // the Success step below is skipped for that call.
        val handler = CoroutineExceptionHandler { _, exception ->
            sendAction(Action.Error(exception))
        }
        viewModelScope.launch(handler + Dispatchers.IO) {
            deletePartnerUseCase.execute(partner)
            // Success is sent only once execute has returned without throwing, and it is sent from
            // the Main dispatcher.
            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }

    }

    /**
     * Each branch resets the other flag, so an error after an earlier success shows only the
     * error, and a later success clears the stored throwable.
     */
    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        Action.Success -> state.copy(
            isSuccess = true,
            isError = false,
            throwable = null
        )
        is Action.Error -> state.copy(
            isSuccess = false,
            isError = true,
            throwable = viewAction.throwable
        )
    }

}
