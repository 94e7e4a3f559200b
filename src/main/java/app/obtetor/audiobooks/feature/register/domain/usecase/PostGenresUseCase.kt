/*
 * Sends a genre selection to the genres repository, with no checks or mapping added by the use
 * case.
 */
package app.obtetor.audiobooks.feature.register.domain.usecase

import app.obtetor.audiobooks.feature.register.domain.model.GenresRequestDomainModel
import app.obtetor.audiobooks.feature.register.domain.repository.GenresRepository

class PostGenresUseCase(private val repository: GenresRepository) {
    suspend fun execute(postGenresRequestDomainModel: GenresRequestDomainModel) {
        repository.sendGenres(postGenresRequestDomainModel)
    }
}
