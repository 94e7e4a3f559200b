/*
 * Declares the Retrofit HTTP API for login: a GET that checks an email passed as a query
 * parameter, and a POST that sends login credentials as the request body.
 */
package app.obtetor.audiobooks.feature.login.data.retrofit.service

import app.obtetor.audiobooks.feature.login.data.retrofit.request.LoginRequestDataModel
import app.obtetor.audiobooks.feature.login.data.retrofit.response.CheckEmailResponseDataModel
import app.obtetor.audiobooks.feature.login.data.retrofit.response.LoginResponseDataModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginRetrofitService {

    /**
     * Returns the raw Response, so callers can read the HTTP status code and error body instead of
     * getting an exception.
     */
    @GET("subscriber/check")
    suspend fun checkEmail(
        @Query("email") email: String,
    ): Response<CheckEmailResponseDataModel>

    /**
     * Returns the parsed body directly, so for this suspend call Retrofit throws an HttpException
     * on a non-2xx status.
     */
    @POST("subscriber/login")
    suspend fun login(
        @Body loginRequestDataModel: LoginRequestDataModel,
    ): LoginResponseDataModel

}
