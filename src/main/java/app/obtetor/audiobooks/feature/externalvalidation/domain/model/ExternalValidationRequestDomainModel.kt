/*
 * Carries the two values sent as path segments; both may be null.
 */
package app.obtetor.audiobooks.feature.externalvalidation.domain.model

data class ExternalValidationRequestDomainModel(
    val cnpj: String? = null,
    val externalCode: String? = null
)
