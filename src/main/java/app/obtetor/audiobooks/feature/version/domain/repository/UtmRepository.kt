/*
 * Suspending contract that submits UTM parameters with an optional prior UUID and returns a
 * response model.
 */
package app.obtetor.audiobooks.feature.version.domain.repository

import app.obtetor.audiobooks.feature.version.domain.model.UtmResponseDomainModel

interface UtmRepository {
    suspend fun postUtm(
        utmUuid: String?,
        utmParams: String
    ): UtmResponseDomainModel
}
