/*
 * Declares the suspend contract for registering a subscriber and returning the response domain
 * model.
 */
package app.obtetor.audiobooks.feature.register.domain.repository

import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberRequestDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberResponseDomainModel

interface RegisterRepository {

    /**
     * Because utmUuid comes first and has a default, callers that leave it out must name the
     * request argument.
     */
    suspend fun postRegister(
        utmUuid: String? = null,
        registerSubscriberRequestDomainModel: RegisterSubscriberRequestDomainModel
    ): RegisterSubscriberResponseDomainModel
}
