/*
 * Implements SubscriberRepository on top of SubscriberRetrofitService and maps each response into
 * a domain model. Saving a subscriber uses one of two request shapes. With no local image path,
 * the request is mapped to a data model and sent as one object. With a path, each field becomes
 * its own text part and the file is attached as a binary part. Deactivation turns an unsuccessful
 * response into an exception, while deletePhoto returns whatever the service returns.
 */
package app.obtetor.audiobooks.feature.account.data.repository

import app.obtetor.audiobooks.feature.account.data.retrofit.response.toDomainModel
import app.obtetor.audiobooks.feature.account.data.retrofit.service.SubscriberRetrofitService
import app.obtetor.audiobooks.feature.account.domain.model.SubscriberDomainModel
import app.obtetor.audiobooks.feature.account.domain.repository.SubscriberRepository
import app.obtetor.audiobooks.library.base.shared.data.model.toDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberRequestDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberResponseDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.toDataModel
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

internal class SubscriberRepositoryImpl(
    private val service: SubscriberRetrofitService
) : SubscriberRepository {

    override suspend fun getSubscriber(): SubscriberDomainModel =
        service.getSubscriber().toDomainModel()

    override suspend fun putSubscriber(registerSubscriberRequest: RegisterSubscriberRequestDomainModel): RegisterSubscriberResponseDomainModel {
        // Because of with, this below refers to the nullable image path, not to the repository.
        with(registerSubscriberRequest.profileLocalImageUri) {
            if (this == null) {
                return service.putSubscriber(
                    registerSubscriberRequest.toDataModel()
                ).toDomainModel()
            } else {
                // A local profile image is uploaded together with the fields as multipart
                val file = File(this)

                // The image is sent as generic octet-stream bytes rather than as a specific image
                // type.
                val requestBody = file.asRequestBody(CONTENT_TYPE_APPLICATION.toMediaTypeOrNull())

                // Each field is wrapped only when it is non-null. For example, a request with just
                // a name and an image passes null for cpf, email, password and newPassword.
                return service.putSubscriber(
                    cpf = registerSubscriberRequest.cpf?.toRequestBody(CONTENT_TYPE_MULTI_PART.toMediaTypeOrNull()),
                    email = registerSubscriberRequest.email?.toRequestBody(CONTENT_TYPE_MULTI_PART.toMediaTypeOrNull()),
                    name = registerSubscriberRequest.name?.toRequestBody(CONTENT_TYPE_MULTI_PART.toMediaTypeOrNull()),
                    password = registerSubscriberRequest.password?.toRequestBody(CONTENT_TYPE_MULTI_PART.toMediaTypeOrNull()),
                    newPassword = registerSubscriberRequest.newPassword?.toRequestBody(
                        CONTENT_TYPE_MULTI_PART.toMediaTypeOrNull()
                    ),
                    file = MultipartBody.Part.createFormData(
                        name = PARAM_IMAGE,
                        filename = file.name,
                        body = requestBody
                    )
                ).toDomainModel()
            }
        }
    }

    /**
     * Only the response status is checked and the body is ignored. The thrown HttpException
     * carries the failing response to the caller.
     */
    override suspend fun deactivateAccount() {
        // A refused deactivation is thrown, so the caller does not leave as if it had succeeded.
        service.deactivateAccount().let { if (!it.isSuccessful) throw HttpException(it) }
    }

    /**
     * Unlike deactivateAccount, the service result is passed on without any status check.
     */
    override suspend fun deletePhoto() =
        service.deletePhoto()

    companion object {
        // The form-data name given to the image part.
        private const val PARAM_IMAGE = "image"
        private const val CONTENT_TYPE_APPLICATION = "application/octet-stream"
        // The media type given to every text field part.
        private const val CONTENT_TYPE_MULTI_PART = "multipart/form-data"
    }
}
