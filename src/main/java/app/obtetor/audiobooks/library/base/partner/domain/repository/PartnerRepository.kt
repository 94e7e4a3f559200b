/*
 * Lists the partner operations the use cases call: lookup by plan id, which may return null,
 * deletion, and sending a confirmation.
 */
package app.obtetor.audiobooks.library.base.partner.domain.repository

import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerRequestDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel

import okhttp3.ResponseBody

import retrofit2.Response

interface PartnerRepository {
    suspend fun getPartnerById(planId: Int): PartnerResponseDomainModel?
    suspend fun deletePartner(partner: PartnerResponseDomainModel)
    /**
     * Returns the raw Retrofit response, so callers read the status and body themselves.
     */
    suspend fun sendConfirmation(partnerRequestDomainModel: PartnerRequestDomainModel): Response<ResponseBody>
}
