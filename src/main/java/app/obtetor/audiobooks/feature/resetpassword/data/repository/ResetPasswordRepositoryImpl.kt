/*
 * Implements the domain reset-password repository by turning a domain request into the wire model,
 * sending it through the Retrofit service and mapping the reply back into a domain response.
 */
package app.obtetor.audiobooks.feature.resetpassword.data.repository

import app.obtetor.audiobooks.feature.resetpassword.data.retrofit.request.ResetPasswordRequestDataModel
import app.obtetor.audiobooks.feature.resetpassword.data.retrofit.response.toDomainModel
import app.obtetor.audiobooks.feature.resetpassword.data.retrofit.service.ResetPasswordRetrofitService
import app.obtetor.audiobooks.feature.resetpassword.domain.model.ResetPasswordRequestDomainModel
import app.obtetor.audiobooks.feature.resetpassword.domain.model.ResetPasswordResponseDomainModel
import app.obtetor.audiobooks.feature.resetpassword.domain.repository.ResetPasswordRepository

class ResetPasswordRepositoryImpl(
    private val service: ResetPasswordRetrofitService,
) : ResetPasswordRepository {

    override suspend fun resetPassword(resetPasswordRequest: ResetPasswordRequestDomainModel): ResetPasswordResponseDomainModel {
        // Field mapping: token goes to resetPasswordToken and password goes to newPassword. Any
        // exception the call throws reaches the caller unchanged, since nothing here catches it.
        return service.resetPassword(
            ResetPasswordRequestDataModel(
                resetPasswordToken = resetPasswordRequest.token,
                newPassword = resetPasswordRequest.password
            )
        ).toDomainModel()
    }

}
