/*
 * Parsed reply for a voucher's audiobooks. The snake_case JSON keys map onto these fields, and
 * every field may be null.
 */
package app.obtetor.audiobooks.library.base.voucher.domain.model

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import com.squareup.moshi.Json

data class GetVoucherAudiobooksResponse(
    @Json(name = "audiobook_count") val audiobookCount: Int? = null,
    @Json(name = "audiobooks") val audiobooksList: List<AudiobookDomainModel>? = null,
    val message: String? = null
)
