/*
 * Declares the Retrofit endpoint that uploads a chapter's progress.
 */
package app.obtetor.audiobooks.library.base.player.data.retrofit.service

import app.obtetor.audiobooks.library.base.player.data.model.SendProgressDataModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProgressRetrofitService {
    /**
     * The chapterId fills the path placeholder, and the body is left unparsed as a ResponseBody.
     */
    @PUT("audiobook/{chapterId}/progress")
    suspend fun sendProgress(
        @Path("chapterId") chapterId: Int,
        @Body sendProgressDataModel: SendProgressDataModel
    ): Response<ResponseBody>
}
