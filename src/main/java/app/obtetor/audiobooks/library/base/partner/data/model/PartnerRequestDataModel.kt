/*
 * Request body whose single code Moshi writes under the key external_code.
 */
package app.obtetor.audiobooks.library.base.partner.data.model

import com.squareup.moshi.Json

data class PartnerRequestDataModel(
    @Json(name = "external_code")
    val externalCode: String,
)
