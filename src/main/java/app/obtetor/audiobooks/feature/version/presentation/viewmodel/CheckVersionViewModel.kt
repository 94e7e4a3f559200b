/*
 * Runs the version use case when data loading starts and maps the returned response code to one
 * Action. The base class then reduces that Action into a ViewState in which at most one of the
 * four outcome flags is true. checkVersion runs in viewModelScope, so the request is cancelled
 * once the ViewModel is cleared.
 */
package app.obtetor.audiobooks.feature.version.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.feature.version.domain.model.CheckVersionDomainModel
import app.obtetor.audiobooks.feature.version.domain.usecase.GetCheckVersionUseCase
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import kotlinx.coroutines.launch

class CheckVersionViewModel(private val checkVersionUseCase: GetCheckVersionUseCase) :
    BaseViewModel<CheckVersionViewModel.ViewState, CheckVersionViewModel.Action>(ViewState()) {

  override fun onLoadData() {
    checkVersion()
  }

  private fun checkVersion() {
    viewModelScope.launch {
      val result = checkVersionUseCase.execute()

      // 426: update required, 432: update optional; no response code sends nothing
      when (result.responseCode) {
        // With no response code, no action is sent and the state stays as it was, for example all
        // flags false from the initial ViewState.
        null -> Unit
        200 -> sendAction(Action.AlreadyUpdated)
        426 -> sendAction(Action.MustUpdate(result))
        432 -> sendAction(Action.OptionalUpdate(result))
        else -> sendAction(Action.Error(result))
      }
    }
  }

  /**
   * Every branch rewrites all six fields, so a new outcome clears whatever an earlier one left
   * behind; for example, an Error arriving after a MustUpdate drops the version and sets only
   * isError and error.
   */
  override fun onReduceState(viewAction: Action) = when (viewAction) {
    is Action.AlreadyUpdated -> state.copy(
        isAlreadyUpdated = true,
        isMustUpdate = false,
        isOptionalUpdate = false,
        isError = false,
        version = null,
        error = null
    )
    is Action.MustUpdate -> state.copy(
        isAlreadyUpdated = false,
        isMustUpdate = true,
        isOptionalUpdate = false,
        isError = false,
        version = viewAction.response.version,
        error = null
    )
    is Action.OptionalUpdate -> state.copy(
        isAlreadyUpdated = false,
        isMustUpdate = false,
        isOptionalUpdate = true,
        isError = false,
        version = viewAction.response.version,
        error = null
    )
    is Action.Error -> state.copy(
        isAlreadyUpdated = false,
        isMustUpdate = false,
        isOptionalUpdate = false,
        isError = true,
        version = null,
        error = viewAction.response.error
    )
  }

  /**
   * Only MustUpdate, OptionalUpdate and Error carry the domain response, because only they copy a
   * field from it into the state.
   */
  sealed class Action : BaseAction {
    object AlreadyUpdated : Action()
    class MustUpdate(val response: CheckVersionDomainModel) : Action()
    class OptionalUpdate(val response: CheckVersionDomainModel) : Action()
    class Error(val response: CheckVersionDomainModel) : Action()
  }

  data class ViewState(
    val isAlreadyUpdated: Boolean = false,
    val isMustUpdate: Boolean = false,
    val isOptionalUpdate: Boolean = false,
    val isError: Boolean = false,
    val version: String? = null,
    val error: String? = null
  ) : BaseViewState
}
