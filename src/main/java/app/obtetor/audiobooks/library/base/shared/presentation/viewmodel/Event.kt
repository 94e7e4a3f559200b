package app.obtetor.audiobooks.library.base.shared.presentation.viewmodel

/**
 * Wraps a value posted on a LiveData that must be acted on once: contentIfNotHandled gives the
 * value the first time it is read and null after that, while peekContent always gives it.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
