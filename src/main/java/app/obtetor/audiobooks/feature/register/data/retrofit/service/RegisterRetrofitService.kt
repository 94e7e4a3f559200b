/*
 * Declares two Kotlin overloads of one POST to subscriber. One sends a request model as the body;
 * the other, marked @Multipart, sends an optional image and named field parts. Both take an
 * optional utm-uuid header, which Retrofit omits when it is null.
 */
package app.obtetor.audiobooks.feature.register.data.retrofit.service

import app.obtetor.audiobooks.library.base.shared.data.model.RegisterResponseDataModel
import app.obtetor.audiobooks.library.base.shared.data.model.RegisterSubscriberRequestDataModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface RegisterRetrofitService {

    @POST("subscriber")
    suspend fun register(
        @Header("utm-uuid") utmUuid: String? = null,
        @Body request: RegisterSubscriberRequestDataModel
    ): RegisterResponseDataModel

    @Multipart
    @POST("subscriber")
    suspend fun register(
        @Header("utm-uuid") utmUuid: String? = null,
        @Part file: MultipartBody.Part? = null,
        @Part("msisdn") msisdn: RequestBody? = null,
        @Part("cpf") cpf: RequestBody? = null,
        @Part("email") email: RequestBody? = null,
        @Part("password") password: RequestBody? = null,
        @Part("name") name: RequestBody? = null,
        @Part("external_code") externalCode: RequestBody? = null,
        @Part("voucher") voucher: RequestBody? = null,
        @Part("google_user_id") googleUserId: RequestBody? = null,
    ): RegisterResponseDataModel

}
