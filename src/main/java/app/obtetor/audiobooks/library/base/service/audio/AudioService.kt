/*
 * Runs audiobook playback as a media browser service. It builds a media session, then a connector
 * that routes transport controls, media buttons, prepare requests and custom commands to whichever
 * player is active, and a notification that promotes the service to the foreground while playback
 * is ongoing. Playback uses a local ExoPlayer, or a CastPlayer when a Cast session is available;
 * switchToPlayer moves the shared playlist and position between them. Browse and search requests
 * from other packages are answered from a tree that is built once the metadata source publishes
 * its downloaded list. During playback, a repeating timer and the player callbacks push chapter
 * progress to two view models.
 */
package app.obtetor.audiobooks.library.base.service.audio

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.PowerManager
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.media.MediaBrowserServiceCompat
import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterProgressViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.event.EventBus
import app.obtetor.audiobooks.library.base.event.NotificationCancelledEvent
import app.obtetor.audiobooks.library.base.player.presentation.viewmodel.SendProgressViewModel
import app.obtetor.audiobooks.library.base.service.audio.source.SingleAudioMetadataSource.Companion.EXTRA_PLAYBACK_START_POSITION
import app.obtetor.audiobooks.library.base.service.audio.extensions.METADATA_KEY_FLAGS
import app.obtetor.audiobooks.library.base.service.audio.extensions.toMediaItem
import app.obtetor.audiobooks.library.base.service.audio.extensions.toMediaSource
import app.obtetor.audiobooks.library.base.service.audio.library.AutoBrowseTree
import app.obtetor.audiobooks.library.base.service.audio.notification.CustomNotificationManager
import app.obtetor.audiobooks.library.base.service.audio.source.SingleAudioMetadataSource
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.MediaItemConverter
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Several lateinit fields are only set in onCreate or on the first external browse request, so
 * members that read them assume those steps have already run.
 */
class AudioService : MediaBrowserServiceCompat() {

    val audiobookId: Int? = null

    /**
     * Assigned only inside the downloaded-list observer, and autoBrowseTreeCreated is set to true
     * in the same callback; isMusicSourceReady checks both before any browse or search answer is
     * built.
     */
    private lateinit var autoBrowseTree: AutoBrowseTree
    private var autoBrowseTreeCreated: Boolean = false
    private val mediaMetadataSource: SingleAudioMetadataSource by inject()
    private val updateChapterProgressViewModel: UpdateChapterProgressViewModel by inject()
    private val sendProgressViewModel: SendProgressViewModel by inject()
    /**
     * Makes sure getAllDownloadedData is requested at most once per service instance, on the first
     * browse request from another package.
     */
    private var getAllDownloadedCalled: Boolean = false
    /**
     * Holds the metadata of the playlist loaded into the current player, in window-index order.
     * The queue navigator, sendProgress and switchToPlayer all index it by player window index, so
     * it has to be replaced together with the player's media.
     */
    private var currentPlaylistItems: MutableList<MediaMetadataCompat> = mutableListOf()
    /**
     * Set only through switchToPlayer, which also hands the same player to the session connector.
     */
    private lateinit var currentPlayer: Player
    private var isAndroidAutoCall: Boolean = false
    /**
     * Non-null while progress monitoring runs; cancelPlaybackMonitor resets it to null so that
     * monitorPlaybackProgress can create a new timer later.
     */
    private var playbackTimer: CountDownTimer? = null
    /**
     * Records whether startForeground is in effect, so the notification listener promotes the
     * service only once; it is cleared on pause and when the notification is cancelled.
     */
    private var isForegroundService = false
    private lateinit var allDownloadedStateObserver: Observer<List<MediaMetadataCompat>>

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var notificationManager: CustomNotificationManager
    private lateinit var mediaSessionConnector: MediaSessionConnector
    private val playerListener = PlayerEventListener()
    private lateinit var wifiLock: WifiManager.WifiLock
    private lateinit var wakeLock: PowerManager.WakeLock
    private val customPlaybackPreparer = CustomPlaybackPreparer()

    /**
     * Lazily built factory, used only when preparePlaylist turns metadata into ExoPlayer media
     * sources; the null argument is the transfer listener.
     */
    private val dataSourceFactory: DefaultDataSourceFactory by lazy {
        DefaultDataSourceFactory(
            this,
            Util.getUserAgent(
                this,
                USER_AGENT
            ),
            null
        )
    }

    private val audioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    /**
     * The local player is created on first access. Seek forward and back both use SEEK_INTERVAL,
     * and passing true to setAudioAttributes lets ExoPlayer manage audio focus. The shared
     * listener is attached here, and onDestroy detaches it again.
     */
    private val exoPlayer: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(this)
            .setSeekForwardIncrementMs(SEEK_INTERVAL)
            .setSeekBackIncrementMs(SEEK_INTERVAL)
            .build().apply {
                setAudioAttributes(audioAttributes, true)
                setHandleAudioBecomingNoisy(true)
                addListener(playerListener)
            }
    }

    /**
     * Resolves to null when no shared CastContext is returned or when obtaining one throws.
     * Because the property is lazy, the lookup runs once and its result, null included, is kept
     * for the life of the service.
     */
    private val castPlayer: CastPlayer? by lazy {
        try {
            val castContext = CastContext.getSharedInstance()
            if (castContext != null) {
                CastPlayer(castContext, CustomConverter()).apply {
                    setSessionAvailabilityListener(CustomCastSessionAvailabilityListener())
                    addListener(playerListener)
                }
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e("Cast is not available on this device. Exception thrown when attempting to obtain CastContext. " + e.message)
            null
        }
    }

    /**
     * The order of these steps matters: the notification manager and the connector both read
     * mediaSession, and the connector's setup shows the notification through notificationManager.
     */
    override fun onCreate() {
        super.onCreate()

        createMediaSession()
        createNotificationManager()
        createMediaSessionConnector()

        //WIFI lock so WIFI not shutting down when display off
        val wm = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // A full Wi-Fi lock is held for the whole service lifetime and released in onDestroy, so
        // streaming can continue with the screen off.
        wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, TAG)
        wifiLock.acquire()

        //WakeLock so CPU not shutting down when display off
        val mgr = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The partial wake lock is acquired with a timeout of TEN_MINUTES, so it can release
        // itself; that is why onDestroy checks isHeld before releasing it.
        wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.canonicalName).apply {
            acquire(TEN_MINUTES)
        }

    }

    /**
     * The observer is registered only once. Each emission of the downloaded list rebuilds the tree
     * and notifies clients that the root's children changed, so they load them again.
     * observeForever has no lifecycle owner, so onDestroy must remove the observer.
     */
    private fun initAndroidAutoBrowseTree() {
        if (!::allDownloadedStateObserver.isInitialized) {
            allDownloadedStateObserver = Observer {
                autoBrowseTree = AutoBrowseTree(applicationContext, it)
                autoBrowseTree.createBrowseTree()
                autoBrowseTreeCreated = true
                notifyChildrenChanged(ROOT_ID)
            }
            mediaMetadataSource.mediaListState.observeForever(allDownloadedStateObserver)
        }
    }

    /**
     * When the app task is swiped away, the notification is hidden and the player is stopped and
     * emptied.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        notificationManager.hideNotification()
        currentPlayer.stop()
        currentPlayer.clearMediaItems()
    }

    /**
     * Releases everything onCreate and the lazy properties set up: the session, both locks, the
     * observer if it was registered, and every player that exists.
     */
    override fun onDestroy() {
        mediaSession.run {
            isActive = false
            release()
        }
        wifiLock.release()
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
        if (::allDownloadedStateObserver.isInitialized) {
            mediaMetadataSource.mediaListState.removeObserver(allDownloadedStateObserver)
        }
        // listOfNotNull drops castPlayer when Cast could not be obtained, so only existing players
        // are released.
        listOfNotNull<Player>(exoPlayer, castPlayer).forEach { player ->
            player.run {
                removeListener(playerListener)
                release()
            }
        }
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot {

        // Any caller whose package name does not contain this app's package name is treated as an
        // external browser. Such a caller starts the tree observer and, the first time only, the
        // downloaded-data load. Callers from this app skip both, but every caller receives the
        // same root and hints.
        if (!clientPackageName.contains(packageName)) {
            initAndroidAutoBrowseTree()
            if (!getAllDownloadedCalled) {
                mediaMetadataSource.getAllDownloadedData()
                getAllDownloadedCalled = true
            }
        }

        // The root extras declare support for content styles and search, and give the hint values
        // for browsable and playable items.
        val bundle = Bundle().apply {
            putBoolean(CONTENT_STYLE_SUPPORTED, true)
            putBoolean(EXTRA_MEDIA_SEARCH_SUPPORTED, true)
            putInt(CONTENT_STYLE_BROWSABLE_HINT, CONTENT_STYLE_GRID_ITEM_HINT_VALUE)
            putInt(CONTENT_STYLE_PLAYABLE_HINT, CONTENT_STYLE_LIST_ITEM_HINT_VALUE)
        }
        return BrowserRoot(ROOT_ID, bundle)
    }

    override fun onLoadChildren(
        parentMediaId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        // Every parent id is answered from the browse tree.
        loadAndroidAutoFolders(parentMediaId, result)
    }

    override fun onSearch(
        query: String,
        extras: Bundle?,
        result: Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        // The Boolean that whenReady returns is treated as whether the callback has already sent
        // results. When it is false the result is detached, so the callback can send the results
        // later.
        val resultsSent = mediaMetadataSource.whenReady { isReady ->
            if (isReady) {
                val resultsList = mediaMetadataSource.search(query, extras ?: Bundle.EMPTY)
                    .map { item ->
                        val description = item.description
                        // Items without a readable flags value become plain items with flag 0.
                        val flag = try {
                            item.getLong(METADATA_KEY_FLAGS).toInt()
                        } catch (e: Exception) {
                            0
                        }
                        MediaBrowserCompat.MediaItem(description, flag)
                    }
                result.sendResult(resultsList)
            }
        }

        if (!resultsSent) {
            result.detach()
        }
    }

    /**
     * Create media session and session activity pending intent
     */
    private fun createMediaSession(): MediaSessionCompat {
        // The launch intent is redirected to the component whose class name comes from a string
        // resource. If the package has no launch intent, the session activity is null. Request
        // code 0 with FLAG_UPDATE_CURRENT reuses a single pending intent.
        val sessionActivityPendingIntent =
            packageManager?.getLaunchIntentForPackage(packageName)?.let { sessionIntent ->
                val className = application.resources.getString(R.string.notification_class_name)
                val componentName =
                    ComponentName(application.packageName, className)
                sessionIntent.component = componentName
                PendingIntent.getActivity(
                    applicationContext,
                    0,
                    sessionIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

        mediaSession = MediaSessionCompat(this, TAG).apply {
            setSessionActivity(sessionActivityPendingIntent)
            isActive = true
        }

        // Publishing the session token is what lets media browser clients connect to this session.
        sessionToken = mediaSession.sessionToken

        return mediaSession
    }

    private fun createNotificationManager() {
        // The listener passed here decides when the service enters and leaves the foreground,
        // based on notification events.
        notificationManager = CustomNotificationManager(
            this,
            mediaSession.sessionToken,
            PlayerNotificationListener()
        )
    }

    private fun createMediaSessionConnector() {
        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            setPlaybackPreparer(customPlaybackPreparer)
            setQueueNavigator(CustomQueueNavigator(mediaSession))
            // Only ACTION_DOWN events act. NEXT and PREVIOUS jump JUMP_INTERVAL within the current
            // item instead of changing items; for example, PREVIOUS at 12 000 ms gives -18 000,
            // which is clamped to 0. The handler returns true for every event, including key-up
            // and other keys, so the connector's default button handling never runs.
            setMediaButtonEventHandler { player, mediaButtonEvent ->
                val keyEvent =
                    mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                if (keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    when (keyEvent.keyCode) {
                        KeyEvent.KEYCODE_MEDIA_NEXT -> {
                            currentPlayer.seekTo(currentPlayer.currentPosition + JUMP_INTERVAL)
                        }
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                            currentPlayer.seekTo((currentPlayer.currentPosition - JUMP_INTERVAL).coerceAtLeast(0L))
                        }
                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                            if (player.isPlaying) {
                                player.playWhenReady = false
                            } else {
                                player.playWhenReady = true
                            }
                        }
                    }
                }
                true
            }
        }

        // Starts on the CastPlayer only if a Cast session already exists, and otherwise on
        // ExoPlayer. This must come after the connector exists, because switchToPlayer calls
        // mediaSessionConnector.setPlayer.
        switchToPlayer(castPlayer?.takeIf { it.isCastSessionAvailable } ?: exoPlayer)
        notificationManager.showNotificationForPlayer(currentPlayer)
    }

    /**
     * Supplies queue descriptions from currentPlaylistItems by window index; an index at or past
     * the list size yields an empty description instead of throwing.
     */
    private inner class CustomQueueNavigator(
        mediaSession: MediaSessionCompat
    ) : TimelineQueueNavigator(mediaSession) {
        override fun getMediaDescription(
            player: Player,
            windowIndex: Int
        ): MediaDescriptionCompat {
            return if (windowIndex < currentPlaylistItems.size) {
                currentPlaylistItems[windowIndex].description
            } else MediaDescriptionCompat.Builder().build()
        }
    }

    /**
     * Handles session prepare and play requests by media id or search query. Both paths build an
     * album playlist and pass it to preparePlaylist.
     */
    inner class CustomPlaybackPreparer : MediaSessionConnector.PlaybackPreparer {

        /**
         * Only media-id and search preparation are advertised; onPrepare and onPrepareFromUri are
         * no-ops.
         */
        override fun getSupportedPrepareActions(): Long =
            PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
                    PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH

        override fun onPrepare(playWhenReady: Boolean) = Unit

        override fun onPrepareFromMediaId(
            mediaId: String,
            playWhenReady: Boolean,
            extras: Bundle?
        ) {
            // A media id that cannot be read counts as null, so that item never matches the
            // requested id.
            val matchByMediaId: (MediaMetadataCompat) -> Boolean = {
                try {
                    it.getString(METADATA_KEY_MEDIA_ID)
                } catch (e: Exception) {
                    null
                } == mediaId
            }

            // Falls back to the current playlist when the source list can't be read
            val (audioList, itemToPlay) = try {
                val sourceList = mediaMetadataSource.audioList
                sourceList to sourceList.firstOrNull(matchByMediaId)
            } catch (e: Exception) {
                currentPlaylistItems to currentPlaylistItems.firstOrNull(matchByMediaId)
            }

            // Nothing is prepared unless a matching item was found in a non-empty list; otherwise
            // the request is only logged.
            if (itemToPlay != null && audioList.isNotEmpty()) {
                val playbackStartPositionMs = try {
                    itemToPlay.getLong(EXTRA_PLAYBACK_START_POSITION)
                } catch (e: Exception) {
                    0L
                }

                val totalTime = try {
                    itemToPlay.getLong(METADATA_KEY_DURATION)
                } catch (e: Exception) {
                    0L
                }

                val startPosition = try {
                    itemToPlay.getLong(EXTRA_PLAYBACK_START_POSITION)
                } catch (e: Exception) {
                    0L
                }

                // A resume position at or past the item's duration restarts the item. For example,
                // a start of 3 600 000 against a duration of 3 600 000 gives 0, while 120 000
                // against the same duration keeps 120 000. An unreadable duration counts as 0, so
                // the item then always starts from 0.
                val calculateStartPosition =
                    if (startPosition >= totalTime) 0L else playbackStartPositionMs

                // The playlist is narrowed to the chosen item's album and ordered by track number.
                preparePlaylist(
                    buildPlaylist(item = itemToPlay, currentPlayList = audioList),
                    itemToPlay,
                    playWhenReady,
                    calculateStartPosition
                )
            } else {
                Timber.e("Content not found: MediaID=$mediaId")
            }
        }

        override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
            // Searches are answered only after the browse tree exists; before that, and when there
            // are no hits, the request does nothing. Only the first hit is played, in the context
            // of its album.
            if (isMusicSourceReady()) {

                val metadataList = mediaMetadataSource.search(query, extras ?: Bundle.EMPTY)
                if (metadataList.isNotEmpty()) {

                    val itemToPlay = metadataList.first()

                    val playbackStartPositionMs = try {
                        itemToPlay.getLong(EXTRA_PLAYBACK_START_POSITION)
                    } catch (e: Exception) {
                        0L
                    }

                    val totalTime = try {
                        itemToPlay.getLong(METADATA_KEY_DURATION)
                    } catch (e: Exception) {
                        0L
                    }

                    val startPosition = try {
                        itemToPlay.getLong(EXTRA_PLAYBACK_START_POSITION)
                    } catch (e: Exception) {
                        0L
                    }

                    val calculateStartPosition =
                        if (startPosition >= totalTime) 0L else playbackStartPositionMs

                    preparePlaylist(
                        buildPlaylist(item = itemToPlay, currentPlayList = metadataList),
                        itemToPlay,
                        playWhenReady,
                        calculateStartPosition
                    )
                }
            }
        }

        override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) = Unit

        /**
         * Applies CHANGE_PLAYBACK_SPEED by reading a float from the extras, keeping the current
         * pitch. A missing key reads as Bundle's default of 0f. Every command returns false, so
         * none is reported as handled.
         */
        override fun onCommand(
            player: Player,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?
        ): Boolean {
            when (command) {
                CHANGE_PLAYBACK_SPEED -> {
                    extras?.let {
                        val playbackSpeed = it.getFloat(PLAYBACK_SPEED_VALUE)
                        var playbackParameters = player.playbackParameters
                        playbackParameters =
                            PlaybackParameters(playbackSpeed, playbackParameters.pitch)
                        player.playbackParameters = playbackParameters
                    }
                }
            }
            return false
        }

        /**
         * Copies the list, drops nulls and removes duplicate media ids, keeping the first item for
         * each id; all items whose id cannot be read share the null key and collapse to one. It
         * then keeps only items whose album equals the given item's album, where a null album
         * matches a null album, and sorts by track number, with unreadable numbers counting as 0.
         * For example, entries A/2, A/1, B/1 and a second A/1 for an item in album A give A/1,
         * A/2.
         */
        fun buildPlaylist(
            item: MediaMetadataCompat,
            currentPlayList: List<MediaMetadataCompat>
        ): List<MediaMetadataCompat> = try {
            ArrayList(currentPlayList).filterNotNull()
                .distinctBy {
                    try {
                        it.getString(METADATA_KEY_MEDIA_ID)
                    } catch (e: Exception) {
                        null
                    }
                }.filter {
                    try {
                        it.getString(METADATA_KEY_ALBUM)
                    } catch (e: Exception) {
                        null
                    } == try {
                        item.getString(METADATA_KEY_ALBUM)
                    } catch (e: Exception) {
                        null
                    }
                }.sortedBy {
                    try {
                        it.getLong(METADATA_KEY_TRACK_NUMBER)
                    } catch (e: Exception) {
                        0L
                    }
                }
        } catch (e: NullPointerException) {
            // On a NullPointerException, it records the item's album and each entry's id, album
            // and track number through CrashlyticsUtils, and returns an empty playlist.
            var logString = "item.album= ${
                try {
                    item.getString(METADATA_KEY_ALBUM)
                } catch (e: Exception) {
                    null
                }
            },"
            currentPlayList.forEach {
                logString += "it.id= ${
                    try {
                        it.getString(METADATA_KEY_MEDIA_ID)
                    } catch (e: Exception) {
                        null
                    }
                }, it.album= ${
                    try {
                        it.getString(METADATA_KEY_ALBUM)
                    } catch (e: Exception) {
                        null
                    }
                }, it.trackNumber= ${
                    try {
                        it.getLong(METADATA_KEY_TRACK_NUMBER)
                    } catch (e: Exception) {
                        0L
                    }
                },"
            }

            CrashlyticsUtils.logException(TAG, logString, e)
            mutableListOf()
        }
    }

    private fun loadAndroidAutoFolders(
        parentMediaId: String,
        result: Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        // When the tree is not built yet, the result is detached. The tree observer later calls
        // notifyChildrenChanged on the root, which prompts subscribed clients to request children
        // again.
        if (isMusicSourceReady()) {
            // A parent id that the tree does not contain yields null children, and that null is
            // sent as the result.
            var children = autoBrowseTree[parentMediaId]?.map { item ->
                val description = item.description
                val flag = try {
                    item.getLong(METADATA_KEY_FLAGS).toInt()
                } catch (e: Exception) {
                    0
                }
                MediaBrowserCompat.MediaItem(description, flag)
            }

            Timber.e("children = $children")

            result.sendResult(children)
        } else {
            result.detach()
        }
    }

    /**
     * True only after the downloaded-list observer has built the tree at least once.
     */
    private fun isMusicSourceReady(): Boolean =
        (::autoBrowseTree.isInitialized && autoBrowseTreeCreated)

    private fun preparePlaylist(
        metadataList: List<MediaMetadataCompat>,
        itemToPlay: MediaMetadataCompat?,
        playWhenReady: Boolean,
        playbackStartPositionMs: Long
    ) {
        // indexOf gives -1 when the item is not in the list; the ExoPlayer branch below then falls
        // back to window 0.
        val initialWindowIndex = if (itemToPlay == null) 0 else metadataList.indexOf(itemToPlay)
        // The playlist is replaced before the player gets new media, so the navigator and progress
        // reports index the new list.
        currentPlaylistItems = metadataList.toMutableList()
        currentPlayer.apply {
            prepare()
            setPlayWhenReady(playWhenReady)
            currentPlayer.run {
                if (this == exoPlayer) {
                    // ExoPlayer receives the whole playlist as one media source and then seeks to
                    // the start window and position.
                    exoPlayer.setMediaSource(
                        metadataList.toMediaSource(dataSourceFactory)
                    )
                    exoPlayer.run {
                        try {
                            // When the seek is rejected, it retries at the default position of the
                            // same window if that index is valid, and otherwise at window 0. For
                            // example, an index of -1 ends at seekTo(0, C.TIME_UNSET).
                            seekTo(initialWindowIndex, playbackStartPositionMs)
                        } catch (e: IllegalSeekPositionException) {
                            if (initialWindowIndex >= 0 && (currentTimeline.isEmpty || initialWindowIndex < currentTimeline.windowCount)) {
                                seekTo(initialWindowIndex, C.TIME_UNSET)
                            } else {
                                seekTo(0, C.TIME_UNSET)
                            }
                        }
                    }
                } else {
                    // The Cast player takes converted media items along with the start index and
                    // position in a single call.
                    castPlayer?.setMediaItems(
                        metadataList.map { it.toMediaItem() }.toMutableList(),
                        initialWindowIndex,
                        playbackStartPositionMs
                    )
                }
            }
        }
    }

    /**
     * Moves playback between players. It does nothing when the target is already current; the
     * first call only assigns the player.
     */
    private fun switchToPlayer(newPlayer: Player) {
        if (::currentPlayer.isInitialized) {
            if (currentPlayer == newPlayer) {
                return
            }
            val previousPlayer = currentPlayer
            // Player state management.
            val playbackState = previousPlayer.playbackState

            // State and position are read from the old player before the swap, because
            // currentPlayer is reassigned on the next line.
            val contentPosition = previousPlayer.currentPosition
            currentPlayer = newPlayer

            // Only buffering or ready playback is carried over. For example, playing at window 3
            // and 95 000 ms when Cast connects makes the CastPlayer load the same list at window 3
            // and 95 000 ms, with the same playWhenReady. An idle or ended player just stops.
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                preparePlaylist(
                    currentPlaylistItems,
                    currentPlaylistItems[previousPlayer.currentWindowIndex],
                    previousPlayer.playWhenReady,
                    contentPosition
                )
            }
            previousPlayer.stop()
        } else {
            currentPlayer = newPlayer
        }
        // The session connector always follows the newly chosen player, so controls reach the
        // right device.
        mediaSessionConnector.setPlayer(newPlayer)
    }

    /**
     * Reports progress for one playlist entry. The book id comes from the display description, and
     * the chapter number from the media id: the segment after the first underscore, or the whole
     * id when it has no underscore. For example, "12_5" gives chapter 5 and "7" gives chapter 7.
     * Only chapters above 0 are sent.
     */
    private fun sendProgress(playerWindowIndex: Int, isFinish: Boolean = false) {
        try {
            val item = currentPlaylistItems[playerWindowIndex]

            val bookId = try {
                item.getString(METADATA_KEY_DISPLAY_DESCRIPTION)
            } catch (e: Exception) {
                null
            }

            bookId?.let { id ->
                val mediaId = try {
                    item.getString(METADATA_KEY_MEDIA_ID)
                } catch (e: Exception) {
                    null
                }
                mediaId?.let {
                    val chapterNumber = if (mediaId.contains("_")) {
                        mediaId.split("_")[1]
                    } else {
                        mediaId
                    }.toInt()
                    if (chapterNumber > 0) {
                        // A finished chapter reports its full duration, or 0 if the duration
                        // cannot be read; otherwise the player's live position is reported.
                        val position = if (isFinish) {
                            try {
                                item.getLong(METADATA_KEY_DURATION)
                            } catch (e: Exception) {
                                0L
                            }
                        } else {
                            currentPlayer.currentPosition
                        }
                        updateChapterProgressViewModel.updateProgress(
                            id.toInt(),
                            chapterNumber,
                            position,
                            isFinish
                        )
                        sendProgressViewModel.sendProgress(
                            chapterNumber,
                            position
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // No need to handle this
        }
    }

    private fun monitorPlaybackProgress() {
        if (playbackTimer == null) {
            // A countdown of Long.MAX_VALUE acts as an endless ticker firing every
            // PLAYBACK_TIMER_DELAY. Only one timer exists at a time, because a new one is created
            // only when the field is null.
            playbackTimer = object : CountDownTimer(Long.MAX_VALUE, PLAYBACK_TIMER_DELAY) {
                override fun onTick(millisUntilFinished: Long) {
                    sendProgress(currentPlayer.currentWindowIndex)
                }

                override fun onFinish() = Unit
            }.apply { start() }
        }
    }

    /**
     * Stops the ticker and clears the field, so the next monitorPlaybackProgress call starts a
     * fresh timer.
     */
    private fun cancelPlaybackMonitor() {
        playbackTimer?.cancel()
        playbackTimer = null
    }

    /**
     * Converts between ExoPlayer items and Cast queue items through the item tag.
     */
    class CustomConverter : MediaItemConverter {
        override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
            // Items given to the CastPlayer must carry a MediaQueueItem as their tag; a missing
            // tag or a tag of another type makes this cast throw.
            return mediaItem.playbackProperties?.tag as MediaQueueItem
        }

        override fun toMediaItem(item: MediaQueueItem): MediaItem {
            // The queue item is kept as the tag, so converting the result back returns the same
            // queue item.
            return MediaItem.Builder().setUri(item.media?.contentUrl)
                .setTag(item).build()
        }
    }

    /**
     * Both callbacks go through switchToPlayer, which carries the playlist and position across
     * when playback is active.
     */
    private inner class CustomCastSessionAvailabilityListener : SessionAvailabilityListener {
        /**
         * Called when a Cast session has started and the user wishes to control playback on a
         * remote Cast receiver rather than play audio locally.
         */
        override fun onCastSessionAvailable() {
            castPlayer?.let { switchToPlayer(it) }
        }

        /**
         * Called when a Cast session has ended and the user wishes to control playback locally.
         */
        override fun onCastSessionUnavailable() {
            switchToPlayer(exoPlayer)
        }
    }

    private inner class PlayerNotificationListener : PlayerNotificationManager.NotificationListener {
        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean
        ) {
            // On the first ongoing notification, the service also starts itself, so it stays
            // started after bound clients disconnect, and then enters the foreground with that
            // notification.
            if (ongoing && !isForegroundService) {
                ContextCompat.startForegroundService(
                    applicationContext,
                    Intent(applicationContext, this@AudioService.javaClass)
                )

                startForeground(notificationId, notification)
                isForegroundService = true
            }
        }

        /**
         * When the notification is cancelled, other components are told through the event bus,
         * progress monitoring stops, the foreground state and notification are removed, and the
         * service stops itself.
         */
        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            EventBus.post(NotificationCancelledEvent())
            cancelPlaybackMonitor()
            stopForeground(true)
            isForegroundService = false
            stopSelf()
        }
    }

    private inner class PlayerEventListener : Player.Listener {

        override fun onMediaItemTransition(mediaItem: com.google.android.exoplayer2.MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            // Only automatic transitions, where the previous item played to its end, mark that
            // item as finished with its full duration; user seeks and skips do not.
            if (currentPlayer.hasPreviousWindow() && reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                sendProgress(currentPlayer.previousWindowIndex, true)
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Saves the current position whenever playback starts or pauses, unless the position
            // is still 0.
            if (currentPlayer.currentPosition > 0L) {
                sendProgress(currentPlayer.currentWindowIndex)
            }
        }

        override fun onPlayerStateChanged(
            playWhenReady: Boolean,
            playbackState: Int
        ) {
            // Buffering and ready states show the notification and start the ticker; a ready but
            // paused player then stops the ticker and leaves the foreground. All other states hide
            // the notification.
            when (playbackState) {
                Player.STATE_BUFFERING,
                Player.STATE_READY -> {
                    notificationManager.showNotificationForPlayer(currentPlayer)
                    monitorPlaybackProgress()
                    if (playbackState == Player.STATE_READY) {
                        if (!playWhenReady) {
                            // If playback is paused we remove the foreground state which allows the
                            // notification to be dismissed. An alternative would be to provide a
                            // "close" button in the notification which stops playback and clears
                            // the notification.
                            cancelPlaybackMonitor()
                            // Passing false keeps the notification visible while the service
                            // leaves the foreground.
                            stopForeground(false)
                            isForegroundService = false
                            if (isAndroidAutoCall) {
                                notificationManager.hideNotification()
                            }
                        }
                    }
                }
                else -> {
                    notificationManager.hideNotification()
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Shows a long toast for every playback error: a file-not-found error gets a specific
            // message, and every other code gets the generic message.
            var stringId = R.string.generic_error_msg
            when (error.errorCode) {
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> {
                    Timber.e("TYPE_SOURCE: ${error.message}")
                    stringId = R.string.error_media_not_found
                }

                else -> {
                    Timber.e("TYPE_REMOTE: ${error.message}")
                }
            }

            Toast.makeText(
                applicationContext,
                stringId,
                Toast.LENGTH_LONG
            ).show()

        }

    }

    companion object {
        private const val TAG = "AudioService"
        private const val USER_AGENT = "app.obtetor.audiobooks"

        /**
         * Id of the browse root; it is returned by onGetRoot and used when the tree observer
         * notifies clients.
         */
        private const val ROOT_ID = "/"

        const val EXTRA_MEDIA_SEARCH_SUPPORTED =
            "android.media.browse.SEARCH_SUPPORTED"
        const val CONTENT_STYLE_SUPPORTED =
            "android.media.browse.CONTENT_STYLE_SUPPORTED"
        const val CONTENT_STYLE_BROWSABLE_HINT =
            "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT"
        const val CONTENT_STYLE_PLAYABLE_HINT =
            "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT"
        const val CONTENT_STYLE_LIST_ITEM_HINT_VALUE = 1
        const val CONTENT_STYLE_GRID_ITEM_HINT_VALUE = 2

        const val NETWORK_FAILURE =
            "app.obtetor.audiobooks.library.base.media.session.NETWORK_FAILURE"

        /**
         * Milliseconds for ExoPlayer's seek forward and back buttons, which is 30 seconds.
         */
        private const val SEEK_INTERVAL = 30000L
        /**
         * Milliseconds jumped by the media NEXT and PREVIOUS keys.
         */
        private const val JUMP_INTERVAL = 30000L
        /**
         * Milliseconds between progress reports while playback is monitored, which is 20 seconds.
         */
        private const val PLAYBACK_TIMER_DELAY = 20000L
        /**
         * Wake lock timeout in milliseconds, which is 10 minutes.
         */
        private const val TEN_MINUTES = 600000L

        /**
         * Custom session command name and extras key that a controller sends to change playback
         * speed.
         */
        const val CHANGE_PLAYBACK_SPEED = "CHANGE_PLAYBACK_SPEED"
        const val PLAYBACK_SPEED_VALUE = "PLAYBACK_SPEED_VALUE"
    }
}
