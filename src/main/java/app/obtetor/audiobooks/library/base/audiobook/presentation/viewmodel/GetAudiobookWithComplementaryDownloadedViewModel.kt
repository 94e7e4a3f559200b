/*
 * Runs GetAudiobookWithComplementaryDownloadedUseCase and turns its result into a ViewState, in
 * the same shape as the chapter view model. getAudiobooksWithComplementary queries on the IO
 * dispatcher and moves to the main dispatcher before sending an action. onReduceState then copies
 * the current state with the matching flags and list set. Both flags stay false until that first
 * call completes.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetAudiobookWithComplementaryDownloadedUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetAudiobookWithComplementaryDownloadedViewModel(
    private val getAudiobookWithComplementaryDownloadedUseCase: GetAudiobookWithComplementaryDownloadedUseCase
): BaseViewModel<GetAudiobookWithComplementaryDownloadedViewModel.ViewState, GetAudiobookWithComplementaryDownloadedViewModel.Action>(ViewState()){

    data class ViewState(
        val isSuccess: Boolean = false,
        val response: List<AudiobookDomainModel>? = null,
        val isNotFound: Boolean = false
    ): BaseViewState

    sealed class Action : BaseAction{
        class Success(val response: List<AudiobookDomainModel>) : Action()
        object NotFound : Action()
    }

    /**
     * Each action overwrites all three fields, so a later result fully replaces an earlier one.
     * For example, NotFound after Success leaves response null and isSuccess false, and Success
     * after NotFound resets isNotFound to false.
     */
    override fun onReduceState(viewAction: Action): ViewState = when(viewAction){
        is Action.Success -> this.state.copy(isSuccess = true, response = viewAction.response, isNotFound = false)
        is Action.NotFound -> this.state.copy(isSuccess = false, response = null, isNotFound = true)
    }

    fun getAudiobooksWithComplementary(){
        viewModelScope.launch(Dispatchers.IO) {
            val models = getAudiobookWithComplementaryDownloadedUseCase.execute()
            withContext(Dispatchers.Main){
                // An empty list becomes NotFound rather than a Success carrying no items.
                if (models.isNotEmpty()){
                    sendAction(Action.Success(models))
                } else {
                    sendAction(Action.NotFound)
                }
            }
        }
    }
}
