/*
 * Moshi reads the best-seller response into this wrapper, taking its list from the JSON key
 * best_sellers.
 */
package app.obtetor.audiobooks.feature.bestsellers.data.remote.service.response

import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel
import com.squareup.moshi.Json

class BestSellersResponseDataModel(
    @Json(name = "best_sellers")
    val bestSellers: List<AudiobookRemoteModel>
)
