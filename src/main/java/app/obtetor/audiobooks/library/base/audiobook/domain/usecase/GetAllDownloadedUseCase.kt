/*
 * Returns the repository's Flow of downloaded audiobooks unchanged; execute does not suspend, so
 * it can be called outside a coroutine.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository

class GetAllDownloadedUseCase(private val audiobookRepository: AudiobookRepository) {
    fun execute() = audiobookRepository.getAllDownloaded()
}
