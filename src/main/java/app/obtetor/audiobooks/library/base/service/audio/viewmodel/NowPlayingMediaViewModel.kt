/*
 * Turns the playback state and now-playing metadata published by MusicServiceConnection into
 * LiveData that a now-playing screen can observe: position, play/pause icon, raw state code, an
 * end-of-chapter flag and a parsed NowPlayingMetadata. Two forever-observers registered in init
 * feed updateState and keep the latest PlaybackStateCompat in a field. A main-looper Handler loop,
 * also started in init, reads that field every second to extrapolate the position. onCleared
 * removes both observers and clears updatePosition so the loop stops rescheduling. Every LiveData
 * is set with postValue, so values reach observers asynchronously on the main thread.
 */
package app.obtetor.audiobooks.library.base.service.audio.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.service.audio.library.EMPTY_PLAYBACK_STATE
import app.obtetor.audiobooks.library.base.service.audio.library.MusicServiceConnection
import app.obtetor.audiobooks.library.base.service.audio.library.NOTHING_PLAYING
import app.obtetor.audiobooks.library.base.service.audio.source.SingleAudioMetadataSource
import kotlin.math.floor

class NowPlayingMediaViewModel(
    app: Application,
    private val musicServiceConnection: MusicServiceConnection) :
    AndroidViewModel(app) {

    /**
     * Set to false once in init and to true by the position loop when the extrapolated position
     * reaches the current item's duration; nothing in this class sets it back to false afterwards.
     */
    val atEndOfChapter = MutableLiveData<Boolean>()
    val mediaMetadata = MutableLiveData<NowPlayingMetadata>()
    /**
     * Position in milliseconds. It is posted only while the state is playing or buffering, so
     * after a pause it keeps the last value seen in those states.
     */
    val mediaPosition = MutableLiveData<Long>()
    /**
     * Drawable resource for the action the button will perform: pause while playing or buffering,
     * play otherwise.
     */
    val mediaButtonRes = MutableLiveData<Int>()
    val playbackStateLiveData = MutableLiveData<Int>()

    /**
     * Latest state from the service, shared between the observers and the position loop; it holds
     * EMPTY_PLAYBACK_STATE until the first emission.
     */
    private var playbackState: PlaybackStateCompat = EMPTY_PLAYBACK_STATE
    /**
     * Read after each tick to decide whether to schedule the next one; onCleared clears it to end
     * the loop.
     */
    private var updatePosition = true
    private val handler = Handler(Looper.getMainLooper())

    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        playbackState = it ?: EMPTY_PLAYBACK_STATE
        // A state change re-reads the current metadata so updateState always receives both halves;
        // missing metadata falls back to NOTHING_PLAYING.
        val metadata = musicServiceConnection.nowPlaying.value ?: NOTHING_PLAYING
        updateState(playbackState, metadata)
    }

    /**
     * A metadata change is paired with the last stored playback state.
     */
    private val mediaMetadataObserver = Observer<MediaMetadataCompat> { updateState(playbackState, it) }

    init {

        // Defaults are posted before the observers attach so each LiveData has a value even if the
        // service has not emitted yet.
        atEndOfChapter.postValue(false)
        mediaPosition.postValue(0L)
        mediaButtonRes.postValue(R.drawable.ic_overlay_pause)
        playbackStateLiveData.postValue(PlaybackStateCompat.STATE_NONE)

        // observeForever has no lifecycle owner, so these registrations stay active until
        // onCleared removes them.
        musicServiceConnection.playbackState.observeForever(playbackStateObserver)
        musicServiceConnection.nowPlaying.observeForever(mediaMetadataObserver)

        // Starts the one-second loop; each tick schedules the next while updatePosition is true.
        checkPlaybackPosition()
    }

    companion object {
        private const val TAG = "NowPlayingFragmentViewModel"
        private const val POSITION_UPDATE_INTERVAL_MILLIS = 1000L
    }

    /**
     * Internal function that recursively calls itself every [POSITION_UPDATE_INTERVAL_MILLIS] ms
     * to check the current playback position and updates the corresponding LiveData object when it
     * has changed.
     */
    private fun checkPlaybackPosition(): Boolean = handler.postDelayed({
        // Example: a position of 60000 ms recorded at elapsedRealtime 100000, read at 102000 with
        // speed 1.5, gives 60000 + 2000 * 1.5 = 63000.
        val currPosition = if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now and unless
            // paused, we can assume (delta * speed) + current position is approximately the
            // latest position. This ensure that we do not repeatedly call the getPlaybackState()
            // on MediaControllerCompat.
            val timeDifference = SystemClock.elapsedRealtime() -
                    playbackState.lastPositionUpdateTime
            (playbackState.position + timeDifference * playbackState.playbackSpeed).toLong()
        } else {
            // Any state other than playing uses the stored position without extrapolation.
            playbackState.position
        }
        // The post is skipped when the value already matches; a null current value counts as
        // different.
        if (mediaPosition.value?.equals(currPosition) != true) {
            if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING
                || playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                mediaPosition.postValue(currPosition)
            }
        }
        // The next tick is scheduled before the end-of-chapter check; once onCleared clears the
        // flag, neither runs and the chain ends.
        if (updatePosition) {
            checkPlaybackPosition()
            // Uses the last posted metadata, which exists only after updateState saw a non-zero
            // duration. For example, a duration of 600000 and a position of 600400 post true.
            mediaMetadata.value?.let { metadata ->
                if (currPosition >= metadata.duration) {
                    atEndOfChapter.postValue(true)
                }
            }
        }
    }, POSITION_UPDATE_INTERVAL_MILLIS)

    override fun onCleared() {
        super.onCleared()

        // observeForever keeps a reference to these observers, and so to this ViewModel, until
        // they are removed here.
        musicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        musicServiceConnection.nowPlaying.removeObserver(mediaMetadataObserver)

        // Stop updating the position
        updatePosition = false
    }

    /**
     * Posts the state code and button icon on every call. NowPlayingMetadata is posted only when
     * the metadata carries a non-zero duration; otherwise the previously posted metadata stays in
     * place.
     */
    private fun updateState(playbackState: PlaybackStateCompat,
                            mediaMetadata: MediaMetadataCompat) {

        this.playbackStateLiveData.postValue(playbackState.state)

        // Only update media item once we have duration available
        val duration = try {
            // A failed read is treated the same as a missing duration.
            mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        } catch (exception: Exception) {
            0L
        }

        if (duration != 0L) {
            // When a duration is present, a missing media id throws here; a missing album art URI
            // becomes Uri.EMPTY.
            val id = (try {
                mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            } catch (exception: Exception) { null })!!
            val albumArtUri = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)?.toUri() ?: Uri.EMPTY

            val author = try { mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) } catch (e: Exception) { null }
            val title = try { mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)?.trim() } catch (e: Exception) { null }
            val chapterTitle = try { mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)?.trim() } catch (e: Exception) { null }

            val duration = try { mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) } catch (exception: Exception) { 0L }
            // The completion flag comes from an extra in the metadata bundle and defaults to 0
            // when absent.
            val playCompletionState = isFullyPlayed(mediaMetadata.bundle.getLong(SingleAudioMetadataSource.EXTRA_PLAY_COMPLETION_STATE, 0L))

            this.mediaMetadata.postValue(NowPlayingMetadata(id, albumArtUri, author, title, chapterTitle, duration, playCompletionState))
        }

        // Update the media button resource ID
        mediaButtonRes.postValue(when (playbackState.state) {
            // Buffering shares the pause icon with playing, so the button does not flicker to play
            // while loading.
            PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_BUFFERING -> R.drawable.ic_overlay_pause
            else -> R.drawable.ic_overlay_play
        })
    }

    /**
     * True only for an exact match with STATUS_FULLY_PLAYED; any other value, including the
     * default 0, gives false.
     */
    private fun isFullyPlayed(playCompletionStateParam: Long): Boolean {
        if (playCompletionStateParam == SingleAudioMetadataSource.STATUS_FULLY_PLAYED)
            return true
        return false
    }


    /**
     * Snapshot of the current item built by updateState; id is always present, while author and
     * both titles may be null.
     */
    data class NowPlayingMetadata(
        val id: String,
        val albumArtUri: Uri,
        val author: String?,
        val title: String?,
        val chapterTitle: String?,
        val duration: Long,
        val hasFinished: Boolean) {
        override fun toString(): String {
            return "NowPlayingMetadata( id = $id" +
                    "albumArtUri = $albumArtUri" +
                    "author = $author" +
                    "title = $title" +
                    "chapterTitle = $chapterTitle" +
                    "duration = $duration" +
                    ") + hasFinished = $hasFinished)"
        }

        companion object {
            /** Utility method to convert milliseconds to a display of MM:SS */
            fun timestampToMSS(context: Context, position: Long): String {
                // Example: 125400 ms gives 125 total seconds, 2 minutes and 5 seconds, formatted
                // through duration_format. Negative positions show duration_unknown instead.
                var totalSeconds = floor(position / 1E3).toInt()
                val minutes = totalSeconds / 60
                val remainingSeconds = totalSeconds - (minutes * 60)
                return if (position < 0) context.getString(R.string.duration_unknown)
                else context.getString(R.string.duration_format).format(minutes, remainingSeconds)
            }

            /** Utility method to convert milliseconds to a display of MM:SS
             * "seconds" only format
             * */
            fun timestampToMSS(position: Long): Int {
                // Returns only the seconds within the current minute: 125400 ms gives 125 total
                // seconds, minus 120, which is 5.
                val totalSeconds = floor(position / 1E3).toInt()
                val minutes = totalSeconds / 60
                return totalSeconds - (minutes * 60)
            }
        }
    }
}
