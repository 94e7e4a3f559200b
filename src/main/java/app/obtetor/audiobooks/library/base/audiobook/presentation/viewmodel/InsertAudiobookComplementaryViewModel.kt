/*
 * Inserts a complementary audiobook model through its use case and exposes the outcome as a
 * two-flag view state. insertAudiobook runs the use case in a coroutine on the IO dispatcher, then
 * sends Success or Error on the main dispatcher, and onReduceState maps each action onto a copy of
 * the current state.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookComplementaryDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.InsertAudiobookComplementaryUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InsertAudiobookComplementaryViewModel(
    private val insertAudiobookComplementaryUseCase: InsertAudiobookComplementaryUseCase
) : BaseViewModel<InsertAudiobookComplementaryViewModel.ViewState, InsertAudiobookComplementaryViewModel.Action>(
    ViewState()
) {

    data class ViewState(
        val isSuccess: Boolean = false,
        val isError: Boolean = false
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Success : Action()
        object Error : Action()
    }

    /**
     * The flags are always set as opposites, so after any result exactly one is true; both stay
     * false only until the first insert finishes.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Success -> state.copy(isSuccess = true, isError = false)
        is Action.Error -> state.copy(isSuccess = false, isError = true)
    }

    fun insertAudiobook(audiobookComplementaryDomainModel: AudiobookComplementaryDomainModel) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = insertAudiobookComplementaryUseCase.execute(audiobookComplementaryDomainModel)
            withContext(Dispatchers.Main) {
                // Any response above zero means success; zero or a negative value, such as -1,
                // sends Error.
                when (response > 0) {
                    true -> sendAction(Action.Success)
                    false -> sendAction(Action.Error)
                }
            }
        }
    }
}
