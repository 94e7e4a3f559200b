// Stand-in for ExoPlayer's cast extension (com.google.android.exoplayer2.ext.cast), not the real
// one. Written only from how this app calls it.
package com.google.android.exoplayer2.ext.cast

/** Told when a Cast session becomes available or goes away. */
interface SessionAvailabilityListener {
    fun onCastSessionAvailable()

    fun onCastSessionUnavailable()
}
