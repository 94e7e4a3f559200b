package app.obtetor.audiobooks.library.base.player.data.local

import android.content.SharedPreferences

private const val KEY_PLAYBACK_SPEED: String = "playback_speed"

class PlaybackManager(private val sharedPreferences: SharedPreferences) {

    // Read once on creation; later changes are kept in memory and persisted.
    var playbackSpeed: Float = sharedPreferences.getFloat(KEY_PLAYBACK_SPEED, 1.0f)
        set(value) {
            field = value
            // apply() persists without blocking; the field already holds the new value, so reads
            // never wait for the write.
            with(sharedPreferences.edit()) {
                putFloat(KEY_PLAYBACK_SPEED, value)
                apply()
            }
        }
}
