/*
 * Suspending contract returning the version check outcome as a domain model.
 */
package app.obtetor.audiobooks.feature.version.domain.repository

import app.obtetor.audiobooks.feature.version.domain.model.CheckVersionDomainModel

interface CheckVersionRepository {
    suspend fun checkVersion(): CheckVersionDomainModel
}
