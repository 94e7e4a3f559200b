/*
 * Abstracts how home data is loaded, returning HomeDomainModel from a suspending call whose
 * boolean flag each implementation interprets.
 */
package app.obtetor.audiobooks.feature.home.domain.repository

import app.obtetor.audiobooks.feature.home.domain.model.HomeDomainModel

interface HomeRepository {
    suspend fun getHome(fromCache: Boolean): HomeDomainModel
}
