/*
 * Implements LoginRepository on top of LoginRetrofitService, converting domain requests to data
 * models and service responses back to domain models. login passes results straight through.
 * checkEmail turns every response or failure into a CheckEmailResponseDomainModel, keeping the
 * HTTP code where there is one.
 */
package app.obtetor.audiobooks.feature.login.data.repository

import app.obtetor.audiobooks.feature.login.data.retrofit.response.toDomainModel
import app.obtetor.audiobooks.feature.login.data.retrofit.service.LoginRetrofitService
import app.obtetor.audiobooks.feature.login.domain.model.CheckEmailResponseDomainModel
import app.obtetor.audiobooks.feature.login.domain.model.LoginRequestDomainModel
import app.obtetor.audiobooks.feature.login.domain.model.LoginResponseDomainModel
import app.obtetor.audiobooks.feature.login.domain.model.toDataModel
import app.obtetor.audiobooks.feature.login.domain.repository.LoginRepository
import kotlin.coroutines.cancellation.CancellationException

class LoginRepositoryImpl(
    private val service: LoginRetrofitService,
) : LoginRepository {

    /**
     * There is no try here, so network or parsing failures reach the caller, unlike in checkEmail.
     */
    override suspend fun login(loginRequestDomainModel: LoginRequestDomainModel): LoginResponseDomainModel =
        service.login(loginRequestDomainModel.toDataModel()).toDomainModel()

    /**
     * Never throws, except to pass on a cancellation: a thrown exception returns a model with a
     * null statusCode, and an HTTP error returns its status code.
     */
    override suspend fun checkEmail(email: String): CheckEmailResponseDomainModel {
        return try {
            val response = service.checkEmail(email)
            if (response.isSuccessful) {
                // A successful response with a null body still yields a model, carrying the
                // response code and an error taken from errorBody.
                response.body()?.toDomainModel(response.code(), null) ?: CheckEmailResponseDomainModel(
                    error = response.errorBody()?.toString(),
                    throwable = Throwable(message = response.errorBody().toString()),
                    responseCode = response.code(),
                )
            } else {
                // string() consumes the body stream, so it is read once and the same text feeds
                // both error and the throwable's message.
                val errorText = response.errorBody()?.string()
                CheckEmailResponseDomainModel(
                    null,
                    error = errorText,
                    throwable = Throwable(message = errorText),
                    responseCode = response.code(),
                )
            }
        } catch (t: Throwable) {
            // Catching Throwable would otherwise swallow the coroutine's cancellation and let the
            // caller keep running after it was cancelled.
            if (t is CancellationException) throw t
            CheckEmailResponseDomainModel(throwable = t, responseCode = null)
        }
    }
}
