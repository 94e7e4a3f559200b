/*
 * Exercises the audiobook Room database on Robolectric's SQLite through the sync, audiobook and
 * chapter repositories and through the DAOs directly. getInstances returns one shared instance
 * within a test. After each test that instance is closed and its INSTANCE field cleared by
 * reflection, so the next test builds a new one; this lets the migration test write a raw file
 * first and have Room open it. The tests cover sync writes and pruning, chapter progress and
 * download state, migration from a hand-written version 6 schema, and the partner table's popup
 * columns.
 */
package app.obtetor.audiobooks.library.base.audiobook.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.obtetor.audiobooks.library.base.audiobook.data.local.database.AudiobookDb
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.NarratorCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.PartnerCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.toDomainModel
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.TranslatorCache
import app.obtetor.audiobooks.library.base.audiobook.data.repository.AudiobookRepositoryImpl
import app.obtetor.audiobooks.library.base.audiobook.data.repository.AudiobookSyncRepositoryImpl
import app.obtetor.audiobooks.library.base.audiobook.data.repository.ChapterRepositoryImpl
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookSectionDomainModel.Companion.BEST_SELLERS_SECTION
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookSectionDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookSectionDomainModel.Companion.RECOMMENDED_SECTION
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel
import app.obtetor.audiobooks.library.base.partner.data.model.PartnerPopupResponseDataModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The audiobook database (schema 10, checked-in and room-compiler impls) through its repositories. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudiobookDbTest {
    /**
     * The Robolectric application, used both to open the database and to locate its file for the
     * migration test.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The two chapters have displayOrder opposite to their ids, so the read-back order shows
     * whether chapters are sorted by displayOrder rather than by id.
     */
    private val book = AudiobookDomainModel(
        id = 7, title = "Dom Casmurro", durationInMs = 3_600_000, isbn = "9788535910667", planId = 2,
        publisher = IdTitleDomainModel(1, "Garnier"),
        chapters = listOf(
            ChapterDomainModel(id = 1, audiobookId = 7, remoteFileName = "c1.mp3", displayOrder = 2, title = "II", progress = 0, durationInMs = 60_000),
            ChapterDomainModel(id = 2, audiobookId = 7, remoteFileName = "c2.mp3", displayOrder = 1, title = "I", progress = 0, durationInMs = 90_000),
        ),
        authors = listOf(IdTitleDomainModel(10, "Machado de Assis")),
        genres = listOf(IdTitleDomainModel(3, "Romance"), IdTitleDomainModel(4, "Classic")),
    )

    /**
     * Repeated calls within a test reach the same instance until closeDb resets it.
     */
    private fun openDb() = AudiobookDb.getInstances(context)

    @After
    fun closeDb() {
        // Closing comes before clearing INSTANCE, and clearing makes the next getInstances build a
        // new database instead of handing back this closed one.
        openDb().close()
        AudiobookDb::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun syncStoresBookWithChaptersAuthorsGenresAndSectionsReadBackBySection() = runBlocking {
        val db = openDb()
        // Sections put book 7 in best sellers and book 8 in recommended; book 8 has nothing but an
        // id and a title.
        AudiobookSyncRepositoryImpl(db).sync(
            listOf(book, AudiobookDomainModel(id = 8, title = "Other")),
            listOf(AudiobookSectionDomainModel(7, BEST_SELLERS_SECTION), AudiobookSectionDomainModel(8, RECOMMENDED_SECTION)),
        )

        // Only book 7 belongs to the best sellers section.
        assertEquals(listOf(7), db.audiobookDao().getBySection(BEST_SELLERS_SECTION).map { it.id })
        val read = AudiobookRepositoryImpl(db).getById(7)!!
        assertEquals(3_600_000L, read.durationInMs)
        // Chapter id 2 (displayOrder 1, title I) comes before id 1 (displayOrder 2, title II). The
        // local name is built as audiobookId-chapterId.mp3, so it reads 7-2.mp3 and 7-1.mp3, not
        // the remote names c2.mp3 and c1.mp3.
        assertEquals(listOf("I" to "7-2.mp3", "II" to "7-1.mp3"), read.chapters!!.map { it.title to it.localFileName })
        assertEquals(listOf("Machado de Assis"), read.authors!!.map { it.title })
        // Genres come back in the order they were synced.
        assertEquals(listOf("Romance", "Classic"), read.genres!!.map { it.title })
        assertEquals("Garnier", read.publisher?.title)

        // A later sync without the book deletes it, and the foreign key takes its chapters along.
        AudiobookSyncRepositoryImpl(db).sync(listOf(AudiobookDomainModel(id = 8, title = "Other")), null)
        assertNull(db.audiobookDao().getById(7))
        assertEquals(emptyList<Any>(), db.chapterDao().getAllByAudiobookId(7))
        // The second sync passes null sections, and no best-seller row is left, since book 7's
        // section row referenced the deleted book.
        assertEquals(emptyList<Any>(), db.audiobookDao().getBySection(BEST_SELLERS_SECTION))
    }

    @Test
    fun chapterProgressAndLocalFileStatusAreStored() = runBlocking {
        val db = openDb()
        // An empty section list is enough here; this sync only puts book 7 and its two chapters in
        // place.
        AudiobookSyncRepositoryImpl(db).sync(listOf(book), emptyList())
        val chapters = ChapterRepositoryImpl(db)

        // Each update returns its affected row count, and 1 shows the row for audiobook 7, chapter
        // 1 was found.
        assertEquals(1, chapters.updateLocalFileStatus(audiobookId = 7, id = 1, localFileStatus = 2))
        assertEquals(1, chapters.updateLocalFileSize(audiobookId = 7, id = 1, localFileSize = 1234))
        // Records 30_000 ms listened on chapter 1 without marking it finished.
        chapters.updateProgress(audiobookId = 7, chapterId = 1, listenedPosition = 30_000, isFinish = false)

        val downloaded = chapters.getDownloadedByAudiobookId(7)
        // Chapter 1, whose status was set to 2, is the only chapter returned, carrying the size
        // and position written above.
        assertEquals(listOf(Triple(1, 1234L, 30_000L)), downloaded.map { Triple(it.id, it.localFileSize, it.listenedPosition) })
        // Chapter 1, the only chapter given a listened position, is expected back.
        assertEquals(1, chapters.getLastListenedByAudiobookId(7, 2)?.id)
        // getById takes the audiobook id first and the chapter id second; updateProgress is
        // expected to have set modificationDate.
        assertNotNull(db.chapterDao().getById(7, 1)!!.modificationDate)
        // The book's total progress must equal the 30_000 ms of its one listened chapter.
        assertEquals(30_000L, db.audiobookDao().getById(7)!!.totalProgressInMs)
        // Book 7 counts as downloaded once one of its chapters is.
        assertEquals(listOf(7), AudiobookRepositoryImpl(db).getDownloaded().map { it.id })
    }

    @Test
    fun version6DatabaseMigratesToTheCurrentSchema() = runBlocking {
        // The file name must be the one AudiobookDb opens, so the Room open below finds this
        // version 6 file and migrates it instead of creating a new one.
        val file = context.getDatabasePath("audiobook_db").apply { parentFile!!.mkdirs() }
        // use closes the raw connection before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            V6_SCHEMA.forEach(old::execSQL)
            old.execSQL("INSERT INTO audiobook (id, title, modificationDate) VALUES (7, 'Dom Casmurro', 1)")
            old.execSQL("INSERT INTO chapter (id, audiobookId, title, localFileStatus, localFileType, isFinished, modificationDate) VALUES (1, 7, 'I', 2, 2, 0, 1000)")
            // Setting the file's user version to 6 is what makes Room run its migrations from 6 on
            // the next open.
            old.version = 6
        }

        val db = openDb()
        // The stored millisecond value survives the migration and reads back as a Date holding
        // 1000.
        assertEquals(1000L, db.chapterDao().getById(7, 1)!!.modificationDate!!.time)
        // V6_SCHEMA has no narrator or translator table, so these inserts pass only if migration
        // created them.
        db.narratorDao().insert(NarratorCache(audiobookId = 7, title = "Narrator"))
        db.translatorDao().insert(TranslatorCache(audiobookId = 7, title = "Translator"))
        assertEquals(listOf("Narrator"), db.narratorDao().getAllByAudiobookId(7).map { it.title })
        assertEquals(listOf("Translator"), db.translatorDao().getAllByAudiobookId(7).map { it.title })
        // Version 7 keyed chapters by (id, audiobookId); version 8 made modificationDate nullable.
        ChapterRepositoryImpl(db).insertAudiobookChapterSample(ChapterDomainModel(id = 0, audiobookId = 7, localFileType = 1))
        // Chapter id 0 can sit beside chapter 1 of the same book, and its modificationDate is then
        // written as null.
        db.chapterDao().update(db.chapterDao().getById(7, 0)!!.copy(modificationDate = null))
        assertNull(db.chapterDao().getById(7, 0)!!.modificationDate)
    }

    @Test
    fun partnerPopupIsStoredInItsOwnColumns() = runBlocking {
        val db = openDb()
        // The popup's five values go into the partner row's own columns, the same columns
        // V6_SCHEMA declares on the partner table.
        val partner = PartnerCache(3, "Partner", "banner.png", PartnerPopupResponseDataModel("Header", "Code?", null, "000", "Wrong code"))
        db.partnerDao().insert(partner)
        // A partner with a null id and no popup tests the path where every popup column is null.
        db.partnerDao().insert(PartnerCache(null, "No popup", null, null))

        // Whole-object equality shows that the name, banner and every popup field round-trip.
        assertEquals(partner, db.partnerDao().getById(3))
        assertEquals(listOf("Partner" to "Header", "No popup" to null), db.partnerDao().getAll().map { it.name to it.toDomainModel().popup?.header })
    }

    /**
     * Raw SQL lets the migration test build a version 6 file without Room.
     */
    private companion object {
        /** Version 6: the tables of version 10 less narrator and translator; chapter keyed by id alone, modificationDate NOT NULL. */
        val V6_SCHEMA = listOf(
            "CREATE TABLE `audiobook` (`id` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `duration` TEXT, `durationInSeconds` INTEGER, `bookshelfOrder` INTEGER, `isLocked` INTEGER, `isTrade` INTEGER, `isHidden` INTEGER, `isInstantTrade` INTEGER, `deliveredAt` TEXT, `isbn` TEXT, `sample` TEXT, `complementary` TEXT, `description` TEXT, `size` TEXT, `totalSize` TEXT, `language` TEXT, `edition` TEXT, `year` TEXT, `totalProgress` REAL, `totalProgressInMs` INTEGER, `rating` REAL, `ratingCount` INTEGER, `nextDelivery` TEXT, `availableUntil` TEXT, `planId` INTEGER, `planName` TEXT, `modificationDate` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE `audiobook_section` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `section` INTEGER NOT NULL, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX `index_audiobook_section_id` ON `audiobook_section` (`id`)",
            "CREATE INDEX `index_audiobook_section_audiobookId` ON `audiobook_section` (`audiobookId`)",
            "CREATE TABLE `audiobook_complementary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `fileSize` INTEGER, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX `index_audiobook_complementary_id` ON `audiobook_complementary` (`id`)",
            "CREATE INDEX `index_audiobook_complementary_audiobookId` ON `audiobook_complementary` (`audiobookId`)",
            "CREATE TABLE `chapter` (`id` INTEGER NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, `progress` INTEGER, `remoteFileName` TEXT, `durationInMs` INTEGER, `displayOrder` INTEGER, `literalDuration` TEXT, `literalSize` TEXT, `localFileName` TEXT, `localFileSize` INTEGER, `localFileStatus` INTEGER, `localFileType` INTEGER, `listenedPosition` INTEGER, `isFinished` INTEGER NOT NULL, `modificationDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
            "CREATE INDEX `index_chapter_id` ON `chapter` (`id`)",
            "CREATE INDEX `index_chapter_audiobookId` ON `chapter` (`audiobookId`)",
        ) + listOf("author", "genre", "publisher").flatMap { table ->
            listOf(
                "CREATE TABLE `$table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                "CREATE INDEX `index_${table}_id` ON `$table` (`id`)",
                "CREATE INDEX `index_${table}_audiobookId` ON `$table` (`audiobookId`)",
            )
        } + "CREATE TABLE partner (id INTEGER, name TEXT, bannerImage TEXT, header TEXT, question TEXT, answer TEXT, placeholder TEXT, error TEXT, PRIMARY KEY(id))"
    }
}
