/*
 * Partner as parsed from a response; banner_image maps to bannerImage, and every field may be
 * null.
 */
package app.obtetor.audiobooks.library.base.partner.data.model

import com.squareup.moshi.Json

data class PartnerResponseDataModel(
    val id: Int? = null,
    val name: String? = null,
    @Json(name = "banner_image")
    val bannerImage: String? = null,
    val popup: PartnerPopupResponseDataModel? = null,
)
