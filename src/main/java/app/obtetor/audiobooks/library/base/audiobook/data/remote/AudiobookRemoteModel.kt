/*
 * Holds one audiobook as received from a remote JSON source, with its nested publisher, people,
 * genres, chapters and plan details, as a plain Moshi-mapped data model with no logic of its own.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.remote

import com.squareup.moshi.Json

data class AudiobookRemoteModel(
    val id: Int = 0,
    val title: String? = null,
    val image: String? = null,
    val duration: String? = null,
    @Json(name = "duration_in_ms") val durationInMs: Long? = null,
    @Json(name = "bookshelf_order") val bookshelfOrder: Int? = null,
    @Json(name = "is_locked") val isLocked: Boolean? = null,
    @Json(name = "is_trade") val isTrade: Boolean? = null,
    @Json(name = "is_hidden") val isHidden: Boolean? = false,
    @Json(name = "is_instant_trade") val isInstantTrade: Boolean? = false,
    @Json(name = "delivered_at") val deliveredAt: String? = null,
    val isbn: String? = null,
    val sample: String? = null,
    val complementary: String? = null,
    val description: String? = null,
    val size: String? = null,
    @Json(name = "total_size") val totalSize: String? = null,
    val language: String? = null,
    val edition: String? = null,
    val year: String? = null,
    @Json(name = "total_progress") val totalProgress: Float? = null,
    @Json(name = "total_progress_in_ms") val totalProgressInMs: Long? = null,
    val rating: Float? = null,
    @Json(name = "rating_count") val ratingCount: Int? = null,

    val publisher: IdTitleRemote? = null,
    val chapters: List<ChapterRemote>? = null,
    val genres: List<IdTitleRemote>? = null,
    val authors: List<IdTitleRemote>? = null,
    val narrators: List<IdTitleRemote>? = null,
    val translators: List<IdTitleRemote>? = null,

    @Json(name = "plan_id") val planId: Int? = null,
    @Json(name = "plan_name") val planName: String? = null,
    @Json(name = "next_delivery") val nextDelivery: String? = null,
    @Json(name = "available_until") val availableUntil: String? = null
)
