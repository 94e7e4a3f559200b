/*
 * Fetches the next download entry from the repository's getNext, taking no arguments and passing a
 * null result through unchanged.
 */
package app.obtetor.audiobooks.library.base.download.domain.usecase

import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadItemDomainModel
import app.obtetor.audiobooks.library.base.download.domain.repository.DownloadItemRepository

class GetDownloadItemByStatusUseCase(
    private val downloadItemRepository: DownloadItemRepository
) {
    suspend fun execute(): DownloadItemDomainModel? {
        return downloadItemRepository.getNext()
    }
}
