/*
 * Holds the optional fields returned after subscriber registration, each nullable and defaulting
 * to null.
 */
package app.obtetor.audiobooks.library.base.shared.domain.model

class RegisterSubscriberResponseDomainModel(
    val id: Long? = null,
    val token: String? = null,
    val planNames: String? = null,
    val msisdn: Long? = null,
    val name: String? = null,
    val cpf: String? = null,
    val email: String? = null,
    val photoFileName: String? = null,
    val hasPassword: Boolean? = null
)
