/*
 * Use case that hands the UTM UUID and parameters straight to the injected repository, forwarding
 * a null UUID as is.
 */
package app.obtetor.audiobooks.feature.version.domain.usecase

import app.obtetor.audiobooks.feature.version.domain.model.UtmResponseDomainModel
import app.obtetor.audiobooks.feature.version.domain.repository.UtmRepository

class PostUtmUseCase(private val utmRepository: UtmRepository) {

    suspend fun execute(
        utmUuid: String?,
        utmParams: String
    ): UtmResponseDomainModel {
        return utmRepository.postUtm(utmUuid, utmParams)
    }
}
