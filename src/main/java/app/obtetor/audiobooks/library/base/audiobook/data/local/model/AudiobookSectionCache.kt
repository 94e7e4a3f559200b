/*
 * Stores section numbers per audiobook in Room; rows reference an AudiobookCache id, and CASCADE
 * deletes them along with it.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "audiobook_section",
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
 * Nothing makes (audiobookId, section) unique, so the same section can be stored twice.
 */
data class AudiobookSectionCache(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "audiobookId")  val audiobookId: Int,
    @ColumnInfo(name = "section")      val section: Int
)
