/*
 * Sends a push token through the use case and stores it in preferences only on success.
 * sendFirebaseToken records the token in a field, then launches a coroutine that emits Loading,
 * awaits the use case, and emits Success or Error. onReduceState maps each action to a state where
 * exactly one of the three flags is true.
 */
package app.obtetor.audiobooks.library.base.firebase.presentation

import androidx.lifecycle.viewModelScope
import app.obtetor.audiobooks.library.base.firebase.domain.model.FirebaseToken
import app.obtetor.audiobooks.library.base.firebase.domain.usecase.SendFirebaseTokenUseCase
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState
import kotlinx.coroutines.launch

class SendFirebaseTokenViewModel(
  private val sendFirebaseTokenUseCase: SendFirebaseTokenUseCase,
  private val preferencesHelper: PreferencesHelper
) : BaseViewModel<SendFirebaseTokenViewModel.ViewState, SendFirebaseTokenViewModel.Action>(ViewState()) {

  /**
   * Token held for saveFirebaseToken, which reads it instead of taking a parameter.
   */
  private var firebaseToken: String? = null

  fun sendFirebaseToken(firebaseToken: FirebaseToken) {

    this.firebaseToken = firebaseToken.token

    // Runs in viewModelScope, so the send is cancelled if the view model is cleared.
    viewModelScope.launch {
      sendAction(Action.Loading)
      val success = sendFirebaseTokenUseCase.execute(firebaseToken)
      if (success) {
        // Set again right before saving so the value stored is this call's token.
        this@SendFirebaseTokenViewModel.firebaseToken = firebaseToken.token
        saveFirebaseToken()
        sendAction(Action.Success)
      } else sendAction(Action.Error)
    }
  }

  override fun onLoadData() {
  }

  override fun onReduceState(viewAction: Action): ViewState {
    return when (viewAction) {
      is Action.Loading -> state.copy(isLoadingState = true, isSuccessState = false, isErrorState = false)
      is Action.Error -> state.copy(isLoadingState = false, isSuccessState = false, isErrorState = true)
      is Action.Success -> state.copy(isLoadingState = false, isSuccessState = true, isErrorState = false)
    }
  }

  /**
   * Overwrites any previously stored token with the field's value.
   */
  private fun saveFirebaseToken() {
    preferencesHelper.firebaseToken = firebaseToken
  }

  data class ViewState(
    val isLoadingState: Boolean = false,
    val isSuccessState: Boolean = false,
    val isErrorState: Boolean = false
  ) : BaseViewState

  sealed class Action : BaseAction {
    object Loading : Action()
    object Success : Action()
    object Error : Action()
  }
}
