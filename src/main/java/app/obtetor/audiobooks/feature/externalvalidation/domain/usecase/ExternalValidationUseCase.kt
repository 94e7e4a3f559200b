/*
 * Gives callers a single entry point for external validation, delegating straight to the
 * repository without adding logic.
 */
package app.obtetor.audiobooks.feature.externalvalidation.domain.usecase

import app.obtetor.audiobooks.feature.externalvalidation.domain.model.ExternalValidationRequestDomainModel
import app.obtetor.audiobooks.feature.externalvalidation.domain.repository.ExternalValidationRepository
import okhttp3.ResponseBody

class ExternalValidationUseCase(
    private val repository: ExternalValidationRepository
) {
    /**
     * Returns the unread body; the caller must read and close it, and HTTP failures propagate as
     * exceptions.
     */
    suspend fun execute(externalValidationRequestDomainModel: ExternalValidationRequestDomainModel): ResponseBody {
        return repository.externalValidation(externalValidationRequestDomainModel)
    }
}
