@file:JvmName("MediaMetadataCompatExtKt")

package app.obtetor.audiobooks.library.base.service.audio.extensions

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage

/**
 * Custom metadata key holding the item's MediaBrowserCompat.MediaItem flags (browsable or
 * playable); SingleAudioMetadataSource writes it under the same string.
 */
const val METADATA_KEY_FLAGS = "app.obtetor.audiobooks.library.base.media.METADATA_KEY_FLAGS"

/**
 * Saved position (ms) to start an item from; the same key as
 * SingleAudioMetadataSource.EXTRA_PLAYBACK_START_POSITION.
 */
const val EXTRA_PLAYBACK_START_POSITION = "EXTRA_PLAYBACK_START_POSITION"

/**
 * The download URL SingleAudioMetadataSource stores beside the local file, for players that can't
 * read the device's files (Cast).
 */
private const val EXTRA_REMOTE_MEDIA_URI = "EXTRA_REMOTE_MEDIA_URI"

/**
 * One progressive source per item, played from its local file (METADATA_KEY_MEDIA_URI), in list
 * order, so window i of the player is item i of the list.
 */
fun List<MediaMetadataCompat>.toMediaSource(
    dataSourceFactory: DataSource.Factory
): ConcatenatingMediaSource {
    val concatenatingMediaSource = ConcatenatingMediaSource()
    forEach { item ->
        val uri = Uri.parse(item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).orEmpty())
        concatenatingMediaSource.addMediaSource(
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        )
    }
    return concatenatingMediaSource
}

/**
 * The item for the Cast player: the remote (download) URL, with a Cast queue item describing it as
 * the tag, which AudioService.CustomConverter reads back.
 */
fun MediaMetadataCompat.toMediaItem(): MediaItem {
    val remoteUri = getString(EXTRA_REMOTE_MEDIA_URI).orEmpty()
    val castMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK).apply {
        putString(MediaMetadata.KEY_TITLE, getString(MediaMetadataCompat.METADATA_KEY_TITLE).orEmpty())
        putString(MediaMetadata.KEY_ALBUM_TITLE, getString(MediaMetadataCompat.METADATA_KEY_ALBUM).orEmpty())
        putString(MediaMetadata.KEY_ARTIST, getString(MediaMetadataCompat.METADATA_KEY_ARTIST).orEmpty())
        getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)?.let { addImage(WebImage(Uri.parse(it))) }
    }
    val mediaInfo = MediaInfo.Builder(remoteUri)
        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setContentType(MimeTypes.AUDIO_MPEG)
        .setMetadata(castMetadata)
        .setStreamDuration(getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
        .build()
    return MediaItem.Builder()
        .setUri(remoteUri)
        .setTag(MediaQueueItem.Builder(mediaInfo).build())
        .build()
}
