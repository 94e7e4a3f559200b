package app.obtetor.audiobooks.testing

import android.media.AudioTrack
import android.media.MediaFormat
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * A device's audio output, which Robolectric lacks: an MP3 decoder in the codec list (each MPEG-1 Layer III frame
 * becomes its 1152 samples of 16-bit PCM, silent, as the stub's chapters are) and, with ShadowPacedAudioTrack, an
 * AudioTrack that plays its frames at its sample rate on the clock rather than all at once. Installed by
 * AppDriver.launch; the shadow through robolectric.properties.
 */
object DeviceAudio {
    private const val DECODER = "c2.android.mp3.decoder"

    fun install() {
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_MPEG) }
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(DECODER).setIsSoftwareOnly(true).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()
            ).build()
        )
        ShadowMediaCodec.addDecoder(DECODER, ShadowMediaCodec.CodecConfig(8192, 8192) { input, output ->
            if (input.hasRemaining()) output.put(ByteArray(1152 * 2 * channels(input)))
            input.position(input.limit())
        })
    }

    /** Channel mode in the frame header: 3 is mono. */
    private fun channels(frame: java.nio.ByteBuffer) =
        if (frame.remaining() >= 4 && (frame.get(frame.position() + 3).toInt() shr 6) and 3 == 3) 1 else 2
}

/** An AudioTrack whose play head moves at its sample rate while it plays (Robolectric's jumps to whatever is written). */
@Implements(AudioTrack::class)
class ShadowPacedAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var playedFrames = 0.0
    private var lastMs = 0L

    @Implementation
    override fun play() {
        super.play()
        lastMs = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) playedFrames += (now - lastMs) * track.sampleRate / 1000.0
        lastMs = now
        val written = super.getPlaybackHeadPosition()
        playedFrames = minOf(playedFrames, written.toDouble())
        return playedFrames.toInt()
    }
}
