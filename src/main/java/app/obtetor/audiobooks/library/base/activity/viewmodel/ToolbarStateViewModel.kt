/*
 * Sends one-shot toolbar and status bar commands through a SharedFlow. Two flags are mapped to one
 * of three sealed states, which are emitted in viewModelScope, so only collectors subscribed at
 * that moment receive them.
 */
package app.obtetor.audiobooks.library.base.activity.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ToolbarStateViewModel: ViewModel() {

    /*
     * Toolbar status bar states
     */
    private val _toolbarState: MutableSharedFlow<ToolbarStateViewModelState> = MutableSharedFlow(replay = 0)
    val toolbarState: SharedFlow<ToolbarStateViewModelState> = _toolbarState

    /**
     * isUpdateStatusBarColor=true always gives UpdateStatusBarColor, whatever the second flag is.
     * With false, the second flag picks the state: false gives SetFullScreenStatusBar and true
     * gives SetTransparentStatusBar.
     */
    fun updateToolbar(isUpdateStatusBarColor: Boolean, isTransparentStatusBarColor: Boolean = false) {
        this.viewModelScope.launch {
            if(isUpdateStatusBarColor) { _toolbarState.emit(ToolbarStateViewModelState.UpdateStatusBarColor) }
            else {
                if(!isTransparentStatusBarColor) { _toolbarState.emit(ToolbarStateViewModelState.SetFullScreenStatusBar) }
                else { _toolbarState.emit(ToolbarStateViewModelState.SetTransparentStatusBar) }
            }
        }
    }

    sealed class ToolbarStateViewModelState {
        object UpdateStatusBarColor : ToolbarStateViewModelState()
        object SetFullScreenStatusBar : ToolbarStateViewModelState()
        object SetTransparentStatusBar : ToolbarStateViewModelState()
    }
}
