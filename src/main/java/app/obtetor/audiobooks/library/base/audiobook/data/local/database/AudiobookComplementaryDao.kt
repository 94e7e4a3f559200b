/*
 * Room data access for audiobook_complementary rows, each tied to one audiobook by audiobookId.
 * Rows can be inserted, looked up by audiobookId, or deleted either as an entity or by
 * audiobookId.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookComplementaryCache

@Dao
interface AudiobookComplementaryDao {

    /**
     * There is no conflict strategy, so Room's default ABORT makes a clashing primary key throw.
     * The returned Long is the new row id.
     */
    @Insert
    suspend fun insert(audiobookComplementaryCache: AudiobookComplementaryCache): Long

    @Delete
    suspend fun delete(audiobookComplementaryCache: AudiobookComplementaryCache)

    /**
     * Returns null when no row matches. If several rows share the audiobookId, Room returns only
     * the first.
     */
    @Query("SELECT * FROM audiobook_complementary WHERE audiobookId = :audiobookId")
    suspend fun getComplementaryByAudiobookId(audiobookId: Int): AudiobookComplementaryCache?

    @Query("DELETE FROM audiobook_complementary WHERE audiobookId = :audiobookId")
    suspend fun deleteByAudiobookId(audiobookId: Int): Int
}
