/*
 * String helpers that accept null: a case-insensitive substring test, URL encoding that treats
 * null as empty text, and Uri parsing that falls back to Uri.EMPTY.
 */
@file:JvmName("JavaLangExtKt")

package app.obtetor.audiobooks.library.base.service.audio.extensions

import android.net.Uri

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset

fun String?.containsCaseInsensitive(other: String?): Boolean {
    // Two nulls match, but a single null never does. Example: "Audio Book" checked for "BOOK"
    // lowercases both sides and returns true.
    return (this == null && other == null) || (this != null && other != null &&
            this.toLowerCase().contains(other.toLowerCase()))
}

@get:Throws(UnsupportedEncodingException::class)
val String?.urlEncoded: String
    get() = if (Charset.isSupported("UTF-8")) {
        // UTF-8 is used when available, otherwise the platform default encoding.
        URLEncoder.encode(this ?: "", "UTF-8")
    } else {
        @Suppress("DEPRECATION")
        URLEncoder.encode(this ?: "")
    }

fun String?.toUri(): Uri {
    if (this != null) {
        Uri.parse(this)?.let {
            return it
        }
    }
    return Uri.EMPTY
}
