/*
 * Copies each registration response field into the domain model field of the same name, unchanged,
 * so null values pass through as null.
 */
package app.obtetor.audiobooks.library.base.shared.data.model

import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberResponseDomainModel

fun RegisterResponseDataModel.toDomainModel() = RegisterSubscriberResponseDomainModel(
    id = id,
    token = token,
    planNames = planNames,
    msisdn = msisdn,
    name = name,
    cpf = cpf,
    email = email,
    photoFileName = photoFileName,
    hasPassword = hasPassword
)
