/*
 * Carries one download entry: audiobook and chapter ids plus a file URL and name.
 */
package app.obtetor.audiobooks.library.base.download.domain.domain

data class DownloadItemDomainModel(
    val audiobookId: Int,
    val chapterId: Int,
    val fileUrl: String,
    val fileName: String
)
