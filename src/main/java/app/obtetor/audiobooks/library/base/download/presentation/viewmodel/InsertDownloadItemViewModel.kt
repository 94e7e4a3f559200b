/*
 * Inserts a download item through the use case on the IO dispatcher, then switches to the main
 * dispatcher to send Finished. The reducer turns Finished into isFinished = true.
 */
package app.obtetor.audiobooks.library.base.download.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadItemDomainModel
import app.obtetor.audiobooks.library.base.download.domain.usecase.InsertDownloadItemUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InsertDownloadItemViewModel(private val insertDownloadItemUseCase: InsertDownloadItemUseCase) :
    BaseViewModel<InsertDownloadItemViewModel.ViewState, InsertDownloadItemViewModel.Action>(
        ViewState()
    ) {
    fun insert(downloadItemDomainModel: DownloadItemDomainModel) {
        viewModelScope.launch(Dispatchers.IO) {
            insertDownloadItemUseCase.execute(downloadItemDomainModel)
            withContext(Dispatchers.Main) {
                // Finished is sent only after execute returns; if execute throws, this line is
                // never reached and isFinished is left unchanged.
                sendAction(Action.Finished)
            }
        }
    }

    override fun onReduceState(viewAction: Action): ViewState =
        when (viewAction) {
            // Nothing in this class sets isFinished back to false, so after the first insert it
            // stays true for any later inserts.
            Action.Finished -> state.copy(
                isFinished = true
            )
        }

    data class ViewState(
        val isFinished: Boolean = false
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Finished : Action()
    }
}
