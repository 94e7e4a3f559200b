/*
 * Room access for the publisher row of an audiobook, with insert, a single lookup by audiobook id
 * and deletion per audiobook or of the whole table.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.PublisherCache

@Dao
interface PublisherDao {
    @Insert
    suspend fun insert(publisherCache: PublisherCache)

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM publisher WHERE audiobookId = :audiobookId")
    suspend fun getByAudiobookId(audiobookId: Int): PublisherCache?

    @Query("DELETE FROM publisher")
    suspend fun deleteAll()

    @Query("DELETE FROM publisher WHERE audiobookId = :audiobookId")
    suspend fun deleteByAudiobookId(audiobookId: Int): Int
}
