package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import kotlinx.parcelize.Parcelize

import java.util.Date

/**
 * Parcelable lets a chapter travel in Bundles and Intents, so every field, including the Date,
 * must stay parcelable.
 * Keyed by the pair (id, audiobookId), so the same chapter id can repeat under different
 * audiobooks. Deleting an audiobook removes its chapters through CASCADE.
 */
@Parcelize
@Entity(
    tableName = "chapter",
    primaryKeys = ["id", "audiobookId"],
    foreignKeys = [
        ForeignKey(
            entity = AudiobookCache::class,
            parentColumns = ["id"],
            childColumns = ["audiobookId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("id"), Index("audiobookId")]
)
/**
 * Kotlin defaults such as -1 and 2 apply only when constructing in code, and Room does not make
 * them column defaults. modificationDate goes through the database's DateConverter because SQLite
 * has no date type.
 */
data class ChapterCache(
    @ColumnInfo(name = "id")           val id: Int,
    @ColumnInfo(name = "audiobookId")  val audiobookId: Int,
    @ColumnInfo(name = "title")        val title: String?,
    @ColumnInfo(name = "progress")     val progress: Long?,
    @ColumnInfo(name = "remoteFileName") val remoteFileName: String?,
    @ColumnInfo(name = "durationInMs") val durationInMs: Long?,
    @ColumnInfo(name = "displayOrder") val displayOrder: Int?,
    @ColumnInfo(name = "literalDuration")  val literalDuration: String?,
    @ColumnInfo(name = "literalSize")   val literalSize: String?,
    @ColumnInfo(name = "localFileName") val localFileName: String? = null,
    @ColumnInfo(name = "localFileSize") val localFileSize: Long? = 0L,
    @ColumnInfo(name = "localFileStatus") val localFileStatus: Int? = -1,
    @ColumnInfo(name = "localFileType") val localFileType: Int? = 2,
    @ColumnInfo(name = "listenedPosition") val listenedPosition: Long? = 0L,
    @ColumnInfo(name = "isFinished")     val isFinished: Boolean = false,
    @ColumnInfo(name = "modificationDate")     var modificationDate: Date? = null,
): Parcelable

/**
 * Arguments are positional in the domain constructor's order, not column order. Several neighbours
 * share a type, so swapping two of them still compiles.
 */
fun ChapterCache.toDomain() = ChapterDomainModel(
    id,
    audiobookId,
    remoteFileName,
    displayOrder,
    title,
    progress,
    literalDuration,
    durationInMs,
    literalSize,
    listenedPosition,
    localFileSize,
    localFileStatus,
    localFileType,
    localFileName,
    isFinished
)
