/*
 * Runs a status check for a phone number and CPF/CNPJ pair and turns the outcome into one of
 * several mutually exclusive view flags. checkStatus first sends Loading, then calls the use case
 * with the stored UTM UUID. It maps the returned response code, and any throwable, to a single
 * Action. onReduceState builds each next ViewState by copying the current one with that action's
 * flag set and every other flag cleared. Nothing runs on start, because onLoadData is empty.
 */
package app.obtetor.audiobooks.feature.check.presentation.viewmodel

import android.accounts.NetworkErrorException
import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.feature.check.domain.usecase.CheckStatusUseCase
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.launch
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The PreferencesHelper is used only to read utmUuid, which is fetched again on every checkStatus
 * call rather than cached here.
 */
class CheckStatusViewModel(
    private val checkStatusUseCase: CheckStatusUseCase,
    private val preferencesHelper: PreferencesHelper
) : BaseViewModel<CheckStatusViewModel.ViewState, CheckStatusViewModel.Action>(initialState = ViewState()) {

    /**
     * Each call launches its own coroutine in viewModelScope. A second call made before the first
     * finishes runs a second check, and whichever finishes later decides the final state.
     */
    fun checkStatus(msisdn: String, cpfCnpj: String) {
        viewModelScope.launch {
            // Sending Loading first clears any result or error flags left over from a previous
            // check before the request starts.
            sendAction(Action.Loading)

            // The arguments go to the use case in the order utmUuid, msisdn, cpfCnpj. The result
            // is then read only through responseCode, shouldConfirmExternalCode, shouldShowOffer,
            // throwable and error.
            checkStatusUseCase.execute(
                preferencesHelper.utmUuid,
                msisdn,
                cpfCnpj
            ).also { checkStatusModel ->
                when (checkStatusModel.responseCode) {
                    // No response code: nothing is reported
                    null -> {}

                    // A 201 branches on the nullable shouldConfirmExternalCode. Only an explicit
                    // true leads to ExternalValidation, while both null and false lead to
                    // MustFinishRegister.
                    201 -> {
                        if (checkStatusModel.shouldConfirmExternalCode != null && checkStatusModel.shouldConfirmExternalCode == true) {
                            sendAction(Action.ExternalValidation)
                        } else {
                            sendAction(Action.MustFinishRegister)
                        }
                    }

                    // A 202 always maps to AlreadyExists, whatever the model's other fields hold.
                    202 -> sendAction(Action.AlreadyExists)

                    // In a 404, shouldShowOffer == true is false when the value is null, so a null
                    // flag gives NotFound, just as false does.
                    404 -> {
                        if (checkStatusModel.shouldShowOffer == true) {
                            sendAction(Action.ShouldShowOffer)
                        } else {
                            sendAction(Action.NotFound)
                        }
                    }

                    else -> {
                        // This branch takes any non-null code other than 201, 202 and 404, for
                        // example 500, and classifies it by the throwable's type.
                        // NetworkErrorException and UnknownHostException both become NetworkError,
                        // and SocketTimeoutException becomes TimeoutError.
                        if (checkStatusModel.throwable is NetworkErrorException) {
                            sendAction(Action.NetworkError)
                        } else if (checkStatusModel.throwable is SocketTimeoutException) {
                            sendAction(Action.TimeoutError)
                        } else if (checkStatusModel.throwable is UnknownHostException) {
                            sendAction(Action.NetworkError)
                        } else {
                            if (checkStatusModel.throwable != null) {
                                // Any other throwable is passed through unchanged, so the view can
                                // read it from state.throwable.
                                sendAction(Action.Error(checkStatusModel.throwable))
                            } else {
                                // With no throwable, for example a 400 carrying only an error
                                // value, that value becomes the message of a new Throwable. This
                                // way Action.Error, which needs a non-null throwable, can still be
                                // sent.
                                sendAction(Action.Error(Throwable(checkStatusModel.error)))
                            }
                        }
                    }
                }
            }
        }
    }

    // Each action sets its own flag and clears all the others
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.Loading -> state.copy(
            isLoadingState = true,
            isNotFoundState = false,
            isAlreadyExistsState = false,
            isMustFinishRegisterState = false,
            isNetworkErrorState = false,
            isTimeoutErrorState = false,
            isExternalValidationState = false,
            isErrorState = false,
            throwable = null,
            shouldShowOffer = false
        )
        is Action.NotFound -> state.copy(
            isLoadingState = false,
            isNotFoundState = true,
            isAlreadyExistsState = false,
            isMustFinishRegisterState = false,
            isNetworkErrorState = false,
            isTimeoutErrorState = false,
            isExternalValidationState = false,
            isErrorState = false,
            throwable = null,
            shouldShowOffer = false
        )
        is Action.AlreadyExists -> state.copy(
            isLoadingState = false,
            isNotFoundState = false,
            isAlreadyExistsState = true,
            isMustFinishRegisterState = false,
            isNetworkErrorState = false,
            isTimeoutErrorState = false,
            isExternalValidationState = false,
            isErrorState = false,
            throwable = null,
            shouldShowOffer = false
        )
        is Action.MustFinishRegister -> state.copy(
            isLoadingState = false,
            isNotFoundState = false,
            isAlreadyExistsState = false,
            isMustFinishRegisterState = true,
            isNetworkErrorState = false,
            isTimeoutErrorState = false,
            isExternalValidationState = false,
            isErrorState = false,
            throwable = null,
            shouldShowOffer = false
        )
        is Action.Error -> state.copy(
            isLoadingState = false,
            isNotFoundState = false,
            isAlreadyExistsState = false,
            isMustFinishRegisterState = false,
            isNetworkErrorState = false,
            isTimeoutErrorState = false,
            isExternalValidationState = false,
            isErrorState = true,
            throwable = viewAction.throwable,
            shouldShowOffer = false
        )
        is Action.NetworkError -> state.copy(
            isLoadingState = false,
            isNotFoundState = false,
            isAlreadyExistsState = false,
            isMustFinishRegisterState = false,
            isNetworkErrorState = true,
            isTimeoutErrorState = false,
            isExternalValidationState = false,
            isErrorState = false,
            throwable = null,
            shouldShowOffer = false
        )
        is Action.TimeoutError -> state.copy(
            isLoadingState = false,
            isNotFoundState = false,
            isAlreadyExistsState = false,
            isMustFinishRegisterState = false,
            isNetworkErrorState = false,
            isTimeoutErrorState = true,
            isExternalValidationState = false,
            isErrorState = false,
            throwable = null,
            shouldShowOffer = false
        )
        is Action.ExternalValidation -> state.copy(
            isLoadingState = false,
            isNotFoundState = false,
            isAlreadyExistsState = false,
            isMustFinishRegisterState = false,
            isNetworkErrorState = false,
            isTimeoutErrorState = false,
            isExternalValidationState = true,
            isErrorState = false,
            throwable = null,
            shouldShowOffer = false
        )
        is Action.ShouldShowOffer -> state.copy(
            isLoadingState = false,
            isNotFoundState = false,
            isAlreadyExistsState = false,
            isMustFinishRegisterState = false,
            isNetworkErrorState = false,
            isTimeoutErrorState = false,
            isExternalValidationState = false,
            isErrorState = false,
            throwable = null,
            shouldShowOffer = true
        )
    }

    /**
     * Nothing loads on start. Work begins only when checkStatus is called.
     */
    override fun onLoadData() {}

    /**
     * All flags start false. After any reduced action, exactly one of the nine Boolean fields is
     * true, counting shouldShowOffer as one of them. throwable is non-null only together with
     * isErrorState.
     */
    data class ViewState(
        val isLoadingState: Boolean = false,
        val isNotFoundState: Boolean = false,
        val isAlreadyExistsState: Boolean = false,
        val isMustFinishRegisterState: Boolean = false,
        val isNetworkErrorState: Boolean = false,
        val isTimeoutErrorState: Boolean = false,
        val isExternalValidationState: Boolean = false,
        val isErrorState:Boolean = false,
        val throwable: Throwable? = null,
        val shouldShowOffer:Boolean = false
    ) : BaseViewState

    /**
     * Each object action carries no data and only selects which flag the reducer sets. Error is a
     * class so that each failure can carry its own throwable.
     */
    sealed class Action : BaseAction {
        object Loading : Action()
        object NotFound : Action()
        object AlreadyExists : Action()
        object MustFinishRegister : Action()
        object ExternalValidation : Action()
        object NetworkError : Action()
        object TimeoutError : Action()

        /**
         * Unlike the other results, this action sets shouldShowOffer, not a field named with the
         * is...State pattern, so views must check that field separately.
         */
        object ShouldShowOffer : Action()

        /**
         * Because throwable is non-nullable here, a state with isErrorState true always has a
         * throwable to display.
         */
        class Error(val throwable: Throwable) : Action()
    }
}
