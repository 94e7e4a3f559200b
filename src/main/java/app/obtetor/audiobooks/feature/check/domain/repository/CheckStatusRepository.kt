/*
 * Declares the status check contract: given msisdn, cpf and an optional utmUuid, it returns a
 * CheckStatusDomainModel.
 */
package app.obtetor.audiobooks.feature.check.domain.repository

import app.obtetor.audiobooks.feature.check.domain.model.CheckStatusDomainModel

interface CheckStatusRepository {

    suspend fun checkStatus(
        utmUuid: String? = null,
        msisdn: String,
        cpf: String
    ): CheckStatusDomainModel
}
