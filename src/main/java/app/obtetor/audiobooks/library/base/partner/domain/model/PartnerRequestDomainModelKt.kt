/*
 * Converts a domain partner request to its data-layer form, copying externalCode unchanged, and
 * nothing else is carried.
 */
@file:JvmName("PartnerRequestDomainModelKt")

package app.obtetor.audiobooks.library.base.partner.domain.model

import app.obtetor.audiobooks.library.base.partner.data.model.PartnerRequestDataModel

fun PartnerRequestDomainModel.toDataModel(): PartnerRequestDataModel {
    return PartnerRequestDataModel(
        externalCode = externalCode
    )
}
