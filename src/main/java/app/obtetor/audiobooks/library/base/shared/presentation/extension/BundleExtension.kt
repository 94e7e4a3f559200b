/*
 * Stores a value of any type that bundleOf accepts by merging in a one-entry bundle.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.extension

import android.os.Bundle

import androidx.core.os.bundleOf

fun Bundle.putAny(key: String, value: Any?) {
    this.putAll(bundleOf(key to value))
}
