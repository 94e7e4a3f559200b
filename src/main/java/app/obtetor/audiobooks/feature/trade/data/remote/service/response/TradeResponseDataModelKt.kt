@file:JvmName("TradeResponseDataModelKt")

package app.obtetor.audiobooks.feature.trade.data.remote.service.response

import app.obtetor.audiobooks.feature.trade.domain.model.TradeResponseDomainModel
import app.obtetor.audiobooks.library.base.audiobook.data.remote.toDomainModel

/**
 * Keeps list order and size; an empty audiobooks list maps to an empty domain list.
 */
fun TradeResponseDataModel.toDomainModel() =
    TradeResponseDomainModel(
        audiobooks = audiobooks.map {
            it.toDomainModel()
        }
    )
