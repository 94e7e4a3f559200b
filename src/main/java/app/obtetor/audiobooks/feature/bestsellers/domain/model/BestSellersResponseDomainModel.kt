/*
 * Holds the audiobook list that a best-sellers lookup returned, for use in the domain layer.
 */
package app.obtetor.audiobooks.feature.bestsellers.domain.model

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

internal class BestSellersResponseDomainModel(
    val bestSellersList: List<AudiobookDomainModel>,
)
