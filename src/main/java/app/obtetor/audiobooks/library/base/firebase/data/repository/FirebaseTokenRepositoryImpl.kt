/*
 * Sends a token through the service and reduces the outcome to a Boolean for callers.
 */
package app.obtetor.audiobooks.library.base.firebase.data.repository

import app.obtetor.audiobooks.library.base.firebase.data.retrofit.service.FirebaseTokenService
import app.obtetor.audiobooks.library.base.firebase.domain.model.FirebaseToken
import app.obtetor.audiobooks.library.base.firebase.domain.repository.FirebaseTokenRepository

class FirebaseTokenRepositoryImpl(private val service: FirebaseTokenService) : FirebaseTokenRepository {

    override suspend fun sendFirebaseToken(firebaseToken: FirebaseToken): Boolean {
        return try {
            val response = service.sendFirebaseToken(firebaseToken)
            // This is true only for an HTTP 2xx status, and the String body is ignored.
            response.isSuccessful
        } catch (ex: Exception) {
            false
        }
    }
}
