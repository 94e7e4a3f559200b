package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookCache
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the audiobook table; the other tables hang off its id.
 */
@Dao
interface AudiobookDao {

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing, so
     * re-saving a fetched audiobook is allowed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(audiobookCache: AudiobookCache): Long

    @Delete
    suspend fun delete(audiobookCache: AudiobookCache)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(audiobookCache: AudiobookCache)

    @Query("SELECT * FROM audiobook WHERE id = :id")
    suspend fun getById(id: Int): AudiobookCache?

    @Query("SELECT * FROM audiobook WHERE localFileStatus = :localFileStatus ORDER BY purchasedAt DESC")
    fun getAllDownloaded(localFileStatus: Int = 2): Flow<List<AudiobookCache>>

    /**
     * The literal 2 matches the default localFileStatus of getAllDownloaded and getDownloaded;
     * change them together.
     */
    @Query("SELECT * FROM audiobook WHERE localFileStatus = 2 AND complementary IS NOT NULL")
    suspend fun getDownloadedComplementary(): List<AudiobookCache>

    /**
     * Both filters default to 2, so callers get downloaded rows of that file type unless they pass
     * other values.
     */
    @Query("SELECT * FROM audiobook WHERE localFileStatus = :localFileStatus AND complementary IS NOT NULL AND localFileType = :localFileType ORDER BY purchasedAt DESC")
    suspend fun getDownloaded(localFileStatus: Int = 2, localFileType: Int = 2): List<AudiobookCache>

    @Query("SELECT * FROM audiobook ORDER BY name ASC")
    suspend fun getAll(): List<AudiobookCache>

    @Query("DELETE FROM audiobook")
    suspend fun deleteAll(): Int

    @Query("SELECT * FROM audiobook WHERE sectionType = :section")
    suspend fun getBySection(section: Int): List<AudiobookCache>

    /**
     * Reads a single column, so the mapped value comes only from isInstantTrade.
     */
    @Query("SELECT isInstantTrade FROM audiobook WHERE id = :id")
    suspend fun verifyInstantTrade(id: Int): Boolean

    @Query("""
        UPDATE audiobook
        SET isInstantTrade = :isInstantTrade
        WHERE id = :id
    """)
    /**
     * Returns the number of rows changed, 0 when no audiobook has this id.
     */
    suspend fun updateInstantTrade(id: Int, isInstantTrade: Boolean): Int

}
