/*
 * Request body for the reset call, which Moshi writes with snake_case JSON keys.
 */
package app.obtetor.audiobooks.feature.resetpassword.data.retrofit.request

import com.squareup.moshi.Json

data class ResetPasswordRequestDataModel(
    @Json(name = "reset_password_token")
    val resetPasswordToken: String,
    @Json(name = "new_password")
    val newPassword: String,
)
