/*
 * Converts each bookshelf result from the repository into the use case's own result type, and
 * splits a successful but empty list out as a separate Empty case. Each value the repository flow
 * emits maps to exactly one GetBookshelfResult, in the same order.
 */
package app.obtetor.audiobooks.feature.bookshelf.domain.usecase

import app.obtetor.audiobooks.feature.bookshelf.domain.repository.BookshelfRepository
import app.obtetor.audiobooks.feature.bookshelf.domain.usecase.GetBookshelfUseCase.GetBookshelfResult
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetBookshelfUseCaseImpl(
    private val repository: BookshelfRepository,
) : GetBookshelfUseCase {

    /**
     * The when is the lambda's value and has no else branch, so it must cover every
     * DomainResultRequired case; adding a repository case means adding a branch here before this
     * compiles.
     */
    override suspend fun getBookshelf(): Flow<GetBookshelfResult> =
        repository.getBookshelf().map { result ->
            when (result) {
                is DomainResultRequired.Success -> {
                    // An empty list becomes Empty instead of Success, so Success here only ever
                    // holds at least one item; for example, a repository Success with zero entries
                    // yields Empty.
                    if (result.result.isEmpty()) {
                        GetBookshelfResult.Empty
                    } else {
                        GetBookshelfResult.Success(result.result)
                    }
                }

                is DomainResultRequired.Error -> {
                    // Only Error keeps the underlying cause; the network, timeout and token cases
                    // become data-free objects.
                    GetBookshelfResult.Error(result.throwable)
                }

                is DomainResultRequired.NetworkException -> {
                    GetBookshelfResult.NetworkError
                }

                is DomainResultRequired.TimeoutException -> {
                    GetBookshelfResult.TimeoutError
                }

                is DomainResultRequired.TokenExpired -> {
                    GetBookshelfResult.TokenExpired
                }
            }
        }
}
