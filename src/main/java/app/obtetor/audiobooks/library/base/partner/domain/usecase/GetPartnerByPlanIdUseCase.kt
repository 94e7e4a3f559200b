/*
 * Fetches a partner for a plan id by forwarding it to getPartnerById, and a null result is passed
 * back to the caller as is.
 */
package app.obtetor.audiobooks.library.base.partner.domain.usecase

import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.repository.PartnerRepository

class GetPartnerByPlanIdUseCase(private val repository: PartnerRepository) {
    suspend fun execute(planId: Int): PartnerResponseDomainModel? {
        return repository.getPartnerById(planId)
    }
}
