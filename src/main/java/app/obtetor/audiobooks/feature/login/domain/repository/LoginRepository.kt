/*
 * Declares the login data contract as suspend functions, so callers must invoke them from a
 * coroutine and implementations may suspend on I/O.
 */
package app.obtetor.audiobooks.feature.login.domain.repository

import app.obtetor.audiobooks.feature.login.domain.model.CheckEmailResponseDomainModel
import app.obtetor.audiobooks.feature.login.domain.model.LoginRequestDomainModel
import app.obtetor.audiobooks.feature.login.domain.model.LoginResponseDomainModel

interface LoginRepository {

    suspend fun checkEmail(email: String): CheckEmailResponseDomainModel
    suspend fun login(loginRequestDomainModel: LoginRequestDomainModel): LoginResponseDomainModel

}
