/*
 * Schema migrations for the audiobook database, each a Migration between two versions whose
 * migrate runs raw SQL on the open database. Room chains them by version, so a version 3 file runs
 * 3→4, 4→5 and 5→6, then 6→7 through 9→10 in turn. Each step must leave the tables matching what
 * the target version's entities declare, or Room rejects the result after migrating.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Performs in one step the column additions that 3→4, 4→5 and 5→6 make, plus planName and the
 * partner table.
 */
val MIGRATION_1_6: Migration = object : Migration(1, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // ADD COLUMN appends the column and gives existing rows its DEFAULT. A failing statement,
        // such as adding a column that already exists, throws and stops the migration.
        database.execSQL("ALTER TABLE audiobook ADD COLUMN isInstantTrade INTEGER DEFAULT 0 ")
        database.execSQL("ALTER TABLE audiobook ADD COLUMN deliveredAt TEXT DEFAULT '' ")
        database.execSQL("ALTER TABLE audiobook ADD COLUMN planName TEXT DEFAULT '' ")
        // No DEFAULT here, so existing rows get NULL for size.
        database.execSQL("ALTER TABLE audiobook ADD COLUMN size TEXT ")

        database.execSQL("CREATE TABLE IF NOT EXISTS partner (id INTEGER, name TEXT, bannerImage TEXT, header TEXT, question TEXT, answer TEXT, placeholder TEXT, error TEXT, PRIMARY KEY(id))")

        // Complementary files
        database.execSQL("ALTER TABLE audiobook ADD COLUMN complementary TEXT DEFAULT null ")
        // The foreign key with ON DELETE CASCADE ties each complementary row to its audiobook, so
        // deleting the audiobook removes those rows wherever foreign keys are enforced.
        database.execSQL("CREATE TABLE IF NOT EXISTS `audiobook_complementary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `fileSize` INTEGER, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Index names must match what Room expects for the entity, because Room compares indexes
        // when it validates the migrated schema.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_audiobook_complementary_id` ON `audiobook_complementary` (`id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_audiobook_complementary_audiobookId` ON `audiobook_complementary` (`audiobookId`)")
    }
}

val MIGRATION_3_4: Migration = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE audiobook ADD COLUMN isInstantTrade INTEGER DEFAULT 0 ")
        database.execSQL("ALTER TABLE audiobook ADD COLUMN deliveredAt TEXT DEFAULT 0 ")
    }
}

/**
 * Adds the complementary column and table with the same statements the 1→6 step uses.
 */
val MIGRATION_4_5: Migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Complementary files
        database.execSQL("ALTER TABLE audiobook ADD COLUMN complementary TEXT DEFAULT null ")
        database.execSQL("CREATE TABLE IF NOT EXISTS `audiobook_complementary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `fileSize` INTEGER, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_audiobook_complementary_id` ON `audiobook_complementary` (`id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_audiobook_complementary_audiobookId` ON `audiobook_complementary` (`audiobookId`)")
    }
}

val MIGRATION_5_6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE audiobook ADD COLUMN size TEXT ")
    }
}

/**
 * SQLite's ALTER TABLE cannot change a primary key, so chapter is rebuilt: create the new
 * definition, copy the rows, drop the old table and rename the copy. The result has the composite
 * key (id, audiobookId) and a cascading foreign key to audiobook.
 */
val MIGRATION_6_7: Migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS new_chapter_table (`id` INTEGER NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, `progress` INTEGER, `remoteFileName` TEXT, `durationInMs` INTEGER, `displayOrder` INTEGER, `literalDuration` TEXT, `literalSize` TEXT, `localFileName` TEXT, `localFileSize` INTEGER, `localFileStatus` INTEGER, `localFileType` INTEGER, `listenedPosition` INTEGER, `isFinished` INTEGER NOT NULL, `modificationDate` INTEGER NOT NULL, PRIMARY KEY(`id`, `audiobookId`), FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chapter_id` ON new_chapter_table (`id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chapter_audiobookId` ON new_chapter_table (`audiobookId`)")

        // The explicit column list copies every row. A row that breaks the new rules, such as a
        // duplicate (id, audiobookId) pair or a null isFinished or modificationDate, makes the
        // insert throw and the migration fail.
        database.execSQL("INSERT INTO new_chapter_table (id,audiobookId,title,progress,remoteFileName,durationInMs,displayOrder,literalDuration,literalSize,localFileName,localFileSize,localFileStatus,localFileType,listenedPosition,isFinished,modificationDate) SELECT id,audiobookId,title,progress,remoteFileName,durationInMs,displayOrder,literalDuration,literalSize,localFileName,localFileSize,localFileStatus,localFileType,listenedPosition,isFinished,modificationDate from chapter")
        database.execSQL("DROP TABLE chapter")
        database.execSQL("ALTER TABLE new_chapter_table RENAME TO chapter")

        // Index names are global in a SQLite schema. If the old chapter table already owned these
        // names, the statements above were skipped and the drop removed the indexes, so creating
        // them here restores them on the renamed table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chapter_id` ON chapter (`id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chapter_audiobookId` ON chapter (`audiobookId`)")
    }
}

val MIGRATION_7_8: Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Same rebuild as 6→7, except that modificationDate loses NOT NULL and may now hold null.
        database.execSQL("CREATE TABLE IF NOT EXISTS new_chapter_table (`id` INTEGER NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, `progress` INTEGER, `remoteFileName` TEXT, `durationInMs` INTEGER, `displayOrder` INTEGER, `literalDuration` TEXT, `literalSize` TEXT, `localFileName` TEXT, `localFileSize` INTEGER, `localFileStatus` INTEGER, `localFileType` INTEGER, `listenedPosition` INTEGER, `isFinished` INTEGER NOT NULL, `modificationDate` INTEGER, PRIMARY KEY(`id`, `audiobookId`), FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chapter_id` ON new_chapter_table (`id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chapter_audiobookId` ON new_chapter_table (`audiobookId`)")

        database.execSQL("INSERT INTO new_chapter_table (id,audiobookId,title,progress,remoteFileName,durationInMs,displayOrder,literalDuration,literalSize,localFileName,localFileSize,localFileStatus,localFileType,listenedPosition,isFinished,modificationDate) SELECT id,audiobookId,title,progress,remoteFileName,durationInMs,displayOrder,literalDuration,literalSize,localFileName,localFileSize,localFileStatus,localFileType,listenedPosition,isFinished,modificationDate from chapter")
        database.execSQL("DROP TABLE chapter")
        database.execSQL("ALTER TABLE new_chapter_table RENAME TO chapter")

        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chapter_id` ON chapter (`id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_chapter_audiobookId` ON chapter (`audiobookId`)")
    }
}

/**
 * Adds the narrator table and its indexes and leaves existing tables as they are.
 */
var MIGRATION_8_9: Migration = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Narrator
        database.execSQL("CREATE TABLE IF NOT EXISTS `narrator` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_narrator_audiobookId` ON `narrator` (`audiobookId`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_narrator_id` ON `narrator` (`id`)")
    }
}

/**
 * Adds the translator table the same way 8→9 adds narrator.
 */
var MIGRATION_9_10: Migration = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Translator
        database.execSQL("CREATE TABLE IF NOT EXISTS `translator` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_translator_audiobookId` ON `translator` (`audiobookId`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_translator_id` ON `translator` (`id`)")
    }
}
