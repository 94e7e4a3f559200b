/*
 * Result of an email check, with every field nullable so account data and error details share one
 * type.
 */
package app.obtetor.audiobooks.feature.login.domain.model

data class CheckEmailResponseDomainModel(
    val name: String? = null,
    val msisdn: Long? = null,
    val cpf: String? = null,
    val error: String? = null,
    val throwable: Throwable? = null,
    val responseCode: Int? = null,
)
