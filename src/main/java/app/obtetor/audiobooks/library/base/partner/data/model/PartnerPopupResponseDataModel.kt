/*
 * Holds a partner popup's texts as parsed; every field is nullable and defaults to null.
 */
package app.obtetor.audiobooks.library.base.partner.data.model

data class PartnerPopupResponseDataModel(
    val header: String? = null,
    val question: String? = null,
    val answer: String? = null,
    val placeholder: String? = null,
    val error: String? = null,
)
