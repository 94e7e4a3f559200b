/*
 * Attaches and removes click handlers that route taps through an ActionDebouncer, so a quick burst
 * of taps runs the action once.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.extension

import android.view.View

fun View.setOnDebouncedClickListener(action: () -> Unit) {
    // Each call creates its own debouncer, so timing is not shared between views or between
    // repeated calls.
    val actionDebouncer = ActionDebouncer(action)

    setOnClickListener { actionDebouncer.notifyAction() }
}

fun View.removeOnDebouncedClickListener() {
    setOnClickListener(null)
    isClickable = false
}
