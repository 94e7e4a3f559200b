// Stand-in for ExoPlayer's cast extension (com.google.android.exoplayer2.ext.cast), not the real
// one. Written only from how this app calls it.
package com.google.android.exoplayer2.ext.cast

import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.cast.MediaQueueItem

/** Converts between ExoPlayer media items and Cast queue items. */
interface MediaItemConverter {
    fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem

    fun toMediaItem(item: MediaQueueItem): MediaItem
}
