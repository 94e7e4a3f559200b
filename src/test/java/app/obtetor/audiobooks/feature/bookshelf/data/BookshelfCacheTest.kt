/*
 * Stores a bookshelf in the Room database through the cache data source and reads it back,
 * checking that mapping to cache rows and back keeps every field. One book has the publisher and
 * all lists filled and the other leaves them out, so both cases go through the columns that hold
 * them as JSON text. Deleting afterwards must leave an empty read.
 */
package app.obtetor.audiobooks.feature.bookshelf.data

import android.app.Application
import app.obtetor.audiobooks.feature.bookshelf.data.local.database.BookshelfDatabase
import app.obtetor.audiobooks.feature.bookshelf.data.local.mapper.BookshelfCacheMapper
import app.obtetor.audiobooks.feature.bookshelf.data.local.source.BookshelfCacheDataSourceImpl
import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel
import app.obtetor.audiobooks.library.base.audiobook.data.remote.ChapterRemote
import app.obtetor.audiobooks.library.base.audiobook.data.remote.IdTitleRemote
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The offline bookshelf copy in BookshelfDatabase, lists and publisher stored as JSON text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookshelfCacheTest {
    /**
     * The database comes from a singleton getter, so each test class instance shares whatever
     * instance it holds.
     */
    private val db = BookshelfDatabase.getInstances(RuntimeEnvironment.getApplication())

    @After
    fun closeDb() {
        db.close()
        // Closing alone would leave the closed instance cached; clearing the private static
        // INSTANCE by reflection makes the next getInstances build a fresh database.
        BookshelfDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun bookshelfIsCachedAndReadBack() {
        val cache = BookshelfCacheDataSourceImpl(db.bookshelfDao())
        val full = AudiobookRemoteModel(
            id = 7, title = "Dom Casmurro", bookshelfOrder = 1, isHidden = false, totalProgress = 12.5f,
            publisher = IdTitleRemote(1, "Garnier"),
            chapters = listOf(ChapterRemote(id = 1, fileName = "c1.mp3", displayOrder = 1, durationInMs = 60_000)),
            genres = listOf(IdTitleRemote(3, "Romance")),
            authors = listOf(IdTitleRemote(10, "Machado de Assis")),
        )
        // The bookshelf answer may leave out the publisher and the lists.
        val bare = AudiobookRemoteModel(id = 8, title = "Other", isHidden = true)

        // Writing through BookshelfCacheMapper and reading back through it covers both directions
        // of the mapping.
        cache.insertBookshelf(BookshelfCacheMapper.mapBookshelfToCache(listOf(full, bare)))

        // The read list must equal the input, so the bare book must come back with the same
        // defaults it went in with, and the full book with its lists and publisher intact.
        assertEquals(listOf(full, bare), BookshelfCacheMapper.map(cache.getBookshelf()))
        cache.deleteBookshelf()
        // After deleteBookshelf the read gives an empty list rather than failing.
        assertEquals(emptyList<Any>(), cache.getBookshelf())
    }
}
