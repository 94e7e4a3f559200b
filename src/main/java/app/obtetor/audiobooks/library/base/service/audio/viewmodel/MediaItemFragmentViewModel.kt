package app.obtetor.audiobooks.library.base.service.audio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.obtetor.audiobooks.library.base.service.audio.library.MusicServiceConnection
import app.obtetor.audiobooks.library.base.service.audio.model.PlayerFile

/**
 * Holds the media item the activity hands to the player: its id, and the events posted when a
 * chapter is to be played (mediaItem) and which audiobook's downloads it comes from (download).
 */
class MediaItemFragmentViewModel(
    @Suppress("unused") private val musicServiceConnection: MusicServiceConnection
) : ViewModel() {

    /** "<audiobookId>_<chapterId>" of the item last set. */
    val mediaId = MutableLiveData<String>()
    val mediaItem = MutableLiveData<MediaItemCustomEvent>()
    val download = MutableLiveData<DownloadFragmentEvent>()

    fun setMediaId(mediaId: String) {
        this.mediaId.value = mediaId
    }

    data class MediaItemCustomEvent(val contentId: String, val playerFile: PlayerFile)

    /** parentId: the audiobook's id; contentId: the chapter item's media id. */
    data class DownloadFragmentEvent(val parentId: String, val contentId: String)
}
