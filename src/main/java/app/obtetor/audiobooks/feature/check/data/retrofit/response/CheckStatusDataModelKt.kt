/*
 * Converts a decoded status response into the domain model, copying its fields unchanged and
 * adding the HTTP response code and any throwable the data model cannot carry.
 */
@file:JvmName("CheckStatusDataModelKt")

package app.obtetor.audiobooks.feature.check.data.retrofit.response

import app.obtetor.audiobooks.feature.check.domain.model.CheckStatusDomainModel

fun CheckStatusDataModel.toDomainModel(responseCode: Int, throwable: Throwable?): CheckStatusDomainModel {
    return CheckStatusDomainModel(
        name = name,
        error = error,
        responseCode = responseCode,
        throwable = throwable,
        shouldConfirmExternalCode = shouldConfirmExternalCode,
        shouldShowOffer = shouldShowOffer
    )
}
