/*
 * Adapts the download item DAO of DownloadDb to the domain repository, converting between data and
 * domain models at this boundary. Each method fetches the DAO on every call and delegates one
 * operation, so the class keeps no state beyond the database handle.
 */
package app.obtetor.audiobooks.library.base.download.data.repository

import app.obtetor.audiobooks.library.base.download.data.database.DownloadDb
import app.obtetor.audiobooks.library.base.download.data.model.toDomain
import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadItemDomainModel
import app.obtetor.audiobooks.library.base.download.domain.domain.toData
import app.obtetor.audiobooks.library.base.download.domain.repository.DownloadItemRepository

class DownloadItemRepositoryImpl(
    private val downloadDb: DownloadDb
) : DownloadItemRepository {

    override suspend fun getNext(): DownloadItemDomainModel? {
        // A missing row comes back as null through the safe call, so callers see no next item
        // instead of an exception.
        return downloadDb.downloadItemDao().getNext()?.toDomain()
    }

    override suspend fun insert(downloadItemDomainModel: DownloadItemDomainModel) {
        downloadDb.downloadItemDao().insert(downloadItemDomainModel.toData())
    }

    override suspend fun deleteByChapterId(chapterId: Int): Int {
        // Returns the DAO's count of deleted rows; zero means nothing matched.
        return downloadDb.downloadItemDao().deleteByChapterId(chapterId)
    }

    override suspend fun deleteByAudiobookId(audiobookId: Int): Int {
        return downloadDb.downloadItemDao().deleteByAudiobookId(audiobookId)
    }

    override suspend fun clearAll() {
        // Empties every table of DownloadDb through clearAllTables, not only the download items.
        return downloadDb.clearAllTables()
    }
}
