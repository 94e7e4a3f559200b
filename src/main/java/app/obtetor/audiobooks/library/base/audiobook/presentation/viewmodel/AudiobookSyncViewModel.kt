/*
 * Runs the audiobook sync use case off the main thread, then marks completion in view state. sync
 * launches on IO and waits for the use case to process both lists. It then sends Finished from
 * Main, and onReduceState maps Finished to a copy of state with isFinished set.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookSectionDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.AudiobookSyncUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudiobookSyncViewModel(
    private val audiobookSyncUseCase: AudiobookSyncUseCase
) : BaseViewModel<AudiobookSyncViewModel.ViewState, AudiobookSyncViewModel.Action>(ViewState()) {

    /**
     * isFinished starts false and only ever becomes true; nothing here resets it, so after a
     * second sync it is already true.
     */
    data class ViewState(
        val isFinished: Boolean = false
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Finished : Action()
    }

    fun sync(
        audiobookDomainModelList: List<AudiobookDomainModel>,
        audiobookSectionDomainModelList: List<AudiobookSectionDomainModel>
    ) {
        // viewModelScope cancels this work if the view model is cleared, and Finished is then
        // never sent.
        viewModelScope.launch(Dispatchers.IO) {
            audiobookSyncUseCase.execute(
                audiobookDomainModelList,
                audiobookSectionDomainModelList
            )

            // State updates are delivered on the main thread
            withContext(Dispatchers.Main) {
                sendAction(Action.Finished)
            }
        }
    }

    /**
     * The when is exhaustive over the sealed Action, so adding an action requires a new branch
     * here.
     */
    override fun onReduceState(viewAction: Action): ViewState = when(viewAction) {
        is Action.Finished -> state.copy(isFinished = true)
    }
}
