/*
 * Implements the remote contract on top of the Retrofit service and turns each call into a
 * DataResultRemote value. Thrown errors go through mapRemoteErrors. The reorder call also checks
 * the HTTP status itself, because its Response-returning endpoint does not throw on a non-2xx
 * reply.
 */
package app.obtetor.audiobooks.feature.bookshelf.data.remote.source

import app.obtetor.audiobooks.feature.bookshelf.data.remote.service.BookshelfRetrofitService
import app.obtetor.audiobooks.feature.bookshelf.domain.model.BookshelfOrderDomainModel
import app.obtetor.audiobooks.feature.bookshelf.domain.model.toDataModel
import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import app.obtetor.audiobooks.library.base.shared.data.model.mapRemoteErrors

class BookshelfRemoteDataSourceImpl(
    private val service: BookshelfRetrofitService
) : BookshelfRemoteDataSource {

    override suspend fun getBookshelf(): DataResultRemote<List<AudiobookRemoteModel>> {
        return try {
            val response = service.getBookshelf()
            DataResultRemote.Success(response)
        } catch (throwable: Throwable) {
            throwable.mapRemoteErrors()
        }
    }

    override suspend fun updateBookshelfOrder(
        bookshelfOrderedList: List<BookshelfOrderDomainModel>
    ): DataResultRemote<Any> {
        return try {
            val dataModel = bookshelfOrderedList.map { it.toDataModel() }
            val response = service.putBookshelfOrder(dataModel)

            if (response.isSuccessful) {
                // The server's reply body is discarded, and a fresh Any() only marks success, so
                // callers get nothing back from the server here.
                DataResultRemote.Success(Any())
            } else {
                // The raw error body text, or null when there is none, becomes the message of the
                // Throwable carried by Unknown.
                DataResultRemote.ErrorResponse.Unknown(Throwable(response.errorBody()?.string()))
            }
        } catch (throwable: Throwable) {
            throwable.mapRemoteErrors()
        }
    }
}
