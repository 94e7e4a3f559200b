package app.obtetor.audiobooks.library.base.shared.presentation.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 *Safe way to expose a mutable livedata as immutable with no down-casting.
 */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
