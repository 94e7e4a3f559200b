/*
 * Declares the Room database that holds the audiobook, chapter and per-audiobook metadata tables
 * at schema version 10, and hands out one shared instance. Callers get the instance from
 * getInstances, then reach each table through its DAO getter. Opening an older database file runs
 * the registered migrations. Date fields are stored as Long through DateConverter.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookComplementaryCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookSectionCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AuthorCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.ChapterCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.GenreCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.NarratorCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.PartnerCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.PublisherCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.TranslatorCache

/**
 * version must equal the end version of the newest migration. Raising it without a matching
 * Migration makes Room throw when the file is opened. exportSchema writes the schema to JSON when
 * the build sets a schema location.
 */
@Database(entities = [AudiobookCache::class, AudiobookSectionCache::class, AudiobookComplementaryCache::class, ChapterCache::class, AuthorCache::class, GenreCache::class, PublisherCache::class, PartnerCache::class, NarratorCache::class, TranslatorCache::class], version = 10, exportSchema = true)
@TypeConverters(DateConverter::class)
abstract class AudiobookDb: RoomDatabase() {

    abstract fun audiobookDao(): AudiobookDao

    abstract fun chapterDao(): ChapterDao

    abstract fun authorDao(): AuthorDao

    abstract fun narratorDao(): NarratorDao

    abstract fun translatorDao(): TranslatorDao

    abstract fun genreDao(): GenreDao

    abstract fun publisherDao(): PublisherDao

    abstract fun partnerDao(): PartnerDao

    abstract fun audiobookComplementaryDao(): AudiobookComplementaryDao

    abstract fun audiobookSectionDao(): AudiobookSectionDao

    companion object {

        private const val DATABASE_NAME = "audiobook_db"

        /**
         * Volatile, so a thread that reads INSTANCE outside the lock sees a database fully built
         * by another thread.
         */
        @Volatile
        private var INSTANCE: AudiobookDb? = null
        private val lock = Any()

        fun getInstances(context: Context): AudiobookDb {
            // The unlocked check skips synchronization once the database exists. The second check
            // inside the lock stops two threads that both saw null from each building a database.
            return if (INSTANCE == null) {
                synchronized(lock) {
                    if (INSTANCE == null) {
                        // applicationContext keeps the singleton from holding on to an Activity.
                        // Room chains migrations by their start and end versions, so registration
                        // order does not matter: a version 1 file takes 1→6 and then 6→7 through
                        // 9→10.
                        INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            AudiobookDb::class.java,
                            DATABASE_NAME
                        )
                            .addMigrations(MIGRATION_9_10)
                            .addMigrations(MIGRATION_8_9)
                            .addMigrations(MIGRATION_7_8)
                            .addMigrations(MIGRATION_6_7)
                            .addMigrations(MIGRATION_5_6)
                            .addMigrations(MIGRATION_3_4)
                            .addMigrations(MIGRATION_4_5)
                            .addMigrations(MIGRATION_1_6)
                            .build()
                    }
                    return INSTANCE!!
                }
            } else {
                return INSTANCE!!
            }
        }
    }
}
