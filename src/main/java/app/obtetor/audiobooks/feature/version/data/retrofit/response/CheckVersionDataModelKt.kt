/*
 * Copies a version reply into the domain model and adds the HTTP response code, which the JSON
 * body does not carry.
 */
@file:JvmName("CheckVersionDataModelKt")

package app.obtetor.audiobooks.feature.version.data.retrofit.response

import app.obtetor.audiobooks.feature.version.domain.model.CheckVersionDomainModel

fun CheckVersionDataModel.toDomainModel(responseCode: Int): CheckVersionDomainModel {
    return CheckVersionDomainModel(
        version = version,
        error = error,
        responseCode = responseCode
    )
}
