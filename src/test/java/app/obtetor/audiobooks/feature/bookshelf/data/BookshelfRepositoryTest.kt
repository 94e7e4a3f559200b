/*
 * Checks that BookshelfRepositoryImpl answers a remote timeout with a TimeoutException result,
 * both when loading the shelf and when saving its order. The remote fake times out on every call,
 * while the cache fake reads as empty and throws on any write. A timeout that led to an insert or
 * delete would therefore fail the test. Each flow is collected to a list, which must contain
 * exactly that one result.
 */
package app.obtetor.audiobooks.feature.bookshelf.data

import app.obtetor.audiobooks.feature.bookshelf.data.local.model.BookshelfCache
import app.obtetor.audiobooks.feature.bookshelf.data.local.source.BookshelfCacheDataSource
import app.obtetor.audiobooks.feature.bookshelf.data.remote.source.BookshelfRemoteDataSource
import app.obtetor.audiobooks.feature.bookshelf.data.repository.BookshelfRepositoryImpl
import app.obtetor.audiobooks.feature.bookshelf.domain.model.BookshelfOrderDomainModel
import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel
import app.obtetor.audiobooks.library.base.shared.data.model.DataResultRemote
import app.obtetor.audiobooks.library.base.shared.domain.model.DomainResultRequired
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.SocketTimeoutException

/** A timed-out call must still end the screen's loading: the repository answers it instead of staying silent. */
class BookshelfRepositoryTest {
    /**
     * Both remote calls answer with a TimeoutError result instead of throwing.
     */
    private val timedOut = object : BookshelfRemoteDataSource {
        override suspend fun getBookshelf() = DataResultRemote.ErrorResponse.TimeoutError(SocketTimeoutException())
        override suspend fun updateBookshelfOrder(bookshelfOrderedList: List<BookshelfOrderDomainModel>) =
            DataResultRemote.ErrorResponse.TimeoutError(SocketTimeoutException())
    }
    /**
     * Reads find no cached books; insert and delete throw, so any cache write on the timeout path
     * fails the test.
     */
    private val noCache = object : BookshelfCacheDataSource {
        override fun getBookshelf() = emptyList<BookshelfCache>()
        override fun insertBookshelf(bookshelfList: List<BookshelfCache>) = error("nothing to cache")
        override fun deleteBookshelf() = error("nothing to cache")
    }

    @Test
    fun timeoutsAreAnswered() = runBlocking {
        // The cache source is passed first and the remote source second.
        val repository = BookshelfRepositoryImpl(noCache, timedOut)
        // toList collects until the flow completes, so a flow that never ended would hang here; a
        // single element means no other value was emitted before the timeout result.
        assertEquals(listOf(DomainResultRequired.TimeoutException), repository.getBookshelf().toList())
        // The order update is given a one-entry list and must end the same way, with only the
        // timeout result.
        assertEquals(
            listOf(DomainResultRequired.TimeoutException),
            repository.updateBookshelfOrder(listOf(BookshelfOrderDomainModel(1, false, 0))).toList()
        )
    }
}
