/*
 * Room queries for the queue of pending chapter downloads.
 */
package app.obtetor.audiobooks.library.base.download.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.obtetor.audiobooks.library.base.download.data.model.DownloadItemDataModel

@Dao
interface DownloadItemDao {
    /**
     * With the default ABORT strategy, inserting a chapterId that is already stored throws.
     */
    @Insert
    suspend fun insert(downloadItemDataModel: DownloadItemDataModel)

    /**
     * With no ORDER BY, the row returned is not defined. Returns null when the table is empty.
     */
    @Query("select * from download_items limit 1")
    suspend fun getNext() : DownloadItemDataModel?

    @Query("delete from download_items where audiobookId = :audiobookId")
    suspend fun deleteByAudiobookId(audiobookId: Int): Int

    /**
     * Returns the number of rows removed, 0 or 1 because chapterId is the key.
     */
    @Query("delete from download_items where chapterId = :chapterId")
    suspend fun deleteByChapterId(chapterId: Int): Int
}
