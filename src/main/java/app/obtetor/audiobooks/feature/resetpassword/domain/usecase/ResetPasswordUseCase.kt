/*
 * Exposes password reset as one suspend call that delegates to an injected repository.
 */
package app.obtetor.audiobooks.feature.resetpassword.domain.usecase

import app.obtetor.audiobooks.feature.resetpassword.domain.model.ResetPasswordRequestDomainModel
import app.obtetor.audiobooks.feature.resetpassword.domain.model.ResetPasswordResponseDomainModel
import app.obtetor.audiobooks.feature.resetpassword.domain.repository.ResetPasswordRepository

class ResetPasswordUseCase(private val repository: ResetPasswordRepository) {
    /**
     * Passes the request through unchanged, and nothing here catches exceptions, so any failure
     * from the repository reaches the caller.
     */
    suspend fun execute(resetPasswordRequestDomainModel: ResetPasswordRequestDomainModel)
            : ResetPasswordResponseDomainModel =
        repository.resetPassword(resetPasswordRequestDomainModel)
}
