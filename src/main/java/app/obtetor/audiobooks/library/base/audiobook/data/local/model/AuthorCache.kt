package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "authors"
)
/**
 * id is not generated, so callers must set it. Rows left at the default 0 collide on insert.
 */
data class AuthorCache(
    @PrimaryKey val id: Int = 0,
    @ColumnInfo(name = "audiobook_id") val audiobookId: Int,
    @ColumnInfo(name = "title")        val title:String?
)
