/*
 * Holds the optional fields of a subscriber registration request, each defaulting to null, and
 * maps them one-to-one onto the data-layer request model through toDataModel. toString builds a
 * multi-line text of the fields.
 */
package app.obtetor.audiobooks.library.base.shared.domain.model

import app.obtetor.audiobooks.library.base.shared.data.model.RegisterSubscriberRequestDataModel

class RegisterSubscriberRequestDomainModel (
    val msisdn: String? = null,
    val name: String? = null,
    val cpf: String? = null,
    val email: String? = null,
    val password: String? = null,
    val newPassword: String? = null,
    val profileLocalImageUri: String? = null,
    val voucher: String? = null,
    val googleUserId: String? = null,
    val externalCode: String? = null
){
    /**
     * Fields appear in declaration order except newPassword, which is not printed.
     */
    override fun toString(): String {
        return "(\n" +
                "RegisterSubscriberRequestDomainModel : \n" +
                "msisdn = $msisdn\n" +
                "name = $name\n" +
                "cpf = $cpf\n" +
                "email = $email\n" +
                "password = $password\n" +
                "profileLocalImageUri = $profileLocalImageUri\n" +
                "voucher = $voucher\n" +
                "googleUserId = $googleUserId" +
                "externalCode = $externalCode" +
                " )"
    }
}

/**
 * Copies each of the ten fields by name, so nulls pass through unchanged.
 */
fun RegisterSubscriberRequestDomainModel.toDataModel() = RegisterSubscriberRequestDataModel(
        msisdn = msisdn,
        cpf = cpf,
        email = email,
        name = name,
        password = password,
        newPassword = newPassword,
        profileLocalImageUri = profileLocalImageUri,
        voucher = voucher,
        googleUserId = googleUserId,
        externalCode = externalCode
)
