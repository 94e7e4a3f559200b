/*
 * Checks the download queue through DownloadItemRepositoryImpl. Items are inserted, getNext hands
 * out the first one still stored, and deletes by chapter or audiobook id remove items until
 * getNext returns null. The DownloadDb singleton is taken when the test instance is built, then
 * closed and its INSTANCE field cleared after each test.
 */
package app.obtetor.audiobooks.library.base.download.data

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import app.obtetor.audiobooks.library.base.download.data.database.DownloadDb
import app.obtetor.audiobooks.library.base.download.data.repository.DownloadItemRepositoryImpl
import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadItemDomainModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The download queue in DownloadDb. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadDbTest {
    /**
     * JUnit builds a new test instance per test, and because closeDb clears INSTANCE, each test
     * gets a newly built database.
     */
    private val db = DownloadDb.getInstances(RuntimeEnvironment.getApplication())

    @After
    fun closeDb() {
        db.close()
        DownloadDb::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    private fun item(audiobookId: Int, chapterId: Int) =
        DownloadItemDomainModel(audiobookId, chapterId, "https://api.example/download-chapter/978/$chapterId.mp3", "$audiobookId-$chapterId.mp3")

    @Test
    fun queueHandsOutItemsUntilEmpty() = runBlocking {
        val queue = DownloadItemRepositoryImpl(db)
        listOf(item(7, 1), item(7, 2), item(8, 3)).forEach { queue.insert(it) }

        // A second item with chapter id 1 under another audiobook is rejected, so chapter id alone
        // must be unique in the queue.
        assertThrows(SQLiteConstraintException::class.java) { runBlocking { queue.insert(item(9, 1)) } }
        // Items come back in the order they were inserted.
        assertEquals(item(7, 1), queue.getNext())
        assertEquals(1, queue.deleteByChapterId(1))
        assertEquals(item(7, 2), queue.getNext())
        // Deleting audiobook 7 removes one row, chapter 2, because chapter 1 was already deleted.
        assertEquals(1, queue.deleteByAudiobookId(7))
        assertEquals(item(8, 3), queue.getNext())
        assertEquals(1, queue.deleteByAudiobookId(8))
        assertNull(queue.getNext())
    }
}
