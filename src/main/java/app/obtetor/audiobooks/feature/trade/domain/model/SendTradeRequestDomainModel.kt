/*
 * Holds an optional trade request and copies both fields unchanged into the data-layer request
 * model.
 */
package app.obtetor.audiobooks.feature.trade.domain.model

import app.obtetor.audiobooks.feature.trade.data.remote.service.request.SendTradeRequestDataModel

/**
 * Both fields default to null, so callers may set only one.
 */
data class SendTradeRequestDomainModel(
    val newAudiobookId: Int? = null,
    val planId: Int? = null,
)

fun SendTradeRequestDomainModel.toDataModel() = SendTradeRequestDataModel(
    newAudiobookId = newAudiobookId,
    planId = planId
)
