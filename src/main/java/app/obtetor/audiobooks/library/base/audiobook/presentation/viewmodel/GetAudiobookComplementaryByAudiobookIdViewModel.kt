/*
 * Loads the complementary data for one audiobook and exposes the outcome as a view state. getById
 * runs the use case on the IO dispatcher, then on the main thread turns a non-null result into a
 * Success action and null into NotFound. onReduceState maps each action to a new copy of the
 * current state.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookComplementaryDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetAudiobookComplementaryByAudiobookIdUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetAudiobookComplementaryByAudiobookIdViewModel(
    private val getAudiobookComplementaryByAudiobookIdUseCase: GetAudiobookComplementaryByAudiobookIdUseCase
) : BaseViewModel<GetAudiobookComplementaryByAudiobookIdViewModel.ViewState, GetAudiobookComplementaryByAudiobookIdViewModel.Action>(ViewState()) {

    /**
     * Each branch sets both flags and the response, so a later NotFound clears an earlier success
     * and its data rather than leaving them stale.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Success -> state.copy(isSuccess = true, response = viewAction.response, isNotFound = false)
        is Action.NotFound -> state.copy(isSuccess = false, response = null, isNotFound = true)
    }

    fun getById(audiobookId: Int) {
        // Repeated calls each start their own coroutine, and the one that sends its action last
        // determines the state.
        viewModelScope.launch(Dispatchers.IO) {
            val result = getAudiobookComplementaryByAudiobookIdUseCase.execute(audiobookId)

            // The action is sent on the main dispatcher, so the state update happens on the main
            // thread rather than on the IO worker.
            withContext(Dispatchers.Main) {
                if (result != null) {
                    sendAction(Action.Success(result))
                } else {
                    sendAction(Action.NotFound)
                }
            }
        }
    }

    /**
     * The defaults describe the state before any lookup has finished, with neither flag set and no
     * response.
     */
    data class ViewState(
        val isSuccess : Boolean = false,
        val response: AudiobookComplementaryDomainModel? = null,
        val isNotFound: Boolean = false
    ): BaseViewState

    sealed class Action : BaseAction {
        class Success(val response: AudiobookComplementaryDomainModel): Action()
        object NotFound: Action()
    }

}
