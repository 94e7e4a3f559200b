/*
 * Combines the remote bookshelf with a local cache and translates data-layer results into
 * DomainResultRequired. A bookshelf load asks the server first. A success overwrites the cache and
 * is then emitted, a network failure emits whatever the cache holds, and other failures pass
 * through unchanged. Reordering only talks to the server and does not touch the cache in this
 * class.
 */
package app.obtetor.audiobooks.feature.bookshelf.data.repository

import app.obtetor.audiobooks.feature.bookshelf.data.local.mapper.BookshelfCacheMapper
import app.obtetor.audiobooks.feature.bookshelf.data.local.source.BookshelfCacheDataSource
import app.obtetor.audiobooks.feature.bookshelf.data.remote.source.BookshelfRemoteDataSource
import app.obtetor.audiobooks.feature.bookshelf.domain.model.BookshelfOrderDomainModel
import app.obtetor.audiobooks.feature.bookshelf.domain.repository.BookshelfRepository
import app.obtetor.audiobooks.library.base.audiobook.data.remote.toDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.toDataModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BookshelfRepositoryImpl(
    private val cacheDataSource: BookshelfCacheDataSource,
    private val remoteDataSource: BookshelfRemoteDataSource
) : BookshelfRepository {

    /**
     * The flow emits exactly once: the remote result, or the cache when offline.
     */
    override suspend fun getBookshelf(): Flow<DomainResultRequired<List<AudiobookDomainModel>>> = flow {
        // flow {} is cold, so the remote call runs each time the flow is collected; calling
        // getBookshelf alone fetches nothing.
        when (val remote = getRemoteBookshelf()) {
            is DomainResultRequired.Success -> {
                // The cache is rewritten before emitting, so a collector that reads the cache
                // after receiving Success sees the fresh list.
                addBookshelf(remote.result)
                emit(remote)
            }
            is DomainResultRequired.NetworkException -> {
                // Offline: fall back to the cached bookshelf
                val cache = getCacheBookshelf()
                // An empty cache still yields Success with an empty list, so being offline with no
                // saved shelf looks like an empty bookshelf rather than an error.
                emit(cache)
            }
            is DomainResultRequired.TokenExpired -> { emit(remote) }
            is DomainResultRequired.Error -> { emit(remote) }
            is DomainResultRequired.TimeoutException -> { emit(remote) }
        }
    }

    /**
     * Unlike getBookshelf, this has no cache fallback: a NetworkError is emitted as
     * NetworkException, and the new order is not stored locally.
     */
    override suspend fun updateBookshelfOrder(bookshelfOrderedList: List<BookshelfOrderDomainModel>): Flow<DomainResultRequired<Any>> = flow {
        val response = remoteDataSource.updateBookshelfOrder(bookshelfOrderedList)

        // Each variant maps to one emission.
        when (response) {
            is DataResultRemote.ErrorResponse.Unknown -> { emit(DomainResultRequired.Error(response.throwable)) }
            is DataResultRemote.ErrorResponse.NetworkError -> { emit(DomainResultRequired.NetworkException) }
            is DataResultRemote.Success -> { emit(DomainResultRequired.Success(response.response)) }
            is DataResultRemote.ErrorResponse.TokenExpired -> { emit(DomainResultRequired.TokenExpired) }
            is DataResultRemote.ErrorResponse.TimeoutError -> { emit(DomainResultRequired.TimeoutException) }
        }
    }

    override suspend fun addBookshelf(bookshelfList: List<AudiobookDomainModel>) {
        // Deleting first makes the cache a replacement, not a merge, so books missing from the new
        // list do not survive. An empty list leaves the cache empty.
        cacheDataSource.deleteBookshelf()
        cacheDataSource.insertBookshelf(
            BookshelfCacheMapper.mapBookshelfToCache(
                bookshelfList.map { it.toDataModel() }
            )
        )
    }

    private suspend fun getRemoteBookshelf(): DomainResultRequired<List<AudiobookDomainModel>> {
        return when (val remote = remoteDataSource.getBookshelf()) {
            is DataResultRemote.Success -> {
                DomainResultRequired.Success(remote.response.map { it.toDomainModel() })
            }
            is DataResultRemote.ErrorResponse.Unknown -> {
                DomainResultRequired.Error(remote.throwable)
            }
            is DataResultRemote.ErrorResponse.TokenExpired -> {
                DomainResultRequired.TokenExpired
            }
            is DataResultRemote.ErrorResponse.NetworkError -> {
                DomainResultRequired.NetworkException
            }
            is DataResultRemote.ErrorResponse.TimeoutError -> {
                DomainResultRequired.TimeoutException
            }
        }
    }

    private fun getCacheBookshelf(): DomainResultRequired<List<AudiobookDomainModel>> {
        val cache = cacheDataSource.getBookshelf()
        return if (cache.isNotEmpty()) {
            DomainResultRequired.Success(
                BookshelfCacheMapper.map(cache).map { it.toDomainModel() }
            )
        } else {
            DomainResultRequired.Success(emptyList())
        }
    }
}
