package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "author",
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
 * Rows left at the default id 0 get a generated key on insert; a set id replaces the row with that
 * key. Deleting the parent audiobook deletes these rows through CASCADE.
 */
data class AuthorCache(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "audiobookId") val audiobookId: Int,
    @ColumnInfo(name = "title")        val title:String?
)
