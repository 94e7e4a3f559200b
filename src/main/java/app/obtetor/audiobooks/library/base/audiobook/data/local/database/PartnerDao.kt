/*
 * Room access for the partner table, keyed by id: rows are upserted, read singly or all together,
 * and removed one at a time or all at once.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.PartnerCache

@Dao
interface PartnerDao {
    /**
     * REPLACE overwrites a row that shares the key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(partnerCache: PartnerCache)

    @Delete
    suspend fun delete(partnerCache: PartnerCache)

    @Query("SELECT * FROM partner")
    suspend fun getAll(): List<PartnerCache>

    @Query("SELECT * FROM partner WHERE id = :id")
    suspend fun getById(id: Int): PartnerCache?

    @Query("DELETE FROM partner")
    suspend fun deleteAll(): Int
}
