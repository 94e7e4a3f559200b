/*
 * Parses an HTML string into styled Spanned text, using compact mode on Android N and later and
 * the deprecated single-argument Html.fromHtml before that.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

class HtmlUtils {
    companion object {
        fun fromHtml(originalText: String): Spanned {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(originalText, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(originalText)
            }
        }
    }
}
