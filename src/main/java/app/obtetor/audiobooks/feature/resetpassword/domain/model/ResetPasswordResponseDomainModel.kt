package app.obtetor.audiobooks.feature.resetpassword.domain.model

/**
 * The user data the server returns after a reset; a null field leaves the stored value as it is.
 */
data class ResetPasswordResponseDomainModel(
    val token: String? = null,
    val cpf: String? = null,
    val msisdn: Long? = null,
    val email: String? = null,
    val name: String? = null,
    val photoFileName: String? = null,
)
