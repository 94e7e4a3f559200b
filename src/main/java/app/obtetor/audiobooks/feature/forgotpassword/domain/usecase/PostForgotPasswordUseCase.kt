/*
 * Wraps the repository so presentation code submits forgot-password requests through one entry
 * point.
 */
package app.obtetor.audiobooks.feature.forgotpassword.domain.usecase

import app.obtetor.audiobooks.feature.forgotpassword.domain.model.ForgotPasswordRequestModel
import app.obtetor.audiobooks.feature.forgotpassword.domain.repository.ForgotPasswordRepository

class PostForgotPasswordUseCase(private val repository: ForgotPasswordRepository) {
    /**
     * Passes the request on unchanged; any exception from the repository reaches the caller.
     */
    suspend fun execute(request: ForgotPasswordRequestModel) = repository.postForgotPassword(request)
}
