package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel

/**
 * Keyed by the pair (id, audiobook_id), so the same chapter id can repeat under different
 * audiobooks. No foreign key is declared, so deleting an audiobook does not remove its chapters.
 */
@Entity(
    tableName = "chapters",
    primaryKeys = ["id", "audiobook_id"]
)
data class ChapterCache(
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "audiobook_id")
    val audiobookId: Int,
    @ColumnInfo(name = "title")
    val title: String?,
    @ColumnInfo(name = "progress")
    val progress: Long?,
    @ColumnInfo(name = "remote_file_name")
    val remoteFileName: String?,
    @ColumnInfo(name = "duration_ms")
    val durationInMs: Long?,
    @ColumnInfo(name = "display_order")
    val displayOrder: Int?,
    @ColumnInfo(name = "literal_duration")
    val literalDuration: String?,
    @ColumnInfo(name = "literal_size")
    val literalSize: String?,
    @ColumnInfo(name = "local_file_name")
    val localFileName: String? = "",
    @ColumnInfo(name = "local_file_size")
    val localFileSize: Long? = null,
    @ColumnInfo(name = "local_file_status")
    val localFileStatus: Int? = null,
    @ColumnInfo(name = "local_file_type")
    val localFileType: Int? = null,
    @ColumnInfo(name = "listened_position")
    val listenedPosition: Long? = null,
    @ColumnInfo(name = "is_finished")
    val isFinished: Boolean = false
)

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
