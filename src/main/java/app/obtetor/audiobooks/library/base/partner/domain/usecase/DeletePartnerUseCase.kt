/*
 * Deletes a partner by handing it straight to the repository, and any failure the repository
 * throws reaches the caller unchanged.
 */
package app.obtetor.audiobooks.library.base.partner.domain.usecase

import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.repository.PartnerRepository

class DeletePartnerUseCase(private val repository: PartnerRepository) {
    suspend fun execute(partner: PartnerResponseDomainModel) {
        repository.deletePartner(partner)
    }
}
