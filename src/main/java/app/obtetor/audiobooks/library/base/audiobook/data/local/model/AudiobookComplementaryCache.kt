/*
 * Defines the Room table holding optional extra details for an audiobook: title, image and file
 * size, each nullable. Each row's audiobookId must reference an AudiobookCache id, and deleting
 * that audiobook deletes its rows through CASCADE.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Rows in audiobook_complementary are keyed by a generated id, so nothing here stops several rows
 * sharing one audiobookId.
 */
@Entity(
    tableName = "audiobook_complementary",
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
 * Leaving id at 0 lets Room generate the key on insert.
 */
data class AudiobookComplementaryCache(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "audiobookId")  val audiobookId: Int,
    @ColumnInfo(name = "title")        val title: String? = null,
    @ColumnInfo(name = "image")        val image: String? = null,
    @ColumnInfo(name = "fileSize")     val fileSize: Long? = null,
)
