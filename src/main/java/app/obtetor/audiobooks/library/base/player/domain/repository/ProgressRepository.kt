/*
 * Contract for sending a playback progress update, returning the raw Retrofit HTTP response with
 * its OkHttp body.
 */
package app.obtetor.audiobooks.library.base.player.domain.repository

import app.obtetor.audiobooks.library.base.player.domain.model.SendProgressDomainModel
import okhttp3.ResponseBody
import retrofit2.Response

interface ProgressRepository {
    suspend fun updateProgress(sendProgressDomainModel: SendProgressDomainModel): Response<ResponseBody>
    }
