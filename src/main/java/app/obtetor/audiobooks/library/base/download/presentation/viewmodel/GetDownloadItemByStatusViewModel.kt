/*
 * Fetches one download item from the use case on the IO dispatcher, then switches to the main
 * dispatcher to send an action. onReduceState builds the next ViewState from the current state and
 * that action. A result from the use case becomes Success, and null becomes Empty, which also
 * clears any earlier response.
 */
package app.obtetor.audiobooks.library.base.download.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadItemDomainModel
import app.obtetor.audiobooks.library.base.download.domain.usecase.GetDownloadItemByStatusUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetDownloadItemByStatusViewModel(
    private val getDownloadItemByStatusUseCase: GetDownloadItemByStatusUseCase
) :
    BaseViewModel<GetDownloadItemByStatusViewModel.ViewState, GetDownloadItemByStatusViewModel.Action>(
        ViewState()
    ) {
    fun getNextDownloadItem() {
        viewModelScope.launch(Dispatchers.IO) {
            val model = getDownloadItemByStatusUseCase.execute()
            withContext(Dispatchers.Main) {
                // Actions are sent only from the main dispatcher, after the use case has returned.
                if (model != null) sendAction(Action.Success(model)) else sendAction(Action.Empty)
            }
        }
    }

    /**
     * isSuccess and isEmpty are always set as a pair, so after any action at most one of them is
     * true.
     */
    override fun onReduceState(viewAction: Action): ViewState =
        when (viewAction) {
            is Action.Success -> state.copy(
                isSuccess = true,
                isEmpty = false,
                response = viewAction.responseList
            )
            is Action.Empty -> state.copy(isSuccess = false, isEmpty = true, response = null)
        }

    data class ViewState(
        val isSuccess: Boolean = false,
        val isEmpty: Boolean = false,
        val response: DownloadItemDomainModel? = null
    ) : BaseViewState

    sealed class Action : BaseAction {
        /**
         * Despite its name, responseList holds a single item, not a list.
         */
        class Success(val responseList: DownloadItemDomainModel) : Action()
        object Empty : Action()
    }
}
