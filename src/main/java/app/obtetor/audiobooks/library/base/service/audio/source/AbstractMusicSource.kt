package app.obtetor.audiobooks.library.base.service.audio.source

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import app.obtetor.audiobooks.library.base.service.audio.extensions.containsCaseInsensitive

/**
 * Life cycle of a music source: created, then initializing while it loads, then initialized or
 * error.
 */
const val STATE_CREATED = 1
const val STATE_INITIALIZING = 2
const val STATE_INITIALIZED = 3
const val STATE_ERROR = 4

/**
 * A list of playable items that can be iterated, loaded and searched, and that tells waiting
 * callers once it is ready (initialized) or has failed (error).
 */
abstract class AbstractMusicSource : Iterable<MediaMetadataCompat> {

    private var state: Int = STATE_CREATED

    private val onReadyListeners = mutableListOf<(Boolean) -> Unit>()

    abstract suspend fun load(): List<MediaMetadataCompat>

    /**
     * Reaching initialized or error calls every waiting listener once with whether the source is
     * ready, then forgets them.
     */
    fun setState(value: Int) {
        synchronized(onReadyListeners) {
            state = value
            if (value == STATE_INITIALIZED || value == STATE_ERROR) {
                onReadyListeners.forEach { listener -> listener(value == STATE_INITIALIZED) }
                onReadyListeners.clear()
            }
        }
    }

    /**
     * Runs performAction now and returns true when the source is already initialized or failed.
     * Otherwise keeps it for the next setState to initialized or error and returns false.
     */
    fun whenReady(performAction: (Boolean) -> Unit): Boolean =
        synchronized(onReadyListeners) {
            when (state) {
                STATE_CREATED, STATE_INITIALIZING -> {
                    onReadyListeners += performAction
                    false
                }
                else -> {
                    performAction(state != STATE_ERROR)
                    true
                }
            }
        }

    /**
     * Items whose title, album, artist or genre contains the query, ignoring case. A blank query
     * (such as "play something") matches every item.
     */
    @Suppress("UNUSED_PARAMETER")
    fun search(query: String, extras: Bundle): List<MediaMetadataCompat> =
        if (query.isBlank()) {
            toList()
        } else {
            filter { item ->
                listOf(
                    MediaMetadataCompat.METADATA_KEY_TITLE,
                    MediaMetadataCompat.METADATA_KEY_ALBUM,
                    MediaMetadataCompat.METADATA_KEY_ARTIST,
                    MediaMetadataCompat.METADATA_KEY_GENRE
                ).any { key -> item.getString(key).containsCaseInsensitive(query) }
            }
        }
}
