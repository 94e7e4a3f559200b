package app.obtetor.audiobooks.library.base.service.audio.model

import android.net.Uri

/**
 * One item the player can be asked to play. mediaId has the form "<audiobookId>_<chapterId>",
 * as the items of SingleAudioMetadataSource; title is the chapter's, subtitle the audiobook's.
 * playbackRes is the play/pause icon shown for it (0 for none).
 */
data class MediaItemData(
    val mediaId: String,
    val title: String,
    val subtitle: String,
    val albumArtUri: Uri,
    val browsable: Boolean,
    var playbackRes: Int
)
