/*
 * Login result holding account fields next to error and throwable, all nullable and defaulting to
 * null, so one type carries both outcomes.
 */
package app.obtetor.audiobooks.feature.login.domain.model

data class LoginResponseDomainModel(
    val id: Int? = null,
    val token: String? = null,
    val cpf: String? = null,
    val hasPassword: Boolean? = null,
    val msisdn: Long? = null,
    val email: String? = null,
    val name: String? = null,
    val planNames: String? = null,
    val error: String? = null,
    val throwable: Throwable? = null,
    val photoFileName: String? = null
)
