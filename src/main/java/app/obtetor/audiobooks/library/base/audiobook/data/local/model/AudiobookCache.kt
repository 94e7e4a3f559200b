package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Every column except id and modificationDate is nullable, so a partially filled audiobook can
 * still be cached.
 */
@Entity(
    tableName = AUDIOBOOK_TABLE,
)
data class AudiobookCache(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "image") val image: String?,
    @ColumnInfo(name = "duration") val duration: String?,
    @ColumnInfo(name = "duration_in_seconds") val durationInSeconds: Long?,
    @ColumnInfo(name = "bookshelf_order") val bookshelfOrder: Int?,
    @ColumnInfo(name = "is_locked") val isLocked: Boolean?,
    @ColumnInfo(name = "is_trade") val isTrade: Boolean?,
    @ColumnInfo(name = "is_hidden") val isHidden: Boolean?,
    @ColumnInfo(name = "is_instant_trade") val isInstantTrade: Boolean?,
    @ColumnInfo(name = "delivered_at") val deliveredAt: String?,
    @ColumnInfo(name = "isbn") val isbn: String?,
    @ColumnInfo(name = "sample") val sample: String?,
    @ColumnInfo(name = "complementary") val complementary: String?,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "size") val size: String?,
    @ColumnInfo(name = "total_size") val totalSize: String?,
    @ColumnInfo(name = "language") val language: String?,
    @ColumnInfo(name = "edition") val edition: String?,
    @ColumnInfo(name = "year") val year: String?,
    @ColumnInfo(name = "total_progress") val totalProgress: Float?,
    @ColumnInfo(name = "total_progress_in_ms") val totalProgressInMs: Long?,
    @ColumnInfo(name = "rating") val rating: Float?,
    @ColumnInfo(name = "rating_count") val ratingCount: Int?,
    @ColumnInfo(name = "next_delivery") val nextDelivery: String?,
    @ColumnInfo(name = "available_until") val availableUntil: String?,
    @ColumnInfo(name = "plan_id") val planId: Int?,
    @ColumnInfo(name = "plan_name") val planName: String?,
    @ColumnInfo(name = "modification_date") var modificationDate: Date = Date(),
)
