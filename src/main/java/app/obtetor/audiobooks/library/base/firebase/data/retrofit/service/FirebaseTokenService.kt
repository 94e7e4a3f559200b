/*
 * Retrofit interface that PUTs a FirebaseToken as the request body to subscriber/firebase,
 * relative to the Retrofit base URL.
 */
package app.obtetor.audiobooks.library.base.firebase.data.retrofit.service

import app.obtetor.audiobooks.library.base.firebase.domain.model.FirebaseToken
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface FirebaseTokenService {
    @PUT("subscriber/firebase")
    suspend fun sendFirebaseToken(@Body firebaseToken: FirebaseToken): Response<String>
}
