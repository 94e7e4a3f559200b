/*
 * Turns a domain request into a Retrofit call by passing its two fields as path values and
 * returning the raw response body.
 */
package app.obtetor.audiobooks.feature.externalvalidation.data.repository

import app.obtetor.audiobooks.feature.externalvalidation.data.retrofit.service.ExternalValidationRetrofitService
import app.obtetor.audiobooks.feature.externalvalidation.domain.model.ExternalValidationRequestDomainModel
import app.obtetor.audiobooks.feature.externalvalidation.domain.repository.ExternalValidationRepository
import okhttp3.ResponseBody

class ExternalValidationRepositoryImpl(
    private val service: ExternalValidationRetrofitService
) : ExternalValidationRepository {

    /**
     * Fields are not checked here; Retrofit rejects a null path value with an exception before any
     * request is sent.
     */
    override suspend fun externalValidation(externalValidationRequestDomainModel: ExternalValidationRequestDomainModel): ResponseBody {
        return service.externalValidation(
            externalValidationRequestDomainModel.cnpj,
            externalValidationRequestDomainModel.externalCode
        )
    }
}
