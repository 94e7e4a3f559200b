package app.obtetor.audiobooks.feature.resetpassword.domain.model

/**
 * token comes from the reset link; password is already encrypted by the screen.
 */
data class ResetPasswordRequestDomainModel(
    val token: String,
    val password: String,
)
