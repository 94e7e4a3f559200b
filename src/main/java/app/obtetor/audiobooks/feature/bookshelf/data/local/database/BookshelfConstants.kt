/*
 * Holds the SQL used by the bookshelf DAO; both statements name the same table the entity
 * declares.
 */
package app.obtetor.audiobooks.feature.bookshelf.data.local.database

object BookshelfConstants {

    private const val TABLE_BOOKSHELF = "bookshelf"

    const val QUERY_BOOKSHELF = "SELECT * FROM $TABLE_BOOKSHELF"
    const val DELETE_BOOKSHELF = "DELETE FROM $TABLE_BOOKSHELF"
}
