/*
 * Runs the wrapped action only when more than 600 ms of elapsed realtime have passed since the
 * previous call.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.extension

import android.os.SystemClock

internal class ActionDebouncer(
    private val action: () -> Unit
) {

    private var lastActionTime: Long = 0

    fun notifyAction() {
        val currentTime = SystemClock.elapsedRealtime()

        val shouldNotifyAction = (currentTime - lastActionTime) > DEBOUNCE_INTERVAL_MILLISECONDS
        // Updated even for suppressed calls: calls at 1000, 1400 and 1900 ms fire only once,
        // because each gap is under 600.
        lastActionTime = currentTime

        if (shouldNotifyAction) {
            action.invoke()
        }
    }

    companion object {
        const val DEBOUNCE_INTERVAL_MILLISECONDS = 600L
    }
}
