/*
 * Sends the bottom navigation's visibility to the UI as one of two sealed states through LiveData.
 * The state is posted from a coroutine in viewModelScope, and a new observer gets the last posted
 * state.
 */
package app.obtetor.audiobooks.library.base.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BottomNavigationStateViewModel: ViewModel() {

    /*
     * Bottom navigation visibility states
     */
    private val _bottomNavigationState: MutableLiveData<BottomNavigationStateViewModelState> = MutableLiveData()
    val bottomNavigationState: LiveData<BottomNavigationStateViewModelState> = _bottomNavigationState

    fun setBottomNavigationVisibility(isVisible: Boolean) {
        // The coroutine ends when the ViewModel is cleared. postValue still hands the value to the
        // main thread, so observers see it a little after this call.
        this.viewModelScope.launch {
            if(isVisible) { _bottomNavigationState.postValue(BottomNavigationStateViewModelState.Visible) }
            else { _bottomNavigationState.postValue(BottomNavigationStateViewModelState.NotVisible) }
        }
    }

    sealed class BottomNavigationStateViewModelState {
        object Visible : BottomNavigationStateViewModelState()
        object NotVisible : BottomNavigationStateViewModelState()
    }
}
