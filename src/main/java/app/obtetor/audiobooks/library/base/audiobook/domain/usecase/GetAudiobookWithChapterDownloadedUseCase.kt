/*
 * Returns the repository's list of downloaded audiobooks as it is; the explicit return type pins
 * execute to a non-null List, matching getDownloaded.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository

class GetAudiobookWithChapterDownloadedUseCase(
    private val audiobookRepository: AudiobookRepository,
) {
    suspend fun execute(): List<AudiobookDomainModel> {
        return audiobookRepository.getDownloaded()
    }
}
