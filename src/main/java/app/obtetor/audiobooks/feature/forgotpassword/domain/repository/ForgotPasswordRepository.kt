/*
 * Declares one suspending call that submits a forgot-password request and returns nothing.
 */
package app.obtetor.audiobooks.feature.forgotpassword.domain.repository

import app.obtetor.audiobooks.feature.forgotpassword.domain.model.ForgotPasswordRequestModel

interface ForgotPasswordRepository {
    suspend fun postForgotPassword(requestModel: ForgotPasswordRequestModel)
}
