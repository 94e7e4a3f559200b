/*
 * Login credentials whose fields all default to null, so callers set only the ones they use.
 */
package app.obtetor.audiobooks.feature.login.domain.model

data class LoginRequestDomainModel(
    val msisdn: Long? = null,
    val password: String? = null,
    val email: String? = null,
    val googleUserId: String? = null,
)
