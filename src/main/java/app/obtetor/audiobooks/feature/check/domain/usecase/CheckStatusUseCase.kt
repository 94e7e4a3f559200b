/*
 * Wraps the repository's status check as a use case, passing utmUuid, msisdn and cpf through
 * unchanged and returning its result.
 */
package app.obtetor.audiobooks.feature.check.domain.usecase

import app.obtetor.audiobooks.feature.check.domain.model.CheckStatusDomainModel
import app.obtetor.audiobooks.feature.check.domain.repository.CheckStatusRepository

class CheckStatusUseCase(
    private val checkStatusRepository: CheckStatusRepository
) {

    suspend fun execute(
        utmUuid: String? = null,
        msisdn: String,
        cpf: String
    ): CheckStatusDomainModel = checkStatusRepository.checkStatus(utmUuid, msisdn, cpf)
}
