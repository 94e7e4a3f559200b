/*
 * Implements the cache data source by forwarding each call straight to the injected DAO, so every
 * call runs synchronously on the caller's thread with no mapping added.
 */
package app.obtetor.audiobooks.feature.bookshelf.data.local.source

import app.obtetor.audiobooks.feature.bookshelf.data.local.database.BookshelfDao
import app.obtetor.audiobooks.feature.bookshelf.data.local.model.BookshelfCache

class BookshelfCacheDataSourceImpl(private val bookshelfDao: BookshelfDao) : BookshelfCacheDataSource {

    override fun getBookshelf(): List<BookshelfCache> {
        return bookshelfDao.getBookshelf()
    }

    override fun insertBookshelf(bookshelfList: List<BookshelfCache>) {
        bookshelfDao.insertBookshelf(bookshelfList)
    }

    override fun deleteBookshelf() {
        bookshelfDao.deleteAll()
    }

}
