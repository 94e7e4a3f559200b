/*
 * Holds the list of remote audiobook models returned for available trades.
 */
package app.obtetor.audiobooks.feature.trade.data.remote.service.response

import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel

class TradeResponseDataModel(
    val audiobooks: List<AudiobookRemoteModel>
)
