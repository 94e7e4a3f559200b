/*
 * Declares the storage contract behind the download use cases: add entries, delete them by
 * audiobook or chapter, clear everything, or fetch the next entry.
 */
package app.obtetor.audiobooks.library.base.download.domain.repository

import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadItemDomainModel

interface DownloadItemRepository {
    suspend fun insert(downloadItemDomainModel: DownloadItemDomainModel)
    /**
     * Both delete methods return an Int, which the use cases here discard.
     */
    suspend fun deleteByAudiobookId(audiobookId: Int): Int
    suspend fun deleteByChapterId(chapterId: Int): Int
    suspend fun clearAll()
    suspend fun getNext(): DownloadItemDomainModel?
}
