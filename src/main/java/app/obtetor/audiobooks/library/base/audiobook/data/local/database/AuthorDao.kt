/*
 * Room access to author rows linked to an audiobook by audiobookId: insert with REPLACE, list by
 * audiobook, and delete either one audiobook's authors or every author.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AuthorCache

@Dao
interface AuthorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(authorCache: AuthorCache)

    @Query("SELECT * FROM author WHERE audiobookId = :audiobookId")
    suspend fun getAllByAudiobookId(audiobookId: Int): List<AuthorCache>

    /**
     * Returns how many rows were deleted, which is 0 when the audiobook has none.
     */
    @Query("DELETE FROM author WHERE audiobookId = :audiobookId")
    suspend fun deleteByAudiobookId(audiobookId: Int): Int

    @Query("DELETE FROM author")
    suspend fun deleteAll()
}
