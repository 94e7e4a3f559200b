/*
 * Login response body parsed by Moshi; @Json maps the snake_case keys has_password, plan_names and
 * photo_filename, and every field is nullable with a null default.
 */
package app.obtetor.audiobooks.feature.login.data.retrofit.response

import com.squareup.moshi.Json

data class LoginResponseDataModel(
    val id: Int? = null,
    val token: String? = null,
    val cpf: String? = null,
    @Json(name = "has_password")
    val hasPassword: Boolean? = null,
    val msisdn: Long? = null,
    val email: String? = null,
    val name: String? = null,
    @Json(name = "plan_names")
    val planNames: String? = null,
    @Json(name = "photo_filename")
    val photoFileName: String? = null,
)
