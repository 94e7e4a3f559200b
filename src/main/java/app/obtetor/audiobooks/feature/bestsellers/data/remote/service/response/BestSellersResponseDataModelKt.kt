@file:JvmName("BestSellersResponseDataModelKt")

package app.obtetor.audiobooks.feature.bestsellers.data.remote.service.response

import app.obtetor.audiobooks.feature.bestsellers.domain.model.BestSellersResponseDomainModel
import app.obtetor.audiobooks.library.base.audiobook.data.remote.toDomainModel

/**
 * Converts every item in order, so an empty list gives an empty domain list.
 */
internal fun BestSellersResponseDataModel.toDomainModel() : BestSellersResponseDomainModel {
    return BestSellersResponseDomainModel(
        bestSellers.toList().map {
            it.toDomainModel()
        }
    )
}
