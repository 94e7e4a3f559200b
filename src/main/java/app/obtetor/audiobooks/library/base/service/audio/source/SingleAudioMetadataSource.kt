/*
 * Turns downloaded audiobooks into the media session's playable catalogue, where each chapter of
 * an audiobook that has an image becomes one MediaMetadataCompat item with the media ID
 * "<audiobookId>_<chapterId>". Data arrives either from a flow of all downloads
 * (getAllDownloadedData) or from a LiveData observer for one audiobook
 * (loadAudiobookDownloadedData). Both paths run on an IO coroutine scope, call buildItem for every
 * chapter, and then replace audioList as a whole. buildItem blocks on Glide to fetch cover art, so
 * it must stay off the main thread. from() fills the standard metadata keys, and buildItem adds
 * the art and the playback extras that player code later reads through iterator(), load() and
 * convertToMediaItemData.
 */
package app.obtetor.audiobooks.library.base.service.audio.source

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GeAllDownloadedViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GeDownloadedAudiobookByIdViewModel
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.service.audio.extensions.asAlbumArtContentUri
import app.obtetor.audiobooks.library.base.service.audio.extensions.toUri
import app.obtetor.audiobooks.library.base.service.audio.model.MediaItemData
import app.obtetor.audiobooks.library.base.service.audio.model.PlayerFile
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.utils.DownloadFileUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.util.Collections
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the current catalogue in audioList and publishes it both through the state inherited from
 * AbstractMusicSource and through the mediaListState LiveData.
 */
class SingleAudioMetadataSource(
    private val context: Context,
    private val geDownloadedAudiobookByIdViewModel: GeDownloadedAudiobookByIdViewModel,
    private val geAllDownloadedViewModel: GeAllDownloadedViewModel,
    private val preferences: PreferencesHelper
) : AbstractMusicSource() {
    companion object {
        const val TAG = "SingleAudioMetadataSource"
        /**
         * Custom metadata keys written by buildItem and read back from each item's bundle or
         * description extras.
         */
        const val EXTRA_PLAY_COMPLETION_STATE = "EXTRA_PLAY_COMPLETION_STATE"
        const val EXTRA_PLAYBACK_START_POSITION = "EXTRA_PLAYBACK_START_POSITION"
        const val EXTRA_IS_SAMPLE = "EXTRA_IS_SAMPLE"
        const val EXTRA_REMOTE_MEDIA_URI = "EXTRA_REMOTE_MEDIA_URI"
        /**
         * Values stored under EXTRA_PLAY_COMPLETION_STATE, as chosen by getPlayCompletionState.
         */
        const val STATUS_NOT_PLAYED = 0L
        const val STATUS_PARTIALLY_PLAYED = 1L
        const val STATUS_FULLY_PLAYED = 2L
        /**
         * Stored under EXTRA_IS_SAMPLE: chapter id 0 gets IS_SAMPLE_VALUE (0) and every other
         * chapter gets IS_NOT_SAMPLE_VALUE (1).
         */
        const val IS_SAMPLE_VALUE = 0L
        const val IS_NOT_SAMPLE_VALUE = 1L

        /**
         * The placeholder drawable is used when the load model is null, and DATA caching keeps the
         * downloaded source bytes on disk, so repeated builds of the same cover reuse that file.
         */
        private val glideOptions = RequestOptions()
            .fallback(R.drawable.ic_image_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.DATA)

        /**
         * Width and height in pixels requested for the downloaded cover file in setArtFile.
         */
        private const val NOTIFICATION_LARGE_ICON_SIZE = 144
    }

    /**
     * Posted with postValue because it is written from IO coroutines; only getAllDownloadedData
     * updates it.
     */
    private val _mediaListState: MutableLiveData<List<MediaMetadataCompat>> = MutableLiveData()
    val mediaListState: LiveData<List<MediaMetadataCompat>> = _mediaListState
    @Volatile
    var audioList = mutableListOf<MediaMetadataCompat>()
        private set
    private val glide = Glide.with(context)

    /**
     * The SupervisorJob keeps one failed launch from cancelling the other coroutines in
     * serviceScope.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)
    /**
     * Kept so that a later call can detach the observer registered by an earlier one.
     */
    private lateinit var stateObserver: Observer<List<AudiobookDomainModel>>

    init {
        setState(STATE_INITIALIZING)
    }

    /**
     * Iterates whatever list is current at call time, so a later swap of audioList does not affect
     * an iterator already handed out.
     */
    override fun iterator(): Iterator<MediaMetadataCompat> = audioList.iterator()

    override suspend fun load(): List<MediaMetadataCompat> {
        // An empty catalogue is reported as an error state rather than as initialized.
        setState(if (audioList.isEmpty()) STATE_ERROR else STATE_INITIALIZED)
        return audioList
    }

    /**
     * Collects the downloads flow for as long as serviceScope lives, so every emission rebuilds
     * the full catalogue from scratch.
     */
    fun getAllDownloadedData() {
        serviceScope.launch {
            geAllDownloadedViewModel.getAllDownloaded()
            geAllDownloadedViewModel.list.collect { audiobookList ->
                if (audiobookList.isNotEmpty()) {
                    val audiobookSynchronizedList = Collections.synchronizedList(ArrayList<AudiobookDomainModel>())
                    audiobookSynchronizedList.addAll(audiobookList)

                    val mediaMetadataList = Collections.synchronizedList(ArrayList<MediaMetadataCompat>())

                    // Audiobooks with a null image or null chapters contribute no items at all.
                    audiobookSynchronizedList.map { audiobook ->
                        audiobook.image?.let { imageUrl ->
                            audiobook.chapters?.map { chapter ->
                                buildItem(audiobook, chapter, imageUrl).also { mediaMetadataCompat ->
                                    mediaMetadataCompat.description.extras?.putAll(mediaMetadataCompat.bundle)
                                }.let { playableMediaMetadataCompat ->
                                    mediaMetadataList.add(playableMediaMetadataCompat)
                                }
                            }
                        }
                    }

                    audioList = mediaMetadataList.toMutableList()
                    _mediaListState.postValue(mediaMetadataList)
                    // Called for its state change only: with a non-empty list, the state becomes
                    // initialized.
                    load()
                } else {
                    _mediaListState.postValue(emptyList())
                }
            }
        }
    }

    /**
     * Loads the catalogue through an observer on the by-id LiveData, and calls onFinish on the
     * main thread once a list containing audiobookId arrives, but only if callOnFinish is true.
     */
    fun loadAudiobookDownloadedData(
        audiobookId: Int,
        callOnFinish: Boolean = false,
        onFinish: () -> Unit
    ) {
        var callInvoke = callOnFinish
        // If observers are already attached, the earlier stateObserver is removed and the call
        // repeats, so a fresh observer bound to the new audiobookId takes its place.
        if (!geDownloadedAudiobookByIdViewModel.listState.hasActiveObservers()) {
            stateObserver = object : Observer<List<AudiobookDomainModel>> {
                override fun onChanged(audiobookDomainModelList: List<AudiobookDomainModel>) {
                    serviceScope.launch {
                        // Emissions that don't contain the requested audiobook are ignored and
                        // leave audioList unchanged.
                        if (audiobookDomainModelList.any { it.id == audiobookId }) {
                            val audiobookSynchronizedList = Collections.synchronizedList(ArrayList<AudiobookDomainModel>())
                            audiobookSynchronizedList.addAll(audiobookDomainModelList)

                            val mediaMetadataList = Collections.synchronizedList(ArrayList<MediaMetadataCompat>())

                            // Each chapter of each audiobook becomes one playable item
                            audiobookSynchronizedList
                                .forEach { audiobook ->
                                    audiobook.image?.let { imageUrl ->
                                        audiobook.chapters?.forEach { chapter ->
                                            buildItem(audiobook, chapter, imageUrl).also { mediaMetadataCompat ->
                                                mediaMetadataCompat.description.extras?.putAll(
                                                    mediaMetadataCompat.bundle
                                                )
                                            }.let { playableMediaMetadataCompat ->
                                                mediaMetadataList.add(playableMediaMetadataCompat)
                                            }
                                        }
                                    }
                                }

                            // Unlike getAllDownloadedData, this path doesn't post to
                            // mediaListState. It also sets the state to initialized directly,
                            // without checking for an empty list.
                            audioList = mediaMetadataList.toMutableList()
                            setState(STATE_INITIALIZED)
                            if (callInvoke) {
                                serviceScope.launch(Dispatchers.Main) {
                                    onFinish()
                                    callInvoke = false
                                }
                            }
                        }
                    }
                }
            }

            // The observer is attached before the load is requested, so the emission caused by
            // that request is seen.
            geDownloadedAudiobookByIdViewModel.listState.observeForever(stateObserver)
            geDownloadedAudiobookByIdViewModel.loadDownloadedByAudiobookId(audiobookId)
        } else {
            geDownloadedAudiobookByIdViewModel.listState.removeObserver(stateObserver)
            loadAudiobookDownloadedData(audiobookId, callOnFinish, onFinish)
        }
    }

    /**
     * The loaded item of the file's chapter ("<audiobookId>_<chapterId>") as the player's
     * MediaItemData; null while that chapter is not among the loaded items.
     */
    fun convertToMediaItemData(playerFile: PlayerFile): MediaItemData? =
        audioList.firstOrNull {
            // The expected ID has the same "<audiobookId>_<chapterId>" form that from() builds,
            // e.g. audiobook 42 and chapter 7 give "42_7"; the two must change together.
            it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == "${playerFile.audiobookId}_${playerFile.chapterId}"
        }?.let { item ->
            MediaItemData(
                item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
                item.getString(MediaMetadataCompat.METADATA_KEY_TITLE).orEmpty(),
                item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM).orEmpty(),
                item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).toUri(),
                false,
                0
            )
        }

    /**
     * Builds one chapter item. It blocks first on the cover download and then on the bitmap load,
     * and it reads chapter progress to derive the completion, start-position and sample extras.
     */
    @SuppressLint("CheckResult")
    internal fun buildItem(
        audiobookDomainModel: AudiobookDomainModel,
        chapterDomainModel: ChapterDomainModel,
        originalImageUrl: String
    ): MediaMetadataCompat {
        // The same handler URL is passed to from() for both the album art and the display icon.
        val imageUrl = ImageHandlerUtils.concatImageHandlerURL(
            "https://static-audiobooks.example/",
            originalImageUrl,
            context.resources.displayMetrics
        )
        // A null file, when the download fails, skips all art handling below, and the item keeps
        // the remote URLs set by from().
        val albumArtUri = setArtFile(imageUrl)?.asAlbumArtContentUri()
        val builder =
            MediaMetadataCompat.Builder()
                .from(
                    audiobookDomainModel,
                    chapterDomainModel,
                    imageUrl,
                    imageUrl
                )

        // This runs after from(), so the content URI of the cached file overwrites the display
        // icon URI that from() set.
        albumArtUri?.let { imageUri ->
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, imageUri.toString())
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, imageUrl)
            try {
                // get() waits for the request to finish. The listener puts the bitmap into the
                // builder before that, so the art is in place when build() runs.
                Glide.with(context)
                    .asBitmap()
                    .load(imageUri.toString())
                    .fitCenter()
                    .addListener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // On failure, the art falls back to decoding the cached file directly.
                            // get() then throws, and the catch below only logs the error.
                            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, getBitmap(imageUri))
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: com.bumptech.glide.request.target.Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            if (resource != null) {
                                builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, resource)
                            } else {
                                builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, getBitmap(imageUri))
                            }
                            return false
                        }

                    }).submit(
                        ImageHandlerUtils.getDefaultImageItemWidth(context.resources.displayMetrics),
                        ImageHandlerUtils.getDefaultImageItemHeight(context.resources.displayMetrics)
                    ).get()
            } catch (e: ExecutionException) {
                // Only ExecutionException is caught, so the item is still built without art, or
                // with the fallback bitmap.
                Timber.e(e)
            }
        }

        return builder.apply {
            putLong(
                EXTRA_PLAY_COMPLETION_STATE,
                getPlayCompletionState(
                    chapterDomainModel.progress ?: 0,
                    chapterDomainModel.durationInMs ?: 0
                )
            )
            putLong(EXTRA_PLAYBACK_START_POSITION, chapterDomainModel.progress ?: 0)
            putLong(
                EXTRA_IS_SAMPLE,
                if (chapterDomainModel.id == 0) IS_SAMPLE_VALUE else IS_NOT_SAMPLE_VALUE
            )
            // The remote download URL depends on the user token stored in preferences at build
            // time.
            putString(
                EXTRA_REMOTE_MEDIA_URI,
                DownloadFileUtils.getDownloadUrl(
                    audiobookDomainModel.isbn,
                    chapterDomainModel.remoteFileName,
                    preferences.userToken
                )
            )
        }.build()
    }

    /**
     * Fills the standard metadata keys for one chapter; it only reads the two models and the local
     * chapter file.
     */
    fun MediaMetadataCompat.Builder.from(
        audiobookDomainModel: AudiobookDomainModel,
        chapterDomainModel: ChapterDomainModel,
        imageUrl: String,
        smallImageUrl: String
    ) = apply {
        val mediaId = "${audiobookDomainModel.id}_${chapterDomainModel.id}"
        // Without a known duration, read it from the downloaded chapter file
        val duration =
            if (chapterDomainModel.durationInMs == null || chapterDomainModel.durationInMs == 0L) {
                val audiobookChapterFile =
                    FileUtils.createAudiobookFile(
                        context,
                        audiobookDomainModel.id,
                        chapterDomainModel.id
                    )
                if (audiobookChapterFile.exists()) {
                    val retriever = MediaMetadataRetriever()
                    try {
                        // extractMetadata returns the duration in milliseconds as a string, or
                        // null if unknown. release() runs in finally, so the native retriever is
                        // freed even if parsing throws.
                        retriever.setDataSource(audiobookChapterFile.path)
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                    } finally {
                        retriever.release()
                    }
                } else {
                    chapterDomainModel.durationInMs
                }
            } else {
                chapterDomainModel.durationInMs
            }

        putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
        putString(MediaMetadataCompat.METADATA_KEY_TITLE, chapterDomainModel.title)
        putString(MediaMetadataCompat.METADATA_KEY_ARTIST, FormatTextUtils.formatIdTitle(audiobookDomainModel.authors))
        putString(MediaMetadataCompat.METADATA_KEY_ALBUM, audiobookDomainModel.title.toString())
        putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration ?: 0)
        putString(MediaMetadataCompat.METADATA_KEY_GENRE, FormatTextUtils.formatIdTitle(audiobookDomainModel.genres))
        // Points playback at the local chapter file, the same file used above for the duration.
        putString(
            MediaMetadataCompat.METADATA_KEY_MEDIA_URI, Uri.fromFile(
                FileUtils.createAudiobookFile(
                    context,
                    audiobookDomainModel.id,
                    chapterDomainModel.id
                )
            ).toString()
        )
        putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, imageUrl)
        // A missing displayOrder or chapter list is stored as 0.
        putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, chapterDomainModel.displayOrder?.toLong() ?: 0)
        putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, audiobookDomainModel.chapters?.size?.toLong() ?: 0)
        // This custom key marks the item as playable for code that builds browser items from the
        // metadata.
        putLong(
            "app.obtetor.audiobooks.library.base.media.METADATA_KEY_FLAGS",
            MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong()
        )

        putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, audiobookDomainModel.title)
        putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, chapterDomainModel.title)
        // The description field carries the audiobook id as text rather than prose.
        putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, audiobookDomainModel.id.toString())
        putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, smallImageUrl)
        putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, MediaDescriptionCompat.STATUS_DOWNLOADED)
    }

    /**
     * Downloads the cover into Glide's disk cache and returns the local file, blocking the calling
     * thread. It returns null on ExecutionException.
     */
    private fun setArtFile(imageUrl: String): File? {
        return try {
            val futureTarget =
                glide.applyDefaultRequestOptions(glideOptions)
                    .downloadOnly()
                    .load(imageUrl)
                    .submit(
                        NOTIFICATION_LARGE_ICON_SIZE,
                        NOTIFICATION_LARGE_ICON_SIZE
                    )
            futureTarget.get()
        } catch (e: ExecutionException) {
            Timber.e(e)
            return null
        }
    }

    /**
     * inSampleSize 8 decodes at one eighth of the width and height, e.g. 1024×1024 becomes
     * 128×128. It returns null when the stream can't be opened or decoded.
     */
    fun getBitmap(url: Uri): Bitmap? {
        val options = BitmapFactory.Options()
        options.inSampleSize = 8
        val input = context.contentResolver.openInputStream(url)
        val bitmap = BitmapFactory.decodeStream(input, null, options)
        input?.close()
        return bitmap
    }

    /**
     * Progress 0 gives NOT_PLAYED. Progress 5000 with duration 60000 gives PARTIALLY_PLAYED.
     * Progress 60000 with duration 60000 gives FULLY_PLAYED, and so does progress 5000 with an
     * unknown duration of 0, because 5000 >= 0.
     */
    private fun getPlayCompletionState(
        chapterProgress: Long,
        chapterDuration: Long
    ): Long {
        return when {
            chapterProgress > 0 -> {
                when {
                    chapterProgress > 0 && chapterProgress >= chapterDuration -> STATUS_FULLY_PLAYED
                    else -> STATUS_PARTIALLY_PLAYED
                }
            }
            else -> STATUS_NOT_PLAYED
        }
    }

}
