/*
 * Use case that forwards to the injected version check repository and returns its result
 * unchanged, so any exception reaches the caller.
 */
package app.obtetor.audiobooks.feature.version.domain.usecase

import app.obtetor.audiobooks.feature.version.domain.model.CheckVersionDomainModel
import app.obtetor.audiobooks.feature.version.domain.repository.CheckVersionRepository

class GetCheckVersionUseCase(private val checkVersionRepository: CheckVersionRepository) {

    suspend fun execute(): CheckVersionDomainModel {
        return checkVersionRepository.checkVersion()
    }
}
