/*
 * Unwraps the UTM reply into its domain model, passing only the UUID across.
 */
@file:JvmName("UtmResponseDataModelKt")

package app.obtetor.audiobooks.feature.version.data.retrofit.response

import app.obtetor.audiobooks.feature.version.domain.model.UtmResponseDomainModel

fun UtmResponseDataModel.toDomainModel(): UtmResponseDomainModel {
    return UtmResponseDomainModel(utmUuid)
}
