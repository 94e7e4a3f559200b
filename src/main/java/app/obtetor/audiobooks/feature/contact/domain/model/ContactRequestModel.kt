/*
 * Contact-form data; every field is nullable and defaults to null.
 */
package app.obtetor.audiobooks.feature.contact.domain.model

data class ContactRequestModel(
    val name: String? = null,
    val email: String? = null,
    val msisdn: Long? = null,
    val message: String? = null,
)
