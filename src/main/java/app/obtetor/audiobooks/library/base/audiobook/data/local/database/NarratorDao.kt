/*
 * Room access for narrator rows tied to an audiobook: rows are inserted one by one, listed per
 * audiobook id, and deleted per audiobook or all at once.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.NarratorCache

@Dao
interface NarratorDao {
    /**
     * No conflict strategy is set, so Room's default abort applies and an insert whose key already
     * exists throws.
     */
    @Insert
    suspend fun insert(narratorCache: NarratorCache)

    /**
     * Returns an empty list when no row matches.
     */
    @Query("SELECT * FROM narrator WHERE audiobookId = :audiobookId")
    suspend fun getAllByAudiobookId(audiobookId: Int): List<NarratorCache>

    @Query("DELETE FROM narrator")
    suspend fun deleteAll()

    /**
     * Deletes every narrator row for the audiobook. Returns the number of rows removed.
     */
    @Query("DELETE FROM narrator WHERE audiobookId = :audiobookId")
    suspend fun deleteByAudiobookId(audiobookId: Int): Int
}
