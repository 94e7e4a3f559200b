/*
 * Reports listening progress for a chapter and exposes the outcome as view state. sendProgress
 * runs the use case in a supervised child coroutine on the main dispatcher and awaits its
 * response. A successful response, or any failure other than cancellation, becomes an Action, and
 * onReduceState maps that Action to a ViewState in which isSuccess and isError are never both
 * true.
 */
package app.obtetor.audiobooks.library.base.player.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.player.domain.model.SendProgressDomainModel
import app.obtetor.audiobooks.library.base.player.domain.usecase.SendProgressUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendProgressViewModel(
    private val sendProgressUseCase: SendProgressUseCase
) : BaseViewModel<SendProgressViewModel.ViewState, SendProgressViewModel.Action>(
    initialState = ViewState()
) {

    fun sendProgress(chapterId: Int, progress: Long) {
        // A chapterId of 0 is dropped before any coroutine starts, so no request is made and the
        // state stays unchanged.
        if (chapterId == 0) return

        viewModelScope.launch(context = Dispatchers.IO) {
            withContext(context = Dispatchers.Main) {
                // Parented to the withContext job, so cancelling viewModelScope still cancels the
                // request.
                val supervisor = SupervisorJob(coroutineContext[Job])
                try {
                    // Runs under its own SupervisorJob so a failure is only seen through await()
                    val deferred = async(supervisor) {
                        sendProgressUseCase.execute(
                            sendProgressDomainModel = SendProgressDomainModel(
                                chapterId = chapterId,
                                progress = progress
                            )
                        )
                    }

                    val response = deferred.await()

                    // A response that is not successful sends no action, so the state keeps
                    // whatever it held before.
                    if (response.isSuccessful) {
                        sendAction(
                            viewAction = Action.Success
                        )
                    }
                } catch (e: Throwable) {
                    // Cancellation is rethrown so that a cleared ViewModel stops quietly instead
                    // of reporting an Error.
                    if (e is CancellationException) throw e
                    sendAction(
                        viewAction = Action.Error(
                            throwable = Throwable(e)
                        )
                    )
                } finally {
                    // The SupervisorJob stays active until it is completed, and withContext waits
                    // for its children, so without this call the block would never return.
                    supervisor.complete()
                }
            }
        }
    }

    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is Action.Success -> {
            state.copy(
                isSuccess = true,
                isError = false,
                throwable = null
            )
        }
        is Action.Error -> {
            // This throwable is the wrapper built in sendProgress, and its cause is the original
            // failure.
            state.copy(
                isSuccess = false,
                isError = true,
                throwable = viewAction.throwable
            )
        }
    }

    override fun onLoadData() {}

    data class ViewState(
        val isSuccess: Boolean = false,
        val isError: Boolean = false,
        val throwable: Throwable? = null
    ) : BaseViewState

    sealed class Action : BaseAction {
        object Success : Action()
        class Error(val throwable: Throwable): Action()
    }
}
