/*
 * Sends a chapter's listening progress to the server by splitting the domain model into a path id
 * and a one-field request body.
 */
package app.obtetor.audiobooks.library.base.player.data.repository

import app.obtetor.audiobooks.library.base.player.data.model.SendProgressDataModel
import app.obtetor.audiobooks.library.base.player.data.retrofit.service.ProgressRetrofitService
import app.obtetor.audiobooks.library.base.player.domain.model.SendProgressDomainModel
import app.obtetor.audiobooks.library.base.player.domain.repository.ProgressRepository
import okhttp3.ResponseBody
import retrofit2.Response

class ProgressRepositoryImpl(private val service: ProgressRetrofitService) :
    ProgressRepository {

    override suspend fun updateProgress(sendProgressDomainModel: SendProgressDomainModel): Response<ResponseBody>{
        // The raw Response comes back unchanged, so callers must check the HTTP status themselves;
        // network failures still surface as exceptions from this suspend call.
        return service.sendProgress(sendProgressDomainModel.chapterId, SendProgressDataModel(progress = sendProgressDomainModel.progress))
    }
}
