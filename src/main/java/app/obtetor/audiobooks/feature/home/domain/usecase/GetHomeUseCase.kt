/*
 * Passes the fromCache flag to HomeRepository.getHome and returns its HomeDomainModel unchanged,
 * adding no logic of its own.
 */
package app.obtetor.audiobooks.feature.home.domain.usecase

import app.obtetor.audiobooks.feature.home.domain.model.HomeDomainModel
import app.obtetor.audiobooks.feature.home.domain.repository.HomeRepository

class GetHomeUseCase(private val homeRepository: HomeRepository) {
    suspend fun execute(fromCache: Boolean): HomeDomainModel {
        return homeRepository.getHome(fromCache)
    }
}
