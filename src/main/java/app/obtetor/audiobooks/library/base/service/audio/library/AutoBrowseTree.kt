package app.obtetor.audiobooks.library.base.service.audio.library

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import app.obtetor.audiobooks.library.base.service.audio.extensions.METADATA_KEY_FLAGS

/**
 * The tree Android Auto browses, built from the downloaded chapters: the root ("/") lists one
 * browsable folder per audiobook (media id = the audiobook's id), and each folder lists that
 * audiobook's playable chapters by track number. get() answers a parent id's children, null for an
 * unknown id.
 */
class AutoBrowseTree(
    @Suppress("unused") private val context: Context,
    private val items: List<MediaMetadataCompat>
) {
    private val mediaIdToChildren = mutableMapOf<String, MutableList<MediaMetadataCompat>>()

    operator fun get(mediaId: String): List<MediaMetadataCompat>? = mediaIdToChildren[mediaId]

    fun createBrowseTree() {
        mediaIdToChildren.clear()
        val rootList = mediaIdToChildren.getOrPut(ROOT_ID) { mutableListOf() }
        // SingleAudioMetadataSource stores the audiobook's id as the display description.
        items.groupBy { it.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION) }
            .forEach { (audiobookId, chapters) ->
                if (audiobookId == null) return@forEach
                val first = chapters.first()
                rootList += MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, audiobookId)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, first.getString(MediaMetadataCompat.METADATA_KEY_ALBUM))
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, first.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, first.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI))
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, first.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI))
                    .putLong(METADATA_KEY_FLAGS, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong())
                    .build()
                mediaIdToChildren[audiobookId] =
                    chapters.sortedBy { it.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER) }.toMutableList()
            }
    }

    companion object {
        const val ROOT_ID = "/"
    }
}
