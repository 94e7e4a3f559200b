/*
 * Wraps a list of audiobook domain models as one trade response value.
 */
package app.obtetor.audiobooks.feature.trade.domain.model

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

data class TradeResponseDomainModel(
    val audiobooks: List<AudiobookDomainModel>,
)
