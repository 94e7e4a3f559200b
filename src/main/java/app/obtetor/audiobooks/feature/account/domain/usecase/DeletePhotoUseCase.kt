/*
 * Passes photo deletion straight through to the subscriber repository.
 */
package app.obtetor.audiobooks.feature.account.domain.usecase

import app.obtetor.audiobooks.feature.account.domain.repository.SubscriberRepository
import okhttp3.ResponseBody
import retrofit2.Response

class DeletePhotoUseCase(private val repository: SubscriberRepository) {
    /**
     * Hands back the raw Retrofit response, so callers must check success and status themselves.
     */
    suspend fun execute(): Response<ResponseBody> = repository.deletePhoto()
}
