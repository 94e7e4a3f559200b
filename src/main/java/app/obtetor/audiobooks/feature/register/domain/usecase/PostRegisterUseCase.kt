/*
 * Submits a subscriber registration through the register repository and returns the repository's
 * response model unchanged.
 */
package app.obtetor.audiobooks.feature.register.domain.usecase

import app.obtetor.audiobooks.feature.register.domain.repository.RegisterRepository
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberRequestDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberResponseDomainModel

class PostRegisterUseCase(
    private val registerRepository: RegisterRepository
) {

    suspend fun execute(
        utmUuid: String? = null,
        registerSubscriberRequestDomainModel: RegisterSubscriberRequestDomainModel
    ): RegisterSubscriberResponseDomainModel =
        registerRepository.postRegister(utmUuid, registerSubscriberRequestDomainModel)
}
