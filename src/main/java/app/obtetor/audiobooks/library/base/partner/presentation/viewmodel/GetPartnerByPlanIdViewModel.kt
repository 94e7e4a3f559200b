/*
 * Looks up the partner linked to a plan id and exposes the result as a view state. getByPlanId
 * runs the use case on the IO dispatcher inside viewModelScope, then switches to Main. There it
 * sends Success when a partner comes back, or NotFound when the result is null. onReduceState
 * turns each action into a state where isSuccess and isNotFound are never both true.
 */
package app.obtetor.audiobooks.library.base.partner.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.usecase.GetPartnerByPlanIdUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetPartnerByPlanIdViewModel(
    private val getPartnerByPlanIdUseCase: GetPartnerByPlanIdUseCase,
) : BaseViewModel<GetPartnerByPlanIdViewModel.ViewState, GetPartnerByPlanIdViewModel.Action>(ViewState()) {


    data class ViewState(
        val isSuccess: Boolean = false,
        val response: PartnerResponseDomainModel? = null,
        val isNotFound: Boolean = false,
    ) : BaseViewState

    sealed class Action : BaseAction {
        class Success(val response: PartnerResponseDomainModel) : Action()

        object NotFound : Action()
    }

    /**
     * Each call launches its own coroutine, so if lookups overlap, the state reflects whichever
     * one finishes last.
     */
    fun getByPlanId(planId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = getPartnerByPlanIdUseCase.execute(planId)
            withContext(Dispatchers.Main) {
                // A null result means the plan has no linked partner and is reported as NotFound
                // rather than as an error.
                if (response != null) {
                    sendAction(Action.Success(response))
                } else {
                    sendAction(Action.NotFound)
                }
            }
        }
    }


    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is Action.Success -> state.copy(isSuccess = true, response = viewAction.response, isNotFound = false)

        // NotFound clears response, so a partner from an earlier successful lookup does not stay
        // visible.
        Action.NotFound -> state.copy(isSuccess = false, response = null, isNotFound = true)
    }

}
