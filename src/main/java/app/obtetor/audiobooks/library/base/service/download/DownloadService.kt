/*
 * Downloads queued audiobook chapters one at a time in a foreground service and records the
 * results. onCreate asks the queue view model for the next pending item, and its LiveData observer
 * starts the download for whatever comes back. Every completed or failed download deletes its
 * queue entry, and that deletion's observer asks for the next item, so the queue drains as a loop
 * until an empty result stops the service. Progress, completion and error codes are published
 * through DownloadStateViewModel. The chapter's local file status and size are written through the
 * chapter view models.
 */
package app.obtetor.audiobooks.library.base.service.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterLocalFileStatus
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookByIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetChapterByIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileSizeViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileStatusViewModel
import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadItemDomainModel
import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadState
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DeleteDownloadItemByChapterIdViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DownloadStateViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.GetDownloadItemByStatusViewModel
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.exception.ServerCanceledException
import com.liulishuo.okdownload.kotlin.enqueue4WithSpeed
import org.koin.android.ext.android.inject
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.UnknownHostException

/**
 * A LifecycleService is needed so the service itself can act as the lifecycle owner for the
 * observe calls on the view models' LiveData.
 */
class DownloadService : LifecycleService() {

    /**
     * Assigned only when the queue returns an item, so it is unset until the first successful
     * lookup.
     */
    private lateinit var currentDownloadItemDomainModel: DownloadItemDomainModel
    private lateinit var currentDownloadState: DownloadState
    /**
     * Holds the last state whose error was published, so that consecutive errors with the same
     * code are published only once.
     */
    private var previousErrorDownloadState: DownloadState? = null

    /**
     * Replaced each time a chapter starts; the cancel observers act on whichever task is current.
     */
    private var task: DownloadTask? = null

    private val getDownloadItemByStatusViewModel: GetDownloadItemByStatusViewModel by inject()
    private val updateChapterLocalFileSizeViewModel: UpdateChapterLocalFileSizeViewModel by inject()
    private val updateChapterLocalFileStatusViewModel: UpdateChapterLocalFileStatusViewModel by inject()
    private val deleteDownloadItemByChapterIdViewModel: DeleteDownloadItemByChapterIdViewModel by inject()
    private val downloadStateViewModel: DownloadStateViewModel by inject()
    private val preferencesHelper: PreferencesHelper by inject()
    private val getAudiobookViewModel: GetAudiobookByIdViewModel by inject()
    private val getChapterViewModel: GetChapterByIdViewModel by inject()

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
        getNextDownloadItem()
        // NotificationChannel exists only from API 26, so on older devices the service runs
        // without the foreground notification.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundNotificationMessage()
        }
    }

    /**
     * The channel uses IMPORTANCE_NONE and the notification is ongoing, keeping the download in
     * the foreground with as little visible noise as possible.
     */
    private fun startForegroundNotificationMessage() {
        val notificationChannel = NotificationChannel(
            DOWNLOAD_CHANNEL_ID, DOWNLOAD_CHANNEL_DESCRIPTION,
            NotificationManager.IMPORTANCE_NONE
        )
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
        startForeground(
            DOWNLOAD_NOTIFICATION_ID,
            NotificationCompat.Builder(this, DOWNLOAD_CHANNEL_ID)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.download_notification_message))
                .setPriority(NotificationManager.IMPORTANCE_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build()
        )
    }

    /**
     * LifecycleService needs the super call to dispatch its lifecycle event. Clients get a binder
     * that returns this instance.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return DownloadServiceBinder()
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed. onCreate then runs
     * again and resumes from the next queued item.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }

    private fun getNextDownloadItem() {
        getDownloadItemByStatusViewModel.getNextDownloadItem()
    }

    /**
     * All four observers feed back into getNextDownloadItem, so each item taken from the queue
     * starts the next lookup.
     */
    private fun observeViewModel() {
        observe(getDownloadItemByStatusViewModel.stateLiveData) { state ->
            if (state.isEmpty) {
                // An empty queue ends the loop: foreground status is dropped (the notification is
                // kept) and the service stops itself.
                stopForeground(false)
                stopService(Intent(baseContext, DownloadService::class.java))
            } else if (state.isSuccess) {
                // A null response on success starts nothing, and nothing else asks for the next
                // item.
                state.response?.let {
                    currentDownloadItemDomainModel = it
                    startDownload()
                    getAudiobookViewModel.getById(it.audiobookId)
                    getChapterViewModel.getById(it.audiobookId, it.chapterId, false)
                }
            }
        }

        // Fires after both completion and error, because both paths delete the finished item.
        observe(deleteDownloadItemByChapterIdViewModel.stateLiveData) {
            getNextDownloadItem()
        }

        observe(downloadStateViewModel.cancelState) {
            // The isInitialized check keeps a cancel that arrives before any item was loaded from
            // reading the unset field. The two id checks limit the cancel to the chapter now
            // downloading.
            if (::currentDownloadItemDomainModel.isInitialized
                && currentDownloadItemDomainModel.chapterId == it.chapterId
                && currentDownloadItemDomainModel.audiobookId == it.audiobookId
            ) {
                task?.cancel()
                getNextDownloadItem()
            }
        }

        // Cancelling all only stops the running task here. The next lookup then decides whether
        // anything remains.
        observe(downloadStateViewModel.cancelAllState) {
            task?.cancel()
            getNextDownloadItem()
        }
    }

    /**
     * Builds a one-connection OkDownload task into the audiobook's hidden folder and routes its
     * callbacks to the completion and error handlers.
     */
    private fun startDownload() {
        val url = currentDownloadItemDomainModel.fileUrl
        val hiddenFolder = FileUtils.getOrCreateHiddenFolder(
            baseContext,
            currentDownloadItemDomainModel.audiobookId
        )
        val builder = DownloadTask.Builder(url, hiddenFolder)
        // The token is read each time a task is built, so a refreshed token applies to the next
        // chapter. Logged out (a sample) there is none, and no header is sent.
        preferencesHelper.userToken?.let { builder.addHeader("Authorization", it) }

        // Progress callbacks come at most every 15 ms, and the file is fetched over a single
        // connection.
        task = builder
            .setFilename(currentDownloadItemDomainModel.fileName)
            .setMinIntervalMillisCallbackProcess(15)
            .setConnectionCount(1)
            .build()

        // A fresh state object per chapter keeps the progress and errors of one chapter from
        // leaking into the next.
        currentDownloadState = DownloadState()
        currentDownloadState.audiobookId = currentDownloadItemDomainModel.audiobookId
        currentDownloadState.chapterId = currentDownloadItemDomainModel.chapterId

        // When the server reports the info, the chapter is marked IN_PROGRESS and the total length
        // is kept for the final size update. Each progress tick publishes the current byte offset.
        task?.enqueue4WithSpeed(
            onInfoReadyWithSpeed = { _, info, _, _ ->
                updateChapterLocalFileStatusViewModel.updateLocalFileStatus(
                    currentDownloadItemDomainModel.audiobookId,
                    currentDownloadItemDomainModel.chapterId,
                    ChapterLocalFileStatus.IN_PROGRESS
                )
                currentDownloadState.size = info.totalLength
            },
            onProgressWithSpeed = { _, currentOffset, _ ->
                currentDownloadState.progress = currentOffset.toInt()
                currentDownloadState.status = 1
                downloadStateViewModel.sendDownloadState(currentDownloadState)
            },
            onTaskEndWithSpeed = { _, cause, realCause, _ ->
                when (cause) {
                    // Causes not listed below, such as a cancellation, fall through to the empty
                    // branch and change nothing.
                    EndCause.COMPLETED -> {
                        onDownloadCompleted()
                    }
                    // When OkDownload cannot pre-allocate the file, the failure is reported with
                    // the storage error code instead of an HTTP status.
                    EndCause.PRE_ALLOCATE_FAILED -> {
                        onDownloadError(FULL_STORAGE_ERROR_CODE)
                        task?.cancel()
                    }
                    EndCause.ERROR -> {
                        // A server refusal passes its HTTP response code straight through, for
                        // example 404 for a missing file.
                        if (realCause is ServerCanceledException) {
                            onDownloadError(realCause.responseCode)
                        } else {
                            // Network failures are reported as a request timeout (408)
                            if (realCause is SocketException) {
                                onDownloadError(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
                                task?.cancel()
                            } else if (realCause is ConnectException) {
                                onDownloadError(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
                                task?.cancel()
                            } else if (realCause is UnknownHostException) {
                                onDownloadError(HttpURLConnection.HTTP_CLIENT_TIMEOUT)
                                task?.cancel()
                            } else {
                                // Any other failure is reported as -1.
                                onDownloadError(-1)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        )
    }

    /**
     * The size and DONE status are written before the queue entry is removed. The final state,
     * flagged completed, is then published.
     */
    private fun onDownloadCompleted() {
        updateChapterLocalFileSizeViewModel.updateLocalFileSize(
            currentDownloadItemDomainModel.audiobookId,
            currentDownloadItemDomainModel.chapterId,
            currentDownloadState.size
        )
        currentDownloadState.isCompleted = true
        updateChapterLocalFileStatusViewModel.updateLocalFileStatus(
            currentDownloadItemDomainModel.audiobookId,
            currentDownloadItemDomainModel.chapterId,
            ChapterLocalFileStatus.DONE
        )
        // Removing the entry triggers the deletion observer, which loads the next chapter.
        deleteDownloadItemByChapterIdViewModel.delete(currentDownloadState.chapterId)
        downloadStateViewModel.sendDownloadState(currentDownloadState)
    }

    /**
     * A failed chapter is reset to NONE and removed from the queue, so the loop moves on rather
     * than retrying it.
     */
    private fun onDownloadError(errorCode: Int) {
        currentDownloadState.errorCode = errorCode
        // Example: if chapter A fails with 408, the 408 is published and A's state is remembered.
        // If chapter B then also fails with 408, the codes match and nothing is published. A later
        // 404 would be published again.
        if (previousErrorDownloadState?.errorCode != currentDownloadState.errorCode) {
            previousErrorDownloadState = currentDownloadState
            downloadStateViewModel.sendDownloadState(currentDownloadState)
        }

        updateChapterLocalFileStatusViewModel.updateLocalFileStatus(
            currentDownloadItemDomainModel.audiobookId,
            currentDownloadItemDomainModel.chapterId,
            ChapterLocalFileStatus.NONE
        )
        deleteDownloadItemByChapterIdViewModel.delete(currentDownloadState.chapterId)
    }

    companion object {
        /**
         * Published as the error code when pre-allocating storage fails.
         */
        const val FULL_STORAGE_ERROR_CODE = 999
        private const val DOWNLOAD_CHANNEL_ID = "download_channel"
        private const val DOWNLOAD_CHANNEL_DESCRIPTION = "download-intent-service"
        private const val DOWNLOAD_NOTIFICATION_ID = 876

        /**
         * Builds the explicit intent used to start or bind this service.
         */
        fun newIntent(context: Context) = Intent(context, DownloadService::class.java)
    }

    /**
     * Lets a bound client reach the running service instance directly.
     */
    inner class DownloadServiceBinder : Binder() {
        fun getService(): DownloadService = this@DownloadService
    }
}
