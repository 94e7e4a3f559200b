/*
 * Holds one forgot-password request; email and phone number both default to null.
 */
package app.obtetor.audiobooks.feature.forgotpassword.domain.model

data class ForgotPasswordRequestModel(
    val email: String? = null,
    val msisdn: Long? = null
)
