/*
 * Removes download entries for one chapter id through the repository; the Int result of
 * deleteByChapterId is discarded.
 */
package app.obtetor.audiobooks.library.base.download.domain.usecase

import app.obtetor.audiobooks.library.base.download.domain.repository.DownloadItemRepository

class DeleteDownloadItemByChapterIdUseCase(
    private val downloadItemRepository: DownloadItemRepository
) {
    suspend fun execute(chapterId: Int) {
        downloadItemRepository.deleteByChapterId(chapterId)
    }
}
