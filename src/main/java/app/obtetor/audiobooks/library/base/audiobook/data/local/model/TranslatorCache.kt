/*
 * Keeps each audiobook's translators in a Room table linked by audiobook id, mapped to the shared
 * id-and-title domain model.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel

/**
 * Cascade delete drops a translator row together with its parent audiobook.
 */
@Entity(
    tableName = "translator",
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
data class TranslatorCache(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
    @ColumnInfo(name = "audiobookId")
    val audiobookId: Int,
    @ColumnInfo(name = "title")
    val title: String?,
)

/**
 * The returned model carries the generated row id, not the audiobook's id.
 */
fun TranslatorCache.toDomain() = IdTitleDomainModel(id, title)
