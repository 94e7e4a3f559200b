/*
 * Declares the Room database holding the download_items table and hands out one instance per
 * process. getInstances uses double-checked locking: the volatile INSTANCE is read without a lock,
 * and only when it is null is it checked again and built inside synchronized(lock), so concurrent
 * first callers create a single database.
 */
package app.obtetor.audiobooks.library.base.download.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.obtetor.audiobooks.library.base.download.data.model.DownloadItemDataModel

@Database(
    entities = [
        DownloadItemDataModel::class
    ],
    version = 1,
    exportSchema = true,
)
abstract class DownloadDb : RoomDatabase() {

    abstract fun downloadItemDao(): DownloadItemDao

    companion object {
        private const val DATABASE_NAME = "download_db"

        @Volatile
        private var INSTANCE: DownloadDb? = null

        private val lock = Any()

        fun getInstances(context: Context): DownloadDb {
            if (INSTANCE == null) {
                synchronized(lock) {
                    if (INSTANCE == null) {
                        // The application context keeps the long-lived instance from holding an
                        // Activity. Destructive fallback drops the tables when the version changes
                        // without a migration, which loses queued items.
                        INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            DownloadDb::class.java,
                            DATABASE_NAME
                        ).fallbackToDestructiveMigration().build()
                    }
                    return INSTANCE as DownloadDb
                }
            }
            return INSTANCE as DownloadDb
        }
    }
}
