/*
 * Looks up a voucher code and turns the outcome into one screen state for the view. getVoucherData
 * starts a coroutine that first emits Loading, then calls the use case and maps the response to an
 * Action. Any exception thrown along the way goes to a CoroutineExceptionHandler instead, which
 * picks an Action by HTTP status or exception type. onReduceState turns each Action into a
 * ViewState with exactly one status flag set, so the view only needs to check which flag is true.
 */
package app.obtetor.audiobooks.library.base.voucher.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import app.obtetor.audiobooks.library.base.voucher.domain.model.GetVoucherAudiobooksResponse
import app.obtetor.audiobooks.library.base.voucher.domain.usecase.GetVoucherDataUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The view model starts from a ViewState with every flag false and both nullable fields null, so
 * nothing is shown until getVoucherData runs.
 */
class GetVoucherDataViewModel(
    private val getVoucherDataUseCase: GetVoucherDataUseCase
) : BaseViewModel<GetVoucherDataViewModel.ViewState, GetVoucherDataViewModel.Action>(
    initialState = GetVoucherDataViewModel.ViewState()
) {

    /**
     * Nothing loads on its own; a request starts only when getVoucherData is called with a code.
     */
    override fun onLoadData() = Unit

    fun getVoucherData(voucher: String) {
        // The handler receives any exception thrown inside the launched coroutine, including one
        // from the use case call. Branches are checked top to bottom. HTTP 404 becomes Invalid and
        // HTTP 412 becomes AlreadyHas. Any other HTTP code, for example 500, falls through to the
        // generic Error, which carries the exception.
        val exceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                when {
                    throwable is HttpException && throwable.code() == 404 -> {
                        sendAction(Action.Invalid)
                    }
                    throwable is HttpException && throwable.code() == 412 -> {
                        sendAction(Action.AlreadyHas)
                    }
                    throwable is SocketTimeoutException -> {
                        sendAction(Action.TimeoutError)
                    }
                    // Both NetworkErrorException and UnknownHostException lead to the same
                    // NetworkError action.
                    throwable is NetworkErrorException -> {
                        sendAction(Action.NetworkError)
                    }
                    throwable is UnknownHostException -> {
                        sendAction(Action.NetworkError)
                    }
                    else -> {
                        sendAction(Action.Error(throwable))
                    }
                }
            }

        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared. Loading is sent first so that flags and data left over from an earlier request
        // are cleared before the new call.
        viewModelScope.launch(exceptionHandler) {
            sendAction(
                Action.Loading
            )

            val result = getVoucherDataUseCase.execute(voucher)

            // A non-null message takes priority over the list. A response with a message and three
            // audiobooks still yields AlreadyHas. Only when message is null is the list examined.
            val viewType = when (true) {
                (result.message != null) -> {
                    Action.AlreadyHas
                }
                else -> {
                    val audiobooksList = result.audiobooksList

                    when {
                        // A null list yields Error with a bare Throwable that has no message. An
                        // empty list yields Empty. Any non-empty list yields Success, which
                        // carries the whole response rather than just the list.
                        audiobooksList == null -> {
                            Action.Error(Throwable())
                        }
                        audiobooksList.isEmpty() -> {
                            Action.Empty
                        }
                        else -> {
                            Action.Success(result)
                        }
                    }
                }
            }

            // The mapped result is sent after switching to the main dispatcher.
            withContext(Dispatchers.Main) {
                sendAction(viewType)
            }
        }
    }

    /**
     * Every branch writes all ten fields instead of changing only one. This ensures a previous
     * state cannot survive into the next one: after Success, a later Loading sets response back to
     * null and isSuccess back to false.
     */
    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.Loading -> {
                state.copy(
                    isLoading = true,
                    isEmpty = false,
                    isInvalid = false,
                    isAlreadyHas = false,
                    isNetworkError = false,
                    isTimeoutError = false,
                    isError = false,
                    throwable = null,
                    isSuccess = false,
                    response = null
                )
            }
            is Action.Invalid -> {
                state.copy(
                    isLoading = false,
                    isEmpty = false,
                    isInvalid = true,
                    isAlreadyHas = false,
                    isNetworkError = false,
                    isTimeoutError = false,
                    isError = false,
                    throwable = null,
                    isSuccess = false,
                    response = null
                )
            }
            is Action.Empty -> {
                state.copy(
                    isLoading = false,
                    isEmpty = true,
                    isInvalid = false,
                    isAlreadyHas = false,
                    isNetworkError = false,
                    isTimeoutError = false,
                    isError = false,
                    throwable = null,
                    isSuccess = false,
                    response = null
                )
            }
            is Action.AlreadyHas -> {
                state.copy(
                    isLoading = false,
                    isEmpty = false,
                    isInvalid = false,
                    isAlreadyHas = true,
                    isNetworkError = false,
                    isTimeoutError = false,
                    isError = false,
                    throwable = null,
                    isSuccess = false,
                    response = null
                )
            }
            is Action.Success -> {
                // Success is the only branch that keeps a response.
                state.copy(
                    isLoading = false,
                    isEmpty = false,
                    isInvalid = false,
                    isAlreadyHas = false,
                    isNetworkError = false,
                    isTimeoutError = false,
                    isError = false,
                    throwable = null,
                    isSuccess = true,
                    response = viewAction.response
                )
            }
            is Action.Error -> {
                // Error is the only branch that keeps a throwable, so the view can inspect the
                // cause.
                state.copy(
                    isLoading = false,
                    isEmpty = false,
                    isInvalid = false,
                    isAlreadyHas = false,
                    isNetworkError = false,
                    isTimeoutError = false,
                    isError = true,
                    throwable = viewAction.throwable,
                    isSuccess = false,
                    response = null
                )
            }
            is Action.NetworkError -> {
                state.copy(
                    isLoading = false,
                    isEmpty = false,
                    isInvalid = false,
                    isAlreadyHas = false,
                    isNetworkError = true,
                    isTimeoutError = false,
                    isError = false,
                    throwable = null,
                    isSuccess = false,
                    response = null
                )
            }
            is Action.TimeoutError -> {
                state.copy(
                    isLoading = false,
                    isEmpty = false,
                    isInvalid = false,
                    isAlreadyHas = false,
                    isNetworkError = false,
                    isTimeoutError = true,
                    isError = false,
                    throwable = null,
                    isSuccess = false,
                    response = null
                )
            }
        }
    }

    /**
     * Six of the actions are plain objects with no data. Only Success and Error carry a payload,
     * matching the two nullable fields in ViewState.
     */
    sealed class Action : BaseAction {
        object Loading : Action()
        object Empty : Action()
        object Invalid : Action()
        object AlreadyHas : Action()
        object NetworkError : Action()
        object TimeoutError : Action()
        class Success(val response: GetVoucherAudiobooksResponse) : Action()
        class Error(val throwable: Throwable) : Action()
    }

    /**
     * Each boolean matches one Action. The defaults describe the idle state before any request,
     * with no flag set and no data.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val isEmpty: Boolean = false,
        val isInvalid: Boolean = false,
        val isAlreadyHas: Boolean = false,
        val isNetworkError: Boolean = false,
        val isTimeoutError: Boolean = false,
        val isError: Boolean = false,
        val throwable: Throwable? = null,
        val isSuccess: Boolean = false,
        val response: GetVoucherAudiobooksResponse? = null
    ) : BaseViewState
}
