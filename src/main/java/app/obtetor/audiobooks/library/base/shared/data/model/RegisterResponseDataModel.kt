/*
 * Describes a registration response for Moshi to parse, with every field nullable and defaulting
 * to null; the three @Json fields read snake_case keys.
 */
package app.obtetor.audiobooks.library.base.shared.data.model

import com.squareup.moshi.Json

data class RegisterResponseDataModel(
    val id: Long? = null,
    val token: String? = null,
    val msisdn: Long? = null,
    val name: String? = null,
    val cpf: String? = null,
    val email: String? = null,
    @Json(name = "plan_names")
    val planNames: String? = null,
    @Json(name = "photo_filename")
    val photoFileName: String? = null,
    @Json(name = "has_password")
    val hasPassword: Boolean? = null,
)
