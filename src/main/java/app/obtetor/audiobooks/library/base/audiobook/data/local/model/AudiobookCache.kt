/*
 * Room entity for the audiobook table, one row per id. The id is the primary key with no
 * auto-generation, so callers must supply it. modificationDate is the only mutable column and the
 * only non-null one besides id; it defaults to the time of construction and, being in the
 * data-class constructor, takes part in equals and hashCode, so otherwise equal rows built at
 * different moments compare unequal.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "audiobook",
)
/**
 * Durations and progress each appear in two forms (duration and durationInSeconds, totalProgress
 * and totalProgressInMs), and nothing in this class keeps the pairs in step.
 */
data class AudiobookCache(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "title") val title: String?,
    @ColumnInfo(name = "image") val image: String?,
    @ColumnInfo(name = "duration") val duration: String?,
    @ColumnInfo(name = "durationInSeconds") val durationInSeconds: Long?,
    @ColumnInfo(name = "bookshelfOrder") val bookshelfOrder: Int?,
    @ColumnInfo(name = "isLocked") val isLocked: Boolean?,
    @ColumnInfo(name = "isTrade") val isTrade: Boolean?,
    @ColumnInfo(name = "isHidden") val isHidden: Boolean?,
    @ColumnInfo(name = "isInstantTrade") val isInstantTrade: Boolean?,
    @ColumnInfo(name = "deliveredAt") val deliveredAt: String?,
    @ColumnInfo(name = "isbn") val isbn: String?,
    @ColumnInfo(name = "sample") val sample: String?,
    @ColumnInfo(name = "complementary") val complementary: String?,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "size") val size: String?,
    @ColumnInfo(name = "totalSize") val totalSize: String?,
    @ColumnInfo(name = "language") val language: String?,
    @ColumnInfo(name = "edition") val edition: String?,
    @ColumnInfo(name = "year") val year: String?,
    @ColumnInfo(name = "totalProgress") val totalProgress: Float?,
    @ColumnInfo(name = "totalProgressInMs") val totalProgressInMs: Long?,
    @ColumnInfo(name = "rating") val rating: Float?,
    @ColumnInfo(name = "ratingCount") val ratingCount: Int?,
    @ColumnInfo(name = "nextDelivery") val nextDelivery: String?,
    @ColumnInfo(name = "availableUntil") val availableUntil: String?,
    @ColumnInfo(name = "planId") val planId: Int?,
    @ColumnInfo(name = "planName") val planName: String?,
    @ColumnInfo(name = "modificationDate") var modificationDate: Date = Date(),
)
