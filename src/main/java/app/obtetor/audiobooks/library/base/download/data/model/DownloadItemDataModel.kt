/*
 * Defines the Room row for one queued chapter download. It is keyed by chapterId, so each chapter
 * is stored at most once, and it maps field for field to the domain model.
 */
package app.obtetor.audiobooks.library.base.download.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadItemDomainModel

@Entity(tableName = "download_items")
data class DownloadItemDataModel(
    val audiobookId: Int,
    @PrimaryKey
    val chapterId: Int,
    val fileUrl: String,
    val fileName: String,
)

fun DownloadItemDataModel.toDomain(): DownloadItemDomainModel {
    return DownloadItemDomainModel(
        audiobookId = audiobookId,
        chapterId = chapterId,
        fileUrl = fileUrl,
        fileName = fileName,
    )
}
