/*
 * Defines the domain-side contract for validation, which the data layer's Retrofit-backed class
 * implements.
 */
package app.obtetor.audiobooks.feature.externalvalidation.domain.repository

import app.obtetor.audiobooks.feature.externalvalidation.domain.model.ExternalValidationRequestDomainModel
import okhttp3.ResponseBody

interface ExternalValidationRepository {
    suspend fun externalValidation(externalValidationRequestDomainModel: ExternalValidationRequestDomainModel): ResponseBody
}
