/*
 * Declares Room access to the bookshelf table: read every row, insert a batch, or clear the table.
 * All three are blocking calls.
 */
package app.obtetor.audiobooks.feature.bookshelf.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.obtetor.audiobooks.feature.bookshelf.data.local.database.BookshelfConstants.DELETE_BOOKSHELF
import app.obtetor.audiobooks.feature.bookshelf.data.local.database.BookshelfConstants.QUERY_BOOKSHELF
import app.obtetor.audiobooks.feature.bookshelf.data.local.model.BookshelfCache

@Dao
interface BookshelfDao {

    @Query(QUERY_BOOKSHELF)
    fun getBookshelf(): List<BookshelfCache>

    /**
     * REPLACE overwrites a row whose primary key already exists instead of failing the batch. Rows
     * whose key is 0 get a generated id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBookshelf(bookshelfList: List<BookshelfCache>)

    @Query(DELETE_BOOKSHELF)
    fun deleteAll()
}
