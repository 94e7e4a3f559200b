package app.obtetor.audiobooks.feature.resetpassword.data.retrofit.response

import app.obtetor.audiobooks.feature.resetpassword.domain.model.ResetPasswordResponseDomainModel
import com.squareup.moshi.Json

/**
 * The reset answer carries the same user fields as the login answer.
 */
data class ResetPasswordResponseDataModel(
    val token: String? = null,
    val msisdn: Long? = null,
    val name: String? = null,
    val cpf: String? = null,
    val email: String? = null,
    @Json(name = "photo_filename")
    val photoFileName: String? = null,
)

/**
 * Copies each field unchanged, so nulls reach the domain model as nulls.
 */
fun ResetPasswordResponseDataModel.toDomainModel(): ResetPasswordResponseDomainModel =
    ResetPasswordResponseDomainModel(
        token = token,
        cpf = cpf,
        msisdn = msisdn,
        email = email,
        name = name,
        photoFileName = photoFileName,
    )
