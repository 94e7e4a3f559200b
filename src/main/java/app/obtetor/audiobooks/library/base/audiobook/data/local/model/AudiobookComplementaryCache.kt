package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows in audiobooks_complementary are keyed by a generated id, so nothing here stops several rows
 * sharing one audiobookId.
 */
@Entity(
    tableName = "audiobooks_complementary"
)
data class AudiobookComplementaryCache(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "audiobook_id") val audiobookId: Int,
    @ColumnInfo(name = "title")        val title: String? = null,
    @ColumnInfo(name = "image")        val image: String? = null,
    @ColumnInfo(name = "file_size")    val fileSize: Long? = null,
)
