/*
 * Applies a new playback speed to the shared PlaybackManager, then publishes the same value,
 * wrapped in an Event, through playbackSpeedLiveData for observers.
 */
package app.obtetor.audiobooks.library.base.player.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.obtetor.audiobooks.library.base.player.data.local.PlaybackManager
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.Event

class PlayerPlaybackSpeedViewModel(
    private val playbackManager: PlaybackManager
) : ViewModel() {

    private val _playbackSpeedLiveData: MutableLiveData<Event<Float>> = MutableLiveData()
    val playbackSpeedLiveData: LiveData<Event<Float>> = _playbackSpeedLiveData

    fun changePlaybackSpeed(playbackSpeed: Float) {
        playbackManager.playbackSpeed = playbackSpeed
        // Assigning value rather than postValue means this must be called on the main thread.
        _playbackSpeedLiveData.value = Event(playbackSpeed)
    }

}
