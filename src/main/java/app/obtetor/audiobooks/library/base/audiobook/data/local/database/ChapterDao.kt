/*
 * Room queries on the chapter table, whose rows are keyed by the pair (id, audiobookId), so each
 * single-row update and lookup takes both values. Callers write chapters with insert or update,
 * change the local file status or size one column at a time, and read chapters back filtered by
 * audiobookId, localFileStatus and localFileType, ordered by displayOrder. Status and type default
 * to 2 in most reads. The one Flow query re-emits whenever Room sees the chapter table change; the
 * other reads are one-shot.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.ChapterCache
import kotlinx.coroutines.flow.Flow

@Dao
interface ChapterDao {

    /**
     * REPLACE: inserting an existing (id, audiobookId) pair overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(chapterCache: ChapterCache)

    @Delete
    suspend fun delete(chapterCache: ChapterCache)

    @Update
    suspend fun update(chapterCache: ChapterCache)

    /**
     * Returns the rows changed: 1 when the (audiobookId, id) pair exists, otherwise 0.
     */
    @Query("UPDATE CHAPTER SET localFileStatus = :localFileStatus  WHERE audiobookId = :audiobookId AND id = :id")
    suspend fun updateLocalFileStatus(audiobookId: Int, id: Int, localFileStatus: Int): Int

    @Query("UPDATE chapter SET localFileSize = :localFileSize WHERE id = :id AND audiobookId = :audiobookId")
    suspend fun updateLocalFileSize(audiobookId: Int, id: Int, localFileSize: Long): Int

    /**
     * Sets the status on every chapter of the audiobook at once and returns how many chapters
     * changed.
     */
    @Query("UPDATE chapter SET localFileStatus = :localFileStatus WHERE audiobookId = :audiobookId")
    suspend fun updateLocalFileStatusByAudiobookId(audiobookId: Int, localFileStatus: Int): Int

    /**
     * Unlike getAllDownloadedByAudiobookId, this query also filters on localFileType.
     */
    @Query("SELECT * FROM chapter where localFileStatus = :localFileStatus AND audiobookId = :audiobookId AND localFileType = :localFileType ORDER BY displayOrder ASC")
    suspend fun getDownloadedByAudiobookId(audiobookId: Int, localFileStatus: Int = 2, localFileType: Int = 2): List<ChapterCache>

    @Query("SELECT * FROM chapter where localFileStatus = :localFileStatus AND audiobookId = :audiobookId ORDER BY displayOrder ASC")
    suspend fun getAllDownloadedByAudiobookIdWithoutFlow(audiobookId: Int, localFileStatus: Int = 2): List<ChapterCache>

    @Query("SELECT * FROM chapter where localFileStatus = :localFileStatus AND audiobookId = :audiobookId ORDER BY displayOrder ASC")
    fun getAllDownloadedByAudiobookId(audiobookId: Int, localFileStatus: Int = 2): Flow<List<ChapterCache>>

    /**
     * Filters only on type, so chapters with any localFileStatus are returned.
     */
    @Query("SELECT * FROM chapter where audiobookId = :audiobookId AND localFileType = :localFileType ORDER BY displayOrder ASC")
    suspend fun getAllByAudiobookId(audiobookId: Int, localFileType: Int = 2): List<ChapterCache>

    /**
     * Returns null when no chapter has this (audiobookId, id) pair.
     */
    @Query("SELECT * FROM CHAPTER WHERE id = :id AND audiobookId = :audiobookId LIMIT 1")
    suspend fun getById(audiobookId: Int, id: Int): ChapterCache?

    @Query("SELECT * FROM chapter")
    suspend fun getAll(): List<ChapterCache>

    /**
     * Removes every chapter of one audiobook and returns how many were removed.
     */
    @Query("DELETE FROM chapter where audiobookId = :audiobookId")
    suspend fun deleteByAudiobookId(audiobookId: Int): Int

    /**
     * Picks the most recently modified chapter with some progress. localFileType has no default
     * here, unlike the other queries.
     */
    @Query("SELECT * FROM CHAPTER WHERE audiobookId = :audiobookId AND localFileType = :localFileType AND localFileStatus = :localFileStatus AND progress > 0 ORDER BY modificationDate DESC LIMIT 1")
    suspend fun getLastListenedByAudiobookId(audiobookId: Int, localFileType: Int, localFileStatus: Int = 2): ChapterCache?

    @Query("SELECT SUM(progress) as totalProgress FROM CHAPTER WHERE audiobookId = :audiobookId AND localFileType = :localFileType")
    suspend fun getProgressByAudiobookId(audiobookId: Int, localFileType: Int = 2): Long?

    @Query("DELETE FROM chapter")
    suspend fun deleteAll()
}
