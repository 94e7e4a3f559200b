package app.obtetor.audiobooks.feature.bookshelf.data.local.source

import app.obtetor.audiobooks.feature.bookshelf.data.local.model.BookshelfCache

/**
 * Synchronous cache access. Insert adds rows, so clear the cache before saving a fresh list.
 */
interface BookshelfCacheDataSource {

    /**
     * Load bookshelf data
     */
    fun getBookshelf(): List<BookshelfCache>

    /**
     * Save bookshelf data in cache db
     */
    fun insertBookshelf(bookshelfList: List<BookshelfCache>)

    /**
     * Delete all bookshelf data from cache db
     */
    fun deleteBookshelf()
}
