/*
 * Room access to audiobook_section: a bulk insert with REPLACE, which overwrites any row whose key
 * already exists, and a delete that empties the whole table.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookSectionCache

@Dao
interface AudiobookSectionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(list: List<AudiobookSectionCache>)

    @Query("DELETE FROM audiobook_section")
    suspend fun deleteAll()
}
