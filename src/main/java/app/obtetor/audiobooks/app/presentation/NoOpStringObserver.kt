/*
 * Observer of String values that discards every value it receives.
 */
package app.obtetor.audiobooks.app.presentation

import androidx.lifecycle.Observer

internal object NoOpStringObserver : Observer<String> {
    override fun onChanged(value: String) {
        // Do nothing
    }

}
