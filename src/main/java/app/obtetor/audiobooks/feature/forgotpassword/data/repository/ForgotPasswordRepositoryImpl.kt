/*
 * Adapts the Retrofit service to the domain repository interface, so the domain layer depends only
 * on that interface.
 */
package app.obtetor.audiobooks.feature.forgotpassword.data.repository

import app.obtetor.audiobooks.feature.forgotpassword.data.retrofit.ForgotPasswordRetrofitService
import app.obtetor.audiobooks.feature.forgotpassword.domain.model.ForgotPasswordRequestModel
import app.obtetor.audiobooks.feature.forgotpassword.domain.repository.ForgotPasswordRepository

class ForgotPasswordRepositoryImpl(
    private val service: ForgotPasswordRetrofitService
) : ForgotPasswordRepository {
    /**
     * Passes the model straight through; nothing is caught here, so any request failure reaches
     * the caller.
     */
    override suspend fun postForgotPassword(requestModel: ForgotPasswordRequestModel) =
        service.postForgotPassword(requestModel)
}
