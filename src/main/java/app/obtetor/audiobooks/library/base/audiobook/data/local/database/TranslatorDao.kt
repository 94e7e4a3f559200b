package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.TranslatorCache

@Dao
interface TranslatorDao {
    @Insert
    suspend fun insert(translatorCache: TranslatorCache)

    /**
     * Only rows typed 'translator' are returned from the shared table.
     */
    @Query("SELECT * FROM author_narrator_table WHERE type = 'translator' AND audiobookId = :audiobookId")
    suspend fun getAllByAudiobookId(audiobookId: Int): List<TranslatorCache>

    @Query("DELETE FROM author_narrator_table")
    suspend fun deleteAll()

    /**
     * Removes every credit row for the audiobook, narrators included, and returns the count
     * deleted.
     */
    @Query("DELETE FROM author_narrator_table WHERE audiobookId = :audiobookId")
    suspend fun deleteByAudiobookId(audiobookId: Int): Int
}
