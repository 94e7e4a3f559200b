/*
 * Stores one download entry by handing the domain model straight to the repository's insert,
 * adding no validation or mapping.
 */
package app.obtetor.audiobooks.library.base.download.domain.usecase

import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadItemDomainModel
import app.obtetor.audiobooks.library.base.download.domain.repository.DownloadItemRepository

class InsertDownloadItemUseCase(
    private val downloadItemRepository: DownloadItemRepository
) {
    /**
     * How duplicate ids are handled is left to the repository implementation.
     */
    suspend fun execute(downloadItemDomainModel: DownloadItemDomainModel) {
        downloadItemRepository.insert(downloadItemDomainModel)
    }
}
