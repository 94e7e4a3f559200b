/*
 * Holds one rating to submit: audiobook id, score and text, each optional.
 */
package app.obtetor.audiobooks.feature.rating.domain.model

data class SendRatingDomainModel(
    val audiobookId: Int? = null,
    val rating: Int? = null,
    val text: String? = null
)
