/*
 * Declares the suspend contract for loading genres as IdTitleDomainModel items and for sending a
 * user's chosen interests.
 */
package app.obtetor.audiobooks.feature.register.domain.repository

import app.obtetor.audiobooks.feature.register.domain.model.GenresRequestDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel

interface GenresRepository {

    suspend fun getGenres(): List<IdTitleDomainModel>

    /**
     * Returns nothing, so a failed send can only show as a thrown exception.
     */
    suspend fun sendGenres(genresRequestDomainModel: GenresRequestDomainModel)

}
