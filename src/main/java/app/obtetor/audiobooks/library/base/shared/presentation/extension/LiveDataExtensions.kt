package app.obtetor.audiobooks.library.base.shared.presentation.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * The observer is bound to this owner's lifecycle and removed when it is destroyed.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: Observer<T>) {
    liveData.observe(this, observer)
}

/**
 * The same, for callers that pass the owner as the first argument.
 */
@JvmName("observeWithOwner")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, observer: Observer<T>) {
    owner.observe(liveData, observer)
}
