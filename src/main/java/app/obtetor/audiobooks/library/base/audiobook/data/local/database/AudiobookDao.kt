/*
 * Room queries over the audiobook table, some joined with chapter, audiobook_complementary or
 * audiobook_section to pick audiobooks by the rows they own. Each join ends in GROUP BY a.id, so
 * an audiobook with many matching rows appears once. Only getAllDownloaded returns a Flow, which
 * Room re-runs when the queried tables change. The other queries are one-shot suspend calls.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookCache
import kotlinx.coroutines.flow.Flow

@Dao
interface AudiobookDao {

    /**
     * REPLACE makes an insert with an existing id delete the old row and write the new one. The
     * returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(audiobookCache: AudiobookCache): Long

    @Delete
    suspend fun delete(audiobookCache: AudiobookCache)

    @Update
    suspend fun update(audiobookCache: AudiobookCache)

    /**
     * Returns null when no audiobook has this id.
     */
    @Query("SELECT * FROM audiobook WHERE id = :id")
    suspend fun getById(id: Int): AudiobookCache?

    @Query("SELECT a.* FROM AUDIOBOOK a INNER JOIN CHAPTER c ON a.id = c.audiobookId WHERE c.localFileStatus = :localFileStatus GROUP BY a.id")
    fun getAllDownloaded(localFileStatus: Int = 2): Flow<List<AudiobookCache>>

    /**
     * Audiobooks that have at least one row in audiobook_complementary.
     */
    @Query("SELECT a.* FROM AUDIOBOOK a INNER JOIN AUDIOBOOK_COMPLEMENTARY c ON a.id = c.audiobookId GROUP BY a.id")
    suspend fun getDownloadedComplementary(): List<AudiobookCache>

    /**
     * Same as getAllDownloaded but also filters on localFileType. Both parameters default to 2.
     */
    @Query("SELECT a.* FROM AUDIOBOOK a INNER JOIN CHAPTER c ON a.id = c.audiobookId WHERE c.localFileStatus = :localFileStatus AND c.localFileType = :localFileType GROUP BY a.id")
    suspend fun getDownloaded(localFileStatus: Int = 2, localFileType: Int = 2): List<AudiobookCache>

    @Query("SELECT * FROM AUDIOBOOK")
    suspend fun getAll(): List<AudiobookCache>

    @Query("DELETE FROM audiobook")
    suspend fun deleteAll(): Int

    /**
     * Results come newest modificationDate first.
     */
    @Query("SELECT a.* FROM AUDIOBOOK a INNER JOIN AUDIOBOOK_SECTION c ON a.id = c.audiobookId WHERE c.section = :section GROUP BY a.id ORDER BY a.modificationDate DESC")
    suspend fun getBySection(section: Int): List<AudiobookCache>

    @Query("SELECT isInstantTrade FROM audiobook WHERE id = :id")
    suspend fun verifyInstantTrade(id: Int): Boolean

    /**
     * Returns the number of rows changed, which is 0 when no audiobook has this id.
     */
    @Query("""
        UPDATE audiobook
        SET isInstantTrade = :isInstantTrade
        WHERE id = :id
    """)
    suspend fun updateInstantTrade(id: Int, isInstantTrade: Boolean): Int

}
