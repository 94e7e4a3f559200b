package app.obtetor.audiobooks.library.base.download.domain.domain

/**
 * Progress of the item DownloadService is downloading, sent to the screens through
 * DownloadStateViewModel. The service fills one instance per item as the download goes on; a
 * screen that cancels a download sends its own instance with isCancelled set.
 *
 * chapterId is FileUtils.COMPLEMENTARY_CHAPTER_VALUE for the complementary PDF. size is the file's
 * total length and progress the bytes received so far; status is 1 while bytes arrive. errorCode is
 * the HTTP status, 408 for network failures, 999 for full storage or -1 for anything else.
 */
class DownloadState {
    var audiobookId: Int = 0
    var chapterId: Int = 0
    var size: Long = 0
    var progress: Int = 0
    var status: Int = 0
    var isCompleted: Boolean = false
    var isCancelled: Boolean = false
    var errorCode: Int? = null
}
