/*
 * Holds the UTM post reply; Moshi reads utmUuid from the utm_uuid key.
 */
package app.obtetor.audiobooks.feature.version.data.retrofit.response

import com.squareup.moshi.Json

data class UtmResponseDataModel(
    @Json(name = "utm_uuid")
    val utmUuid: String
)
