/*
 * Moshi reads the recommended response into this wrapper, taking its list from the JSON key
 * recommended.
 */
package app.obtetor.audiobooks.feature.bestsellers.data.remote.service.response

import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel
import com.squareup.moshi.Json

class RecommendedResponseDataModel(
    @Json(name = "recommended")
    val recommendedList: List<AudiobookRemoteModel>
)
