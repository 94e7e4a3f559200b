/*
 * Loads the genre list, each entry an id and title, by passing the call straight to the genres
 * repository.
 */
package app.obtetor.audiobooks.feature.register.domain.usecase

import app.obtetor.audiobooks.feature.register.domain.repository.GenresRepository
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel

class GetGenresUseCase(private val repository: GenresRepository) {
    suspend fun execute(): List<IdTitleDomainModel> = repository.getGenres()
}
