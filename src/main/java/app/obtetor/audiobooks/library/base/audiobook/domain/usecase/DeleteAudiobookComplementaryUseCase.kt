/*
 * Deletes the complementary data of one audiobook through the repository and returns the
 * repository's Int result unchanged.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository

class DeleteAudiobookComplementaryUseCase(private val audiobookRepository: AudiobookRepository) {
    suspend fun execute(audiobookId: Int) = audiobookRepository.deleteComplementary(audiobookId)
}
