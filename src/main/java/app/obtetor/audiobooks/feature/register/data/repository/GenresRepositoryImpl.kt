/*
 * Bridges the genres domain repository to a Retrofit service: it fetches the genre list over HTTP
 * and maps each item to IdTitleDomainModel, and it converts a chosen-genres request to its data
 * model before posting it.
 */
package app.obtetor.audiobooks.feature.register.data.repository

import app.obtetor.audiobooks.feature.register.data.retrofit.service.GenresRetrofitService
import app.obtetor.audiobooks.feature.register.domain.model.GenresRequestDomainModel
import app.obtetor.audiobooks.feature.register.domain.model.toData
import app.obtetor.audiobooks.feature.register.domain.repository.GenresRepository
import app.obtetor.audiobooks.library.base.audiobook.data.remote.toDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel

class GenresRepositoryImpl(private val servicePost: GenresRetrofitService) : GenresRepository {

    override suspend fun sendGenres(genresRequestDomainModel: GenresRequestDomainModel) {
        // The Response from postGenres is not read here, so this call returns normally once the
        // HTTP exchange completes.
        servicePost.postGenres(genresRequestDomainModel.toData())
    }

    /**
     * Items are mapped one to one in server order, so an empty list from the server gives an empty
     * list.
     */
    override suspend fun getGenres(): List<IdTitleDomainModel> =
        servicePost.getGenres().map { it.toDomainModel() }
}
