/*
 * Room access to genre rows linked to an audiobook by audiobookId: insert with REPLACE, list by
 * audiobook, and delete either one audiobook's genres or every genre.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.GenreCache

@Dao
interface GenreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(genreCache: GenreCache)

    @Query("SELECT * FROM genre WHERE audiobookId = :audiobookId")
    suspend fun getAllByAudiobookId(audiobookId: Int): List<GenreCache>

    /**
     * Returns how many rows were deleted, which is 0 when the audiobook has none.
     */
    @Query("DELETE FROM genre WHERE audiobookId = :audiobookId")
    suspend fun deleteByAudiobookId(audiobookId: Int): Int

    @Query("DELETE FROM genre")
    suspend fun deleteAll()
}
