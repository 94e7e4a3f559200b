/*
 * Request body for posting a rating, where Moshi writes audiobookId under the key audiobook_id.
 */
package app.obtetor.audiobooks.feature.rating.data.remote.service.request

import com.squareup.moshi.Json

class SendRatingDataModel(
    @Json(name = "audiobook_id")
    val audiobookId: Int? = null,
    val rating: Int? = null,
    val text: String? = null,
)
