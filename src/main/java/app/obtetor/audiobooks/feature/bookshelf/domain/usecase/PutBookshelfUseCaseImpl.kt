/*
 * Sends the reordered bookshelf list to the repository and maps each result it emits to a
 * PutBookshelfResult, one for one and in order. A repository Success becomes the data-free Success
 * object, and Error is the only outcome that keeps the repository's throwable.
 */
package app.obtetor.audiobooks.feature.bookshelf.domain.usecase

import app.obtetor.audiobooks.feature.bookshelf.domain.model.BookshelfOrderDomainModel
import app.obtetor.audiobooks.feature.bookshelf.domain.repository.BookshelfRepository
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class PutBookshelfUseCaseImpl(
    private val repository: BookshelfRepository,
) : PutBookshelfUseCase {
    override suspend fun putBookshelf(
        list: List<BookshelfOrderDomainModel>,
    ): Flow<PutBookshelfUseCase.PutBookshelfResult> =
        repository.updateBookshelfOrder(
            bookshelfOrderedList = list,
            ).map {
            // Unlike the read path, there is no empty case here: any repository Success, whatever
            // it holds, maps to Success, and each failure maps to the matching named failure.
            when (it) {
                is DomainResultRequired.Success -> PutBookshelfUseCase.PutBookshelfResult.Success
                is DomainResultRequired.Error -> PutBookshelfUseCase.PutBookshelfResult.Error(
                    throwable = it.throwable
                )
                is DomainResultRequired.TokenExpired -> PutBookshelfUseCase.PutBookshelfResult.TokenExpired
                is DomainResultRequired.NetworkException -> PutBookshelfUseCase.PutBookshelfResult.NetworkError
                is DomainResultRequired.TimeoutException -> PutBookshelfUseCase.PutBookshelfResult.TimeoutError
            }
        }

}
