package app.obtetor.audiobooks.testing

import android.media.AudioTrack
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * A device's audio output, which Robolectric lacks: an MP3 decoder in the codec list (each MPEG-1 Layer III frame
 * becomes its 1152 samples of 16-bit PCM, silent, as the stub's chapters are) and, with ShadowPacedAudioTrack, an
 * AudioTrack that plays its frames at its sample rate on the clock rather than all at once; with
 * ShadowFrameTimedMetadataRetriever, a MediaMetadataRetriever that reads an MP3 file's duration from its frames.
 * Installed by AppDriver.launch; the shadows through robolectric.properties.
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

    private val KBPS = intArrayOf(0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320)
    private val RATES = intArrayOf(44100, 48000, 32000)

    /** Milliseconds of the MPEG-1 Layer III frames [file] starts with (1152 samples each), or null when it starts with none. */
    fun durationMs(file: File): Long? {
        val bytes = file.readBytes()
        var at = 0
        var samples = 0L
        var rate = 0
        while (at + 4 <= bytes.size) {
            val h = (0..3).fold(0) { acc, i -> (acc shl 8) or (bytes[at + i].toInt() and 0xff) }
            // Frame sync, MPEG-1, Layer III, a bit rate and a sample rate from the tables.
            if ((h ushr 21) != 0x7ff || ((h shr 17) and 0xf) != 0xd) break
            val kbps = KBPS.getOrElse((h shr 12) and 0xf) { 0 }
            val frameRate = RATES.getOrElse((h shr 10) and 3) { 0 }
            if (kbps == 0 || frameRate == 0) break
            rate = frameRate
            at += 144_000 * kbps / rate + ((h shr 9) and 1)
            samples += 1152
        }
        return if (samples > 0) samples * 1000 / rate else null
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

/** A device's MediaMetadataRetriever for the app's files: a file given by path answers METADATA_KEY_DURATION from its frames. */
@Implements(MediaMetadataRetriever::class)
class ShadowFrameTimedMetadataRetriever : ShadowMediaMetadataRetriever() {
    @Implementation
    override fun setDataSource(path: String) {
        DeviceAudio.durationMs(File(path))?.let { addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, it.toString()) }
        super.setDataSource(path)
    }
}
