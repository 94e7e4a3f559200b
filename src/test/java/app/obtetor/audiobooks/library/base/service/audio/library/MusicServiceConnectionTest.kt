package app.obtetor.audiobooks.library.base.service.audio.library

import android.support.v4.media.session.PlaybackStateCompat
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** The launched app's player connection reaches the real AudioService and its media session. */
@RunWith(RobolectricTestRunner::class)
class MusicServiceConnectionTest {
    @Test
    fun launchedAppConnectsToTheAudioServiceSession() {
        StubBackend.start()
        AppDriver.launch()
        val connection: MusicServiceConnection = get(MusicServiceConnection::class.java)

        AppDriver.runUntil { connection.isConnected.value == true }

        assertEquals("/", connection.rootMediaId)
        assertEquals(PlaybackStateCompat.STATE_NONE, connection.playbackState.value?.state)
        // The session answers commands once connected (it returns false while not connected).
        assertEquals(true, connection.sendCommand("CHANGE_PLAYBACK_SPEED", null))
    }
}
