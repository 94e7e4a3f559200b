/*
 * Room access for translator rows per audiobook, with the same queries as the narrator access but
 * overwriting on a key conflict rather than aborting.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.TranslatorCache

@Dao
interface TranslatorDao {
    /**
     * A row whose key already exists is replaced, so repeating an insert does not throw.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(translatorCache: TranslatorCache)

    /**
     * SQLite ignores case in table names, so the upper-case name here is accepted.
     */
    @Query("SELECT * FROM TRANSLATOR WHERE audiobookId = :audiobookId")
    suspend fun getAllByAudiobookId(audiobookId: Int): List<TranslatorCache>

    @Query("DELETE FROM TRANSLATOR")
    suspend fun deleteAll()

    /**
     * Removes every translator row for the audiobook and returns the count deleted.
     */
    @Query("DELETE FROM TRANSLATOR WHERE audiobookId = :audiobookId")
    suspend fun deleteByAudiobookId(audiobookId: Int): Int
}
