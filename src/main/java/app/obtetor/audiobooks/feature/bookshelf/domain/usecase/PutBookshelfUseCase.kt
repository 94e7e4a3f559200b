/*
 * Declares how a new bookshelf order is saved: the caller gets a flow of outcomes that names each
 * failure kind separately, where Error carries the cause and the other failures carry no data.
 */
package app.obtetor.audiobooks.feature.bookshelf.domain.usecase

import app.obtetor.audiobooks.feature.bookshelf.domain.model.BookshelfOrderDomainModel
import kotlinx.coroutines.flow.Flow

interface PutBookshelfUseCase {
    suspend fun putBookshelf(list: List<BookshelfOrderDomainModel>, ): Flow<PutBookshelfResult>

    sealed class PutBookshelfResult {
        data class Error(val throwable: Throwable) : PutBookshelfResult()
        object Success : PutBookshelfResult()
        object NetworkError : PutBookshelfResult()
        object TimeoutError : PutBookshelfResult()
        object TokenExpired : PutBookshelfResult()
    }
}
