/*
 * Moshi response model for the home payload: each JSON key maps to a nullable list whose default
 * is null, so the mapping in HomeDataModelKt turns absent keys into empty lists.
 */
package app.obtetor.audiobooks.feature.home.data.retrofit.response

import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel
import app.obtetor.audiobooks.library.base.partner.data.model.PartnerResponseDataModel
import com.squareup.moshi.Json

internal data class HomeDataModel(
    @Json(name = "for_you")
    val forYouList: List<AudiobookRemoteModel>? = null,
    @Json(name = "latest_received")
    val latestReceivedList: List<AudiobookRemoteModel>? = null,
    @Json(name = "best_sellers")
    val bestSellersList: List<AudiobookRemoteModel>? = null,
    @Json(name = "recommended")
    val recommended: List<AudiobookRemoteModel>? = null,
    val trade: List<AudiobookRemoteModel>? = null,
    @Json(name = "pending_confirmation")
    val partners: List<PartnerResponseDataModel>? = null
)
