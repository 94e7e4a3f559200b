/*
 * Tests BaseViewModel through a small counter subclass. Each sent action is reduced by
 * onReduceState against the current state, and every result must reach stateLiveData in order.
 * loadData must call onLoadData once per call.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.viewmodel

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** BaseViewModel reduces each action against the current state and publishes the result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    /**
     * Exposes the protected sendAction as send and counts onLoadData calls in loads, so both paths
     * can be checked from outside.
     */
    private class CounterViewModel : BaseViewModel<CounterViewModel.ViewState, CounterViewModel.Action>(ViewState()) {
        var loads = 0

        fun send(action: Action) = sendAction(action)

        override fun onLoadData() {
            loads++
        }

        /**
         * Add builds on the current state, so Add(2) then Add(3) gives 2 then 5; Reset zeroes the
         * count and sets isReset.
         */
        override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
            is Action.Add -> state.copy(count = state.count + viewAction.amount, isReset = false)
            Action.Reset -> state.copy(count = 0, isReset = true)
        }

        data class ViewState(val count: Int = 0, val isReset: Boolean = false) : BaseViewState

        sealed class Action : BaseAction {
            class Add(val amount: Int) : Action()
            object Reset : Action()
        }
    }

    @Test
    fun eachActionIsReducedFromThePreviousStateAndPublished() {
        val viewModel = CounterViewModel()
        val published = mutableListOf<CounterViewModel.ViewState>()
        // Observed forever so each published state is recorded without a lifecycle owner.
        viewModel.stateLiveData.observeForever { published.add(it) }

        // Nothing is published before the first action.
        assertNull(viewModel.stateLiveData.value)

        viewModel.send(CounterViewModel.Action.Add(2))
        viewModel.send(CounterViewModel.Action.Add(3))
        viewModel.send(CounterViewModel.Action.Reset)

        assertEquals(
            listOf(
                CounterViewModel.ViewState(count = 2),
                CounterViewModel.ViewState(count = 5),
                CounterViewModel.ViewState(count = 0, isReset = true)
            ),
            published
        )
    }

    /**
     * Two calls must give two onLoadData runs, so loadData does not skip repeats.
     */
    @Test
    fun loadDataRunsOnLoadData() {
        val viewModel = CounterViewModel()

        viewModel.loadData()
        viewModel.loadData()

        assertEquals(2, viewModel.loads)
    }
}
