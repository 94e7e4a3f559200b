/*
 * Converts a partner data model to its domain model, copying the plain fields and passing the
 * nested popup through its own converter.
 */
@file:JvmName("PartnerResponseDataModelKt")

package app.obtetor.audiobooks.library.base.partner.data.model

import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel

fun PartnerResponseDataModel.toDomainModel(): PartnerResponseDomainModel =
    PartnerResponseDomainModel(
        id = id,
        name = name,
        bannerImage = bannerImage,
        popup = popup?.toDomainModel()
    )
