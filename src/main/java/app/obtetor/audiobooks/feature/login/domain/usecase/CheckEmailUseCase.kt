/*
 * Forwards an email check straight to the injected LoginRepository with no validation, so any
 * exception the repository throws reaches the caller unchanged.
 */
package app.obtetor.audiobooks.feature.login.domain.usecase

import app.obtetor.audiobooks.feature.login.domain.model.CheckEmailResponseDomainModel
import app.obtetor.audiobooks.feature.login.domain.repository.LoginRepository

internal class CheckEmailUseCase(
    private val repository: LoginRepository
) {
    suspend fun execute(email: String): CheckEmailResponseDomainModel {
        return repository.checkEmail(email)
    }
}
