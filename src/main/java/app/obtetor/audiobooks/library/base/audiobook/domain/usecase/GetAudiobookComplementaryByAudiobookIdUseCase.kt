/*
 * Fetches the complementary data of an audiobook by id and passes the repository's nullable result
 * through with no default.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository

class GetAudiobookComplementaryByAudiobookIdUseCase(
    private val audiobookRepository: AudiobookRepository
) {
    suspend fun execute(audiobookId: Int) = audiobookRepository.getComplementary(audiobookId)
}
