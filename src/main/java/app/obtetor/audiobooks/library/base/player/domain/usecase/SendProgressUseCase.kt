/*
 * Wraps a ProgressRepository so callers send progress through one use case, which passes the model
 * on and returns the repository's response unchanged.
 */
package app.obtetor.audiobooks.library.base.player.domain.usecase

import app.obtetor.audiobooks.library.base.player.domain.model.SendProgressDomainModel
import app.obtetor.audiobooks.library.base.player.domain.repository.ProgressRepository
import okhttp3.ResponseBody
import retrofit2.Response

class SendProgressUseCase(private val repository: ProgressRepository) {

    /**
     * No validation or error handling here; exceptions from the repository reach the caller.
     */
    suspend fun execute(sendProgressDomainModel: SendProgressDomainModel): Response<ResponseBody> {
       return repository.updateProgress(sendProgressDomainModel)
    }
}
