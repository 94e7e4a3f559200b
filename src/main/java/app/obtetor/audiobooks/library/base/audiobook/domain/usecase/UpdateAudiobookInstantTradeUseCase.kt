/*
 * Passes an audiobook id and an instant-trade flag straight to the repository's update, with no
 * checks of its own.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository

class UpdateAudiobookInstantTradeUseCase(
    private val audiobookRepository: AudiobookRepository
) {

    suspend fun execute(audiobookId: Int, isInstantTrade: Boolean) =
        audiobookRepository.updateInstantTrade(audiobookId, isInstantTrade)
}
