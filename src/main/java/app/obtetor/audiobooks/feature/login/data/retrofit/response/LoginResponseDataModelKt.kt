/*
 * Maps a login response data model to its domain model by copying all nine fields one to one, so
 * nulls pass through with no checks added.
 */
package app.obtetor.audiobooks.feature.login.data.retrofit.response

import app.obtetor.audiobooks.feature.login.domain.model.LoginResponseDomainModel

fun LoginResponseDataModel.toDomainModel() =
    LoginResponseDomainModel(
        id = id,
        token = token,
        cpf = cpf,
        hasPassword = hasPassword,
        msisdn = msisdn,
        email = email,
        name = name,
        planNames = planNames,
        photoFileName = photoFileName
    )
