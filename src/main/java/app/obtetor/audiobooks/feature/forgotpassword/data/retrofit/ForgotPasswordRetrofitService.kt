/*
 * Declares the HTTP endpoint that requests a password reset.
 */
package app.obtetor.audiobooks.feature.forgotpassword.data.retrofit

import app.obtetor.audiobooks.feature.forgotpassword.domain.model.ForgotPasswordRequestModel
import retrofit2.http.Body
import retrofit2.http.POST

interface ForgotPasswordRetrofitService {

    /**
     * The path is relative to the Retrofit base URL, and the model is sent as the request body.
     */
    @POST("contact/forgot-password")
    suspend fun postForgotPassword(
        @Body requestModel: ForgotPasswordRequestModel
    )
}
