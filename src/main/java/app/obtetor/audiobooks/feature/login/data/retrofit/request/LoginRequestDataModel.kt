/*
 * Login request body for Moshi; every field defaults to null, and googleUserId serializes as
 * google_user_id.
 */
package app.obtetor.audiobooks.feature.login.data.retrofit.request

import com.squareup.moshi.Json

data class LoginRequestDataModel(
    val msisdn: Long? = null,
    val password: String? = null,
    val email: String? = null,
    @Json(name = "google_user_id")
    val googleUserId: String? = null,
)
