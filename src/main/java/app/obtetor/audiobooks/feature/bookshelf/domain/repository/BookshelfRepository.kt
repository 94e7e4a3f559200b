/*
 * Contract for the bookshelf store: it saves audiobooks, reads them back, and rewrites their
 * order.
 */
package app.obtetor.audiobooks.feature.bookshelf.domain.repository

import app.obtetor.audiobooks.feature.bookshelf.domain.model.BookshelfOrderDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired

import kotlinx.coroutines.flow.Flow

interface BookshelfRepository {
    suspend fun addBookshelf(bookshelfList: List<AudiobookDomainModel>)
    /**
     * Reads and order updates come back as Flows of DomainResultRequired, so callers collect them
     * instead of getting a single value.
     */
    suspend fun getBookshelf(): Flow<DomainResultRequired<List<AudiobookDomainModel>>>
    /**
     * Takes the whole reordered list in one call; the Any payload tells callers nothing specific.
     */
    suspend fun updateBookshelfOrder(bookshelfOrderedList: List<BookshelfOrderDomainModel>): Flow<DomainResultRequired<Any>>
}
