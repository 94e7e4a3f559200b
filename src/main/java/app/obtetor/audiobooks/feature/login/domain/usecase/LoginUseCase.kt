/*
 * Passes a login request unchanged to the injected LoginRepository and returns its response;
 * nothing here catches exceptions, so repository failures propagate to the caller.
 */
package app.obtetor.audiobooks.feature.login.domain.usecase

import app.obtetor.audiobooks.feature.login.domain.model.LoginRequestDomainModel
import app.obtetor.audiobooks.feature.login.domain.model.LoginResponseDomainModel
import app.obtetor.audiobooks.feature.login.domain.repository.LoginRepository

internal class LoginUseCase(
    private val loginRepository: LoginRepository
) {
    suspend fun execute(loginRequestDomainModel: LoginRequestDomainModel): LoginResponseDomainModel {
        return loginRepository.login(loginRequestDomainModel)
    }
}
