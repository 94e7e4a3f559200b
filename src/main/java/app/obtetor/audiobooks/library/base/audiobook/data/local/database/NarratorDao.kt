package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.NarratorCache

@Dao
interface NarratorDao {
    @Insert
    suspend fun insert(narratorCache: NarratorCache)

    /**
     * Only rows typed 'narrator' are returned, although the table also holds other credit types.
     */
    @Query("SELECT * FROM author_narrator_table WHERE type = 'narrator' AND audiobookId = :audiobookId")
    suspend fun getAllByAudiobookId(audiobookId: Int): List<NarratorCache>

    @Query("DELETE FROM author_narrator_table")
    suspend fun deleteAll()

    /**
     * Deletes every row for the audiobook whatever its type, not just narrators. Returns the
     * number of rows removed.
     */
    @Query("DELETE FROM author_narrator_table WHERE audiobookId = :audiobookId")
    suspend fun deleteByAudiobookId(audiobookId: Int): Int
}
