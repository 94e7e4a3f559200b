/*
 * Declares the suspend contract that turns a reset-password request model into a response model,
 * leaving the transport to implementations.
 */
package app.obtetor.audiobooks.feature.resetpassword.domain.repository

import app.obtetor.audiobooks.feature.resetpassword.domain.model.ResetPasswordRequestDomainModel
import app.obtetor.audiobooks.feature.resetpassword.domain.model.ResetPasswordResponseDomainModel

interface ResetPasswordRepository {
    suspend fun resetPassword(resetPasswordRequest: ResetPasswordRequestDomainModel): ResetPasswordResponseDomainModel
}
