/*
 * Passes a token straight to the repository and returns its Boolean unchanged; no checks are
 * added, so null fields pass through.
 */
package app.obtetor.audiobooks.library.base.firebase.domain.usecase

import app.obtetor.audiobooks.library.base.firebase.domain.model.FirebaseToken
import app.obtetor.audiobooks.library.base.firebase.domain.repository.FirebaseTokenRepository

class SendFirebaseTokenUseCase(
  private val firebaseTokenRepository: FirebaseTokenRepository
) {

  suspend fun execute(firebaseToken: FirebaseToken) = firebaseTokenRepository.sendFirebaseToken(firebaseToken)
}
