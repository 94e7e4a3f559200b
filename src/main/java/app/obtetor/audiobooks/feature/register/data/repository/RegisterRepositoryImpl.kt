/*
 * Registers a subscriber by calling one of two overloads of the same POST endpoint. When the
 * request carries a local profile image path, the image file and each text field are each wrapped
 * as a part of a multipart form. Without an image path, the whole domain request is converted to a
 * data model and sent as a single body. Both branches forward the optional utm-uuid header and map
 * the returned data model back to a domain model.
 */
package app.obtetor.audiobooks.feature.register.data.repository

import app.obtetor.audiobooks.feature.register.data.retrofit.service.RegisterRetrofitService
import app.obtetor.audiobooks.feature.register.domain.repository.RegisterRepository
import app.obtetor.audiobooks.library.base.shared.data.model.toDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberRequestDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.toDataModel
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberResponseDomainModel

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RegisterRepositoryImpl(
    private val service: RegisterRetrofitService
) : RegisterRepository {

    override suspend fun postRegister(
        utmUuid: String?,
        registerSubscriberRequestDomainModel: RegisterSubscriberRequestDomainModel
    ): RegisterSubscriberResponseDomainModel {

        val profileLocalImageUri = registerSubscriberRequestDomainModel.profileLocalImageUri

        // With a profile image the registration is sent as multipart, otherwise as a JSON body
        return if (profileLocalImageUri != null) {

            // The string is used directly as a file path. asRequestBody reads the file only when
            // the request is written, so a missing or unreadable file fails during the service
            // call, not here.
            val imageFile = File(profileLocalImageUri)
            val requestFile: RequestBody =
                imageFile.asRequestBody(APPLICATION_MEDIA_TYPE)
            // The form field is named "image", and the filename is the last path segment, so
            // /data/x/avatar.jpg is sent as avatar.jpg.
            val file = MultipartBody.Part.createFormData("image", imageFile.name, requestFile)

            // These five fields are always added as parts. Each value is converted with toString()
            // and tagged with the multipart media type.
            val msisdn =
                registerSubscriberRequestDomainModel.msisdn.toString()
                    .toRequestBody(MULTI_PART_MEDIA_TYPE)
            val cpf =
                registerSubscriberRequestDomainModel.cpf.toString()
                    .toRequestBody(MULTI_PART_MEDIA_TYPE)
            val email =
                registerSubscriberRequestDomainModel.email.toString()
                    .toRequestBody(MULTI_PART_MEDIA_TYPE)
            val password =
                registerSubscriberRequestDomainModel.password.toString()
                    .toRequestBody(MULTI_PART_MEDIA_TYPE)
            val name =
                registerSubscriberRequestDomainModel.name.toString()
                    .toRequestBody(MULTI_PART_MEDIA_TYPE)
            // A null externalCode, voucher or googleUserId leaves its part out of the request.
            val externalCode =
                if (registerSubscriberRequestDomainModel.externalCode != null) registerSubscriberRequestDomainModel.externalCode.toString()
                    .toRequestBody(MULTI_PART_MEDIA_TYPE) else null
            // The safe calls skip a null value in the same way as the externalCode check, and
            // toRequestBody requires these two fields to already be strings.
            val voucher = registerSubscriberRequestDomainModel.voucher?.toRequestBody(MULTI_PART_MEDIA_TYPE)
            val googleUserId = registerSubscriberRequestDomainModel.googleUserId?.toRequestBody(MULTI_PART_MEDIA_TYPE)

            // Passing file and the field parts by name selects the multipart overload. Retrofit
            // leaves out any part whose argument is null.
            val registerSubscriberResponseDataModel = service.register(
                utmUuid = utmUuid,
                file = file,
                msisdn = msisdn,
                cpf = cpf,
                email = email,
                password = password,
                name = name,
                externalCode = externalCode,
                voucher = voucher,
                googleUserId = googleUserId
            )

            registerSubscriberResponseDataModel.toDomainModel()
        } else {

            // The overload that takes request sends the converted model as the request body.
            val request = registerSubscriberRequestDomainModel.toDataModel()
            val registerSubscriberResponseDataModel = service.register(
                utmUuid = utmUuid,
                request = request
            )

            registerSubscriberResponseDataModel.toDomainModel()
        }
    }

    /**
     * Both media types are parsed once. toMediaTypeOrNull returns null only for malformed strings,
     * and both literals here are well formed.
     */
    companion object {
        /**
         * Each text part is labelled multipart/form-data as its own content type.
         */
        private val MULTI_PART_MEDIA_TYPE = "multipart/form-data".toMediaTypeOrNull()
        /**
         * The image is labelled as raw bytes whatever its actual format.
         */
        private val APPLICATION_MEDIA_TYPE = "application/octet-stream".toMediaTypeOrNull()
    }

}
