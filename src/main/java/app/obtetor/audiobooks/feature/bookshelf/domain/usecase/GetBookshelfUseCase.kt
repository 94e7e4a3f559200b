/*
 * Use-case contract that streams bookshelf load outcomes as a sealed result, so callers can match
 * each case exhaustively.
 */
package app.obtetor.audiobooks.feature.bookshelf.domain.usecase

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

import kotlinx.coroutines.flow.Flow

interface GetBookshelfUseCase {
    suspend fun getBookshelf(): Flow<GetBookshelfResult>

    sealed class GetBookshelfResult {
        data class Success(val bookshelfList: List<AudiobookDomainModel>) : GetBookshelfResult()
        // The object cases carry no data and compare by identity; only Success and Error carry
        // values.
        object Empty : GetBookshelfResult()
        object NetworkError : GetBookshelfResult()
        object TimeoutError : GetBookshelfResult()
        object TokenExpired : GetBookshelfResult()
        data class Error(val throwable: Throwable) : GetBookshelfResult()
    }
}
