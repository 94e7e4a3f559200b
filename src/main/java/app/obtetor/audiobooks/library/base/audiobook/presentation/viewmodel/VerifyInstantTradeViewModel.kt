/*
 * Checks whether an audiobook is an instant trade and keeps the answer in view state.
 * verifyInstantTrade calls the use case on the IO dispatcher, then sends IsInstantTradeResult on
 * Main. onReduceState copies the carried value into isInstantTrade.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.VerifyIsInstantTradeUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerifyInstantTradeViewModel(private val useCase: VerifyIsInstantTradeUseCase) :
    BaseViewModel<VerifyInstantTradeViewModel.ViewState, VerifyInstantTradeViewModel.Action>(ViewState()) {

    sealed class Action : BaseAction {
        class IsInstantTradeResult(val isInstantTrade: Boolean?) : Action()
    }

    /**
     * isInstantTrade is nullable and starts at false, so it can hold true, false or null; a null
     * result from the use case replaces the default rather than being ignored.
     */
    data class ViewState(
        val isInstantTrade: Boolean? = false
    ) : BaseViewState

    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.IsInstantTradeResult -> state.copy(isInstantTrade = viewAction.isInstantTrade)
        }
    }

    fun verifyInstantTrade(audiobookId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val isInstantTrade = useCase.execute(audiobookId)
            // The result is sent on Main only after execute returns; if execute throws, the state
            // keeps its earlier value.
            withContext(Dispatchers.Main) {
                sendAction(Action.IsInstantTradeResult(isInstantTrade))
            }
        }
    }
}
