/*
 * Moshi-mapped status check response body; each field defaults to null, so missing JSON keys
 * decode as null.
 */
package app.obtetor.audiobooks.feature.check.data.retrofit.response

import com.squareup.moshi.Json

data class CheckStatusDataModel(
    val name: String? = null,
    val error: String? = null,
    @Json(name = "should_confirm_external_code") val shouldConfirmExternalCode: Boolean? = null,
    @Json(name = "should_show_offer") val shouldShowOffer: Boolean? = null,
)
