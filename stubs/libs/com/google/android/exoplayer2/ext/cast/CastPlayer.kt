// Stand-in for ExoPlayer's cast extension (com.google.android.exoplayer2.ext.cast), not the real
// one. Written only from how this app calls it, against ExoPlayer 2.19.1's SimpleBasePlayer.
package com.google.android.exoplayer2.ext.cast

import android.os.Looper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.gms.cast.framework.CastContext

/**
 * A Player that never has a Cast session: [isCastSessionAvailable] is always false and the
 * [SessionAvailabilityListener] is kept but never called. It stays idle with an empty playlist
 * and offers no commands, so SimpleBasePlayer ignores every playback call made on it (prepare,
 * setMediaItems, seekTo, stop, ...). Listeners can be added and removed as on any Player. Must be
 * created and used on the main thread.
 */
class CastPlayer(
    @Suppress("unused") private val castContext: CastContext,
    @Suppress("unused") private val mediaItemConverter: MediaItemConverter
) : SimpleBasePlayer(Looper.getMainLooper()) {

    private var sessionAvailabilityListener: SessionAvailabilityListener? = null

    /** Always false: this stand-in never joins a Cast session. */
    val isCastSessionAvailable: Boolean
        get() = false

    /** Kept for the player's lifetime; never called, since no session ever starts or ends. */
    fun setSessionAvailabilityListener(listener: SessionAvailabilityListener?) {
        sessionAvailabilityListener = listener
    }

    override fun getState(): State = State.Builder()
        .setAvailableCommands(Player.Commands.EMPTY)
        .setPlaybackState(Player.STATE_IDLE)
        .build()
}
