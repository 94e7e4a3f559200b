/*
 * Maps the popup data model to its domain counterpart field by field, passing nulls through
 * unchanged; JvmName fixes the Java class name for this extension.
 */
@file:JvmName("PartnerPopupResponseDataModelKt")

package app.obtetor.audiobooks.library.base.partner.data.model

import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerPopupResponseDomainModel

fun PartnerPopupResponseDataModel.toDomainModel(): PartnerPopupResponseDomainModel =
    PartnerPopupResponseDomainModel(
        header = header,
        question = question,
        answer = answer,
        placeholder = placeholder,
        error = error,
    )
