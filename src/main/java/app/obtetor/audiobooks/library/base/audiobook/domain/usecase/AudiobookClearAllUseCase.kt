/*
 * Wraps AudiobookRepository.clearAllData and returns its Int result unchanged.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository

class AudiobookClearAllUseCase(private val repository: AudiobookRepository) {
    suspend fun execute() = repository.clearAllData()
}
