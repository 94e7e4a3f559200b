/*
 * Shows a short or long Android toast with a given message from any Context, through extensions
 * scoped inside this object.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.utils

import android.content.Context
import android.widget.Toast

object ContextExtensions {
    fun Context.toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun Context.longToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
