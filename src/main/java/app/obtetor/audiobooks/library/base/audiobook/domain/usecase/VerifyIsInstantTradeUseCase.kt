/*
 * Returns the audiobook repository's instant-trade check for one audiobook id, unchanged.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository

class VerifyIsInstantTradeUseCase(
    private val repository: AudiobookRepository
) {

    suspend fun execute(audiobookId: Int) = repository.verifyInstantTrade(audiobookId)
}
