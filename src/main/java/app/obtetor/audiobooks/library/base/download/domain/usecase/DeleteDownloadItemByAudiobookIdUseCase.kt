/*
 * Deletes the download entries tied to one audiobook id by delegating to the repository.
 */
package app.obtetor.audiobooks.library.base.download.domain.usecase

import app.obtetor.audiobooks.library.base.download.domain.repository.DownloadItemRepository

class DeleteDownloadItemByAudiobookIdUseCase(
    private val downloadItemRepository: DownloadItemRepository
) {
    /**
     * The Int from the repository is dropped, so callers get Unit and cannot see the result.
     */
    suspend fun execute(audiobookId: Int) {
        downloadItemRepository.deleteByAudiobookId(audiobookId)
    }
}
