/*
 * Holds the optional fields of a subscriber registration request; the @Json fields use snake_case
 * keys. msisdn is a String here, while the response model holds it as a Long.
 */
package app.obtetor.audiobooks.library.base.shared.data.model

import com.squareup.moshi.Json

data class RegisterSubscriberRequestDataModel(
    val msisdn: String? = null,
    val cpf: String? = null,
    val email: String? = null,
    val name: String? = null,
    val password: String? = null,
    @Json(name = "new_password")
    val newPassword: String? = null,
    val profileLocalImageUri: String? = null,
    val voucher: String? = null,
    @Json(name = "google_user_id")
    val googleUserId: String? = null,
    @Json(name = "external_code")
    val externalCode: String? = null
)
