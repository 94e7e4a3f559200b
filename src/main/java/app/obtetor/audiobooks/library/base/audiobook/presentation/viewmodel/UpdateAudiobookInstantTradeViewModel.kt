/*
 * Updates one audiobook's instant-trade flag through the use case off the main thread, then emits
 * a Success action that the reducer turns into isSuccess = true. The view state holds only that
 * flag, which starts false.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.UpdateAudiobookInstantTradeUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateAudiobookInstantTradeViewModel(
    private val useCase: UpdateAudiobookInstantTradeUseCase
) : BaseViewModel<UpdateAudiobookInstantTradeViewModel.ViewState, UpdateAudiobookInstantTradeViewModel.Action>(
    ViewState()
) {
    data class ViewState(val isSuccess: Boolean = false) : BaseViewState

    sealed class Action : BaseAction {
        object Success : Action()
    }

    fun updateInstantTrade(audiobookId: Int, isInstantTrade: Boolean) {
        // The use-case call runs on the IO dispatcher; if execute throws, the coroutine ends
        // before Success is sent.
        viewModelScope.launch(Dispatchers.IO) {
            useCase.execute(audiobookId, isInstantTrade)

            withContext(Dispatchers.Main) {
                sendAction(Action.Success)
            }
        }
    }

    /**
     * Success is the only action, so the flag can only go from false to true and is never reset.
     */
    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Success -> state.copy(isSuccess = true)
        }
    }
}
