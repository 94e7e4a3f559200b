/*
 * Derives flags and values from a PlaybackStateCompat. They cover whether playback is prepared or
 * playing, which transport controls the actions bitmask allows, a printable state name, and an
 * estimated current position. Each getter reads only the state object, and the position getter
 * also reads the elapsed-realtime clock, so every access recomputes the result.
 */
@file:JvmName("PlaybackStateCompatExtKt")

package app.obtetor.audiobooks.library.base.service.audio.extensions

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING

/**
 * Buffering counts as both prepared and playing.
 */
val PlaybackStateCompat.isPrepared: Boolean
    get() = (state == STATE_BUFFERING) ||
            (state == STATE_PLAYING) ||
            (state == STATE_PAUSED)

val PlaybackStateCompat.isPlaying: Boolean
    get() = (state == STATE_BUFFERING) || (state == STATE_PLAYING)

/**
 * ACTION_PLAY_PAUSE alone enables play only while paused. With just that bit set during
 * STATE_PLAYING, this gives false, while isPauseEnabled gives true.
 */
val PlaybackStateCompat.isPlayEnabled: Boolean
    get() = (actions and PlaybackStateCompat.ACTION_PLAY != 0L) ||
            (actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && state == STATE_PAUSED)

val PlaybackStateCompat.isPauseEnabled: Boolean
    get() = (actions and PlaybackStateCompat.ACTION_PAUSE != 0L) ||
            (actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L &&
                    (state == STATE_BUFFERING || state == STATE_PLAYING))

val PlaybackStateCompat.isFastForwardEnabled: Boolean
    get() = (actions and PlaybackStateCompat.ACTION_FAST_FORWARD != 0L)

val PlaybackStateCompat.isRewindEnabled: Boolean
    get() = (actions and PlaybackStateCompat.ACTION_REWIND != 0L)


/**
 * States outside the listed constants map to "UNKNOWN_STATE".
 */
val PlaybackStateCompat.stateName: String
    get() = when (state) {
        PlaybackStateCompat.STATE_BUFFERING -> "STATE_BUFFERING"
        PlaybackStateCompat.STATE_ERROR -> "STATE_ERROR"
        PlaybackStateCompat.STATE_FAST_FORWARDING -> "STATE_FAST_FORWARDING"
        PlaybackStateCompat.STATE_NONE -> "STATE_NONE"
        PlaybackStateCompat.STATE_PAUSED -> "STATE_PAUSED"
        PlaybackStateCompat.STATE_PLAYING -> "STATE_PLAYING"
        PlaybackStateCompat.STATE_REWINDING -> "STATE_REWINDING"
        PlaybackStateCompat.STATE_STOPPED -> "STATE_STOPPED"
        else -> "UNKNOWN_STATE"
    }

val PlaybackStateCompat.currentPlayBackPosition: Long
    get() = if (state == STATE_PLAYING) {
        // The position is extrapolated from the last report. For example, a position of 10000 ms,
        // 2000 ms since the update and a speed of 1.5 give 13000 ms. Any state other than playing
        // returns the stored position unchanged.
        val timeDelta = SystemClock.elapsedRealtime() - lastPositionUpdateTime
        (position + (timeDelta * playbackSpeed)).toLong()
    } else {
        position
    }
