/*
 * Declares the Retrofit endpoints for the current subscriber resource: fetching it, updating it as
 * JSON or multipart, deleting the account and deleting the photo. Retrofit generates the
 * implementation, and every call suspends, so callers run them from coroutines.
 */
package app.obtetor.audiobooks.feature.account.data.retrofit.service

import app.obtetor.audiobooks.feature.account.data.retrofit.response.SubscriberDataModel
import app.obtetor.audiobooks.library.base.shared.data.model.RegisterResponseDataModel
import app.obtetor.audiobooks.library.base.shared.data.model.RegisterSubscriberRequestDataModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part

interface SubscriberRetrofitService {

    @GET("subscriber")
    suspend fun getSubscriber() : SubscriberDataModel

    @PUT("subscriber")
    suspend fun putSubscriber(@Body requestDomainModelRegister: RegisterSubscriberRequestDataModel): RegisterResponseDataModel

    /**
     * Multipart overload of the same PUT: Retrofit skips null parts, so callers send only the
     * fields that change, and file carries its own part name.
     */
    @Multipart
    @PUT("subscriber")
    suspend fun putSubscriber(
        @Part("cpf") cpf: RequestBody? = null,
        @Part("email") email: RequestBody? = null,
        @Part("name") name: RequestBody? = null,
        @Part("password") password: RequestBody? = null,
        @Part("new_password") newPassword: RequestBody? = null,
        @Part file: MultipartBody.Part? = null,
    ): RegisterResponseDataModel

    /**
     * Returning the raw Response means a non-2xx status comes back for the caller to check rather
     * than being thrown as an exception.
     */
    @DELETE("subscriber")
    suspend fun deactivateAccount(): Response<ResponseBody>

    @DELETE("subscriber/photo")
    suspend fun deletePhoto(): Response<ResponseBody>
}
