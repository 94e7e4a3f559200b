/*
 * Contract for delivering a FirebaseToken; callers treat a true result as success.
 */
package app.obtetor.audiobooks.library.base.firebase.domain.repository

import app.obtetor.audiobooks.library.base.firebase.domain.model.FirebaseToken

interface FirebaseTokenRepository {

    suspend fun sendFirebaseToken(firebaseToken: FirebaseToken): Boolean
}
