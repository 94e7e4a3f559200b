/*
 * Converts a check-email response into its domain model, copying each field and adding the
 * caller's response code and optional throwable, which the data model lacks.
 */
package app.obtetor.audiobooks.feature.login.data.retrofit.response

import app.obtetor.audiobooks.feature.login.domain.model.CheckEmailResponseDomainModel

fun CheckEmailResponseDataModel.toDomainModel(
    responseCode: Int,
    throwable: Throwable?
) = CheckEmailResponseDomainModel(
    name = name,
    error = error,
    msisdn = msisdn,
    cpf = cpf,
    responseCode = responseCode,
    throwable = throwable,
)
