/*
 * Sends user playback commands to the media service through MusicServiceConnection's transport
 * controls and custom commands. The two play methods choose between toggling the current item and
 * starting a new one. They compare the requested media id with the now-playing metadata and check
 * whether the session is playing, paused or buffering. The rewind and fast-forward helpers compute
 * the current position from the latest PlaybackStateCompat, extrapolating while playing, and then
 * seek relative to it. rootMediaId exposes the browse root only while the connection reports
 * connected.
 */
package app.obtetor.audiobooks.library.base.service.audio.viewmodel

import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PLAY
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PLAY_PAUSE
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.obtetor.audiobooks.library.base.service.audio.library.MusicServiceConnection
import app.obtetor.audiobooks.library.base.service.audio.model.MediaItemData
import timber.log.Timber

class PlayerCommandsViewModel(
    private val musicServiceConnection: MusicServiceConnection
    ) : ViewModel() {

    /**
     * Emits the root id while connected and null while disconnected; Transformations.map evaluates
     * only while the result has an active observer.
     */
    val rootMediaId: LiveData<String> =
        Transformations.map(musicServiceConnection.isConnected) { isConnected ->
            if (isConnected) {
                musicServiceConnection.rootMediaId
            } else {
                null
            }
        }

    /**
     * Clicking the item that is already loaded toggles play and pause, pausing only when
     * pauseAllowed is true. Any other item, or a session that is not prepared, is started from its
     * media id and then sought to seekPosition, which defaults to the start.
     */
    fun playMedia(mediaItem: MediaItemData, pauseAllowed: Boolean = true, seekPosition: Long = 0) {
        val nowPlaying = musicServiceConnection.nowPlaying.value
        val transportControls = musicServiceConnection.transportControls

        // Prepared means the session has an item loaded in a playing, paused or buffering state; a
        // missing state counts as not prepared.
        val isPrepared = musicServiceConnection.playbackState.value?.let { playbackState ->
            when (playbackState.state) {
                STATE_PLAYING,
                STATE_PAUSED,
                STATE_BUFFERING -> true
                else -> false
            }
        } ?: false

        // A failed read yields null and is handled like having no current item.
        val metadata = try { nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) } catch (e: Exception) { null }

        if (isPrepared && mediaItem.mediaId == metadata) {
            musicServiceConnection.playbackState.value?.let { playbackState ->
                when {
                    // With pauseAllowed false, a click on the item that is already playing sends
                    // nothing.
                    playbackState.state == STATE_BUFFERING || playbackState.state == STATE_PLAYING ->
                        if (pauseAllowed) transportControls.pause() else Unit
                    // Play is enabled via the play action, or via play/pause while paused
                    (playbackState.actions and ACTION_PLAY) != 0L ||
                            ((playbackState.actions and ACTION_PLAY_PAUSE) != 0L &&
                                    playbackState.state == STATE_PAUSED) -> transportControls.play()
                    else -> {
                        Timber.w("Playable item clicked but neither play nor pause are enabled!" +
                                " (mediaId=${mediaItem.mediaId})")
                    }
                }
            }
        } else {
            // The seek is issued straight after the start request, with no wait for the new item
            // to load.
            transportControls.playFromMediaId(mediaItem.mediaId, null)
            transportControls.seekTo(seekPosition)
        }
    }

    /**
     * Uses the same toggle-or-start logic as playMedia, but always allows pausing and sends no
     * seek after starting a new item.
     */
    fun playMediaId(mediaId: String) {
        val nowPlaying = musicServiceConnection.nowPlaying.value
        val transportControls = musicServiceConnection.transportControls

        val isPrepared = musicServiceConnection.playbackState.value?.let { playbackState ->
            when (playbackState.state) {
                STATE_PLAYING,
                STATE_PAUSED,
                STATE_BUFFERING -> true
                else -> false
            }
        } ?: false

        // With no readable current id, the comparison fails and the requested id is started fresh.
        val metadata = try { nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) } catch (e: Exception) { null }

        if (isPrepared && mediaId == metadata) {
            musicServiceConnection.playbackState.value?.let { playbackState ->
                when {
                    playbackState.state == STATE_BUFFERING || playbackState.state == STATE_PLAYING ->
                        transportControls.pause()
                    // Play is enabled via the play action, or via play/pause while paused
                    (playbackState.actions and ACTION_PLAY) != 0L ||
                            ((playbackState.actions and ACTION_PLAY_PAUSE) != 0L &&
                                    playbackState.state == STATE_PAUSED) -> transportControls.play()
                    else -> {
                        Timber.w("Playable item clicked but neither play nor pause are enabled!" +
                                " (mediaId=$mediaId)")
                    }
                }
            }
        } else {
            transportControls.playFromMediaId(mediaId, null)
        }
    }

    fun stopPlaying() {
        musicServiceConnection.transportControls.stop()
    }

    fun pausePlaying() {
        musicServiceConnection.transportControls.pause()
    }

    fun changePlaybackSpeed(newPlaybackSpeed: Float) {
        // The command name and bundle key are plain strings that the receiving service must match
        // exactly.
        musicServiceConnection.sendCommand("CHANGE_PLAYBACK_SPEED", Bundle().apply {
            putFloat("PLAYBACK_SPEED_VALUE", newPlaybackSpeed)
        })
    }

    fun updateSeekBar(updatedPosition: Long) {
        // The position is passed through unchanged, in milliseconds.
        musicServiceConnection.transportControls.seekTo(updatedPosition)
    }

    /** Jumps back in the currently playing item [PlaybackStateCompat.getPosition] 30 seconds */
    fun rewindPlayer() {
        // Does nothing before the first playback state arrives.
        musicServiceConnection.playbackState.value?.let { playbackState ->
            val currPosition = if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                // Calculate the elapsed time between the last position update and now and unless
                // paused, we can assume (delta * speed) + current position is approximately the
                // latest position. This ensure that we do not repeatedly call the getPlaybackState()
                // on MediaControllerCompat.
                val timeDifference = SystemClock.elapsedRealtime() -
                        playbackState.lastPositionUpdateTime
                (playbackState.position + timeDifference * playbackState.playbackSpeed).toLong()
            } else {
                playbackState.position
            }

            // Sends nothing at position 0; otherwise the target is clamped at zero, so 12000 ms
            // seeks to 0 and 95000 ms seeks to 65000.
            if (currPosition > 0) {
                musicServiceConnection.transportControls.seekTo((currPosition - 30_000).coerceAtLeast(0L))
            }
        }
    }

    /** Jumps forward in the currently playing item [PlaybackStateCompat.getPosition] 30 seconds */
    fun fastForwardPlayer() {
        musicServiceConnection.playbackState.value?.let { playbackState ->
            val currPosition = if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                // Calculate the elapsed time between the last position update and now and unless
                // paused, we can assume (delta * speed) + current position is approximately the
                // latest position. This ensure that we do not repeatedly call the getPlaybackState()
                // on MediaControllerCompat.
                val timeDifference = SystemClock.elapsedRealtime() -
                        playbackState.lastPositionUpdateTime
                (playbackState.position + timeDifference * playbackState.playbackSpeed).toLong()
            } else {
                playbackState.position
            }

            // Seeks 30 seconds past the computed position, for example from 95000 to 125000; the
            // value is passed on as computed.
            musicServiceConnection.transportControls.seekTo(currPosition + 30_000)
        }
    }

    /**
     * Seeks to the start and then pauses, leaving the item loaded at position zero.
     */
    fun gotoBegin() {
        musicServiceConnection.transportControls.seekTo(0L)
        pausePlaying()
    }

    fun goToEnd() {
        // Without metadata only the pause is sent; a failed duration read seeks to 0.
        musicServiceConnection.nowPlaying.value?. let {
            val duration = try { it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) } catch (e: Exception) { 0L }
            musicServiceConnection.transportControls.seekTo(duration)
        }
        pausePlaying()
    }
}
