/*
 * Fetches one audiobook by id from the repository and yields null when the repository returns
 * null.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository

class GetAudiobookByIdUseCase(private val audiobookRepository: AudiobookRepository) {
    suspend fun execute(audiobookId: Int) = audiobookRepository.getById(audiobookId)
}
