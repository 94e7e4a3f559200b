package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import kotlinx.parcelize.Parcelize

import java.util.Date

/**
 * Parcelable lets a chapter travel in Bundles and Intents, so every field, including the Date,
 * must stay parcelable.
 */
@Parcelize
@Entity(
    tableName = "chapters"
)
/**
 * Kotlin defaults such as -1 and 2 apply only when constructing in code, and Room does not make
 * them column defaults. modificationDate needs Converters because SQLite has no date type.
 */
data class ChapterCache(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "audiobook_id") val audiobookId: Int,
    @ColumnInfo(name = "title")        val title: String?,
    @ColumnInfo(name = "progress")     val progress: Long?,
    @ColumnInfo(name = "filename")     val remoteFileName: String?,
    @ColumnInfo(name = "duration_in_ms") val durationInMs: Long?,
    @ColumnInfo(name = "display_order") val displayOrder: Int?,
    @ColumnInfo(name = "duration_literal")  val literalDuration: String?,
    @ColumnInfo(name = "size_literal")   val literalSize: String?,
    @ColumnInfo(name = "local_filename") val localFileName: String? = null,
    @ColumnInfo(name = "local_file_size") val localFileSize: Long? = 0L,
    @ColumnInfo(name = "local_file_status") val localFileStatus: Int? = -1,
    @ColumnInfo(name = "local_file_type") val localFileType: Int? = 2,
    @ColumnInfo(name = "listened_position") val listenedPosition: Long? = 0L,
    @ColumnInfo(name = "finished")     val isFinished: Boolean = false,
    @TypeConverters(Converters::class)
    @ColumnInfo(name = "modification_date")     var modificationDate: Date? = null,
): Parcelable
