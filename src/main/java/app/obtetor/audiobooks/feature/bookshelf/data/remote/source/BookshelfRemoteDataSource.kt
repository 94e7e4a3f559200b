/*
 * Contract for the bookshelf's network side: fetching the shelf as remote models and sending a new
 * order built from domain models, each wrapped in DataResultRemote instead of throwing.
 */
package app.obtetor.audiobooks.feature.bookshelf.data.remote.source

import app.obtetor.audiobooks.feature.bookshelf.domain.model.BookshelfOrderDomainModel
import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote

interface BookshelfRemoteDataSource {
    suspend fun getBookshelf(): DataResultRemote<List<AudiobookRemoteModel>>
    suspend fun updateBookshelfOrder(
        bookshelfOrderedList: List<BookshelfOrderDomainModel>
    ): DataResultRemote<Any>
}
