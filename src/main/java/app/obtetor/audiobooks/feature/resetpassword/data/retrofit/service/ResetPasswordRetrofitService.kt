/*
 * Retrofit interface for the reset call. resetPassword suspends while it posts the request as the
 * body to subscriber/reset-password, then returns the decoded answer.
 */
package app.obtetor.audiobooks.feature.resetpassword.data.retrofit.service

import app.obtetor.audiobooks.feature.resetpassword.data.retrofit.request.ResetPasswordRequestDataModel
import app.obtetor.audiobooks.feature.resetpassword.data.retrofit.response.ResetPasswordResponseDataModel
import retrofit2.http.Body
import retrofit2.http.POST

interface ResetPasswordRetrofitService {

    /**
     * A non-2xx answer throws HttpException (404: unknown or expired token).
     */
    @POST("subscriber/reset-password")
    suspend fun resetPassword(@Body request: ResetPasswordRequestDataModel): ResetPasswordResponseDataModel
}
