@file:JvmName("RecommendedResponseDataModelKt")

package app.obtetor.audiobooks.feature.bestsellers.data.remote.service.response

import app.obtetor.audiobooks.feature.bestsellers.domain.model.RecommendedResponseDomainModel
import app.obtetor.audiobooks.library.base.audiobook.data.remote.toDomainModel

/**
 * Converts every item in order, so an empty list gives an empty domain list.
 */
internal fun RecommendedResponseDataModel.toDomainModel() : RecommendedResponseDomainModel {
    return RecommendedResponseDomainModel(
        recommendedList.toList().map {
            it.toDomainModel()
        }
    )
}
