/*
 * Holds one FAQ entry: a numeric id with its question and answer text.
 */
package app.obtetor.audiobooks.feature.faq.domain.model

data class FaqResponseModel(
    val id: Int,
    val question: String,
    val answer: String,
)
