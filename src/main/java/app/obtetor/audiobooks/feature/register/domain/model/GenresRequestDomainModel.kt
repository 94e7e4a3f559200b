/*
 * Holds the interest strings passed to GenresRepository.sendGenres.
 */
package app.obtetor.audiobooks.feature.register.domain.model

data class GenresRequestDomainModel(
    val interests: List<String>
)
