/*
 * Builds and hands out one shared Room database holding the bookshelf table, with JSON type
 * converters for the list and publisher columns. Callers get it through getInstances, which
 * creates it on first use, and then reach the table through bookshelfDao.
 */
package app.obtetor.audiobooks.feature.bookshelf.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.obtetor.audiobooks.feature.bookshelf.data.local.model.BookshelfCache
import app.obtetor.audiobooks.feature.bookshelf.data.model.CustomTypeConverters

/**
 * At version 1 with no exported schema, changing the entity needs a version bump. The destructive
 * fallback below then drops the existing rows.
 */
@Database(entities = [BookshelfCache::class], version = 1, exportSchema = false)
@TypeConverters(CustomTypeConverters::class)
abstract class BookshelfDatabase : RoomDatabase() {

    abstract fun bookshelfDao(): BookshelfDao

    companion object {

        /**
         * Volatile, so a thread that skips the lock still sees a fully built instance.
         */
        @Volatile
        private var INSTANCE: BookshelfDatabase? = null

        private val lock = Any()

        private const val DATABASE_NAME = "bookshelfdatabase-db"

        fun getInstances(context: Context): BookshelfDatabase {
            if (INSTANCE == null) {
                synchronized(lock) {
                    // Checked again under the lock so only one instance is ever built
                    if (INSTANCE == null) {
                        // The application context keeps the singleton from holding a short-lived
                        // context. allowMainThreadQueries lets the blocking DAO calls run on the
                        // main thread without Room throwing.
                        INSTANCE = Room.databaseBuilder(context.applicationContext, BookshelfDatabase::class.java, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build()
                    }
                }
            }

            return INSTANCE as BookshelfDatabase
        }
    }
}
