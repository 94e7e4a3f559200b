/*
 * Sends a partner confirmation through the repository and returns its Retrofit response untouched,
 * so the caller must check for status codes that are not a success.
 */
package app.obtetor.audiobooks.library.base.partner.domain.usecase

import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerRequestDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.repository.PartnerRepository

import okhttp3.ResponseBody

import retrofit2.Response

class SendPartnerConfirmationUseCase(private val repository: PartnerRepository) {
    suspend fun execute(sendPartnerRequestDomainModel: PartnerRequestDomainModel): Response<ResponseBody> =
        repository.sendConfirmation(sendPartnerRequestDomainModel)
}
