/*
 * Groups the home screen's sections as lists of audiobook and partner domain models.
 */
package app.obtetor.audiobooks.feature.home.domain.model

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel

/**
 * Every section is nullable and defaults to null, so a caller can build the model from only the
 * sections it has and must null-check each list before use.
 */
data class HomeDomainModel(
    val forYou: List<AudiobookDomainModel>? = null,
    val bestSellers: List<AudiobookDomainModel>? = null,
    val recommended: List<AudiobookDomainModel>? = null,
    val trade: List<AudiobookDomainModel>? = null,
    val partners: List<PartnerResponseDomainModel>? = null,
    val latestReceived: List<AudiobookDomainModel>? = null
)
