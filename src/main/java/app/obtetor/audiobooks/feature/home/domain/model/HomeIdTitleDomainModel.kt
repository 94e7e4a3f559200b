/*
 * Pairs an integer id with a title; as a data class, equality and hashing compare both fields.
 */
package app.obtetor.audiobooks.feature.home.domain.model

data class HomeIdTitleDomainModel(
    val id: Int,
    val title: String
)
