package app.obtetor.audiobooks.library.base.shared.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.extension.asLiveData
import kotlin.properties.Delegates

/**
 * Each action sent is reduced to a new state, which is then published on stateLiveData. Subclasses
 * send actions on the main thread (they switch to Dispatchers.Main first), since the state is
 * published with setValue.
 */
abstract class BaseViewModel<ViewState : BaseViewState, ViewAction : BaseAction>(initialState: ViewState) :
    ViewModel() {

    private val stateMutableLiveData = MutableLiveData<ViewState>()
    val stateLiveData: LiveData<ViewState> = stateMutableLiveData.asLiveData()

    protected var state by Delegates.observable(initialState) { _, _, new ->
        stateMutableLiveData.value = new
    }

    fun loadData() {
        onLoadData()
    }

    protected open fun onLoadData() {}

    protected fun sendAction(viewAction: ViewAction) {
        state = onReduceState(viewAction)
    }

    protected abstract fun onReduceState(viewAction: ViewAction): ViewState
}
