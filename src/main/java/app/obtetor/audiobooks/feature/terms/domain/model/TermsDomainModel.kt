/*
 * Holds the terms text, which is null unless a value is supplied.
 */
package app.obtetor.audiobooks.feature.terms.domain.model

data class TermsDomainModel(
    val terms: String? = null
)
