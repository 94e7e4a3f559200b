/*
 * Defines the schema of a local audiobook library database on top of Room and SQLite, and hands
 * out one data-access object per table. Room calls createOpenHelper once per database instance.
 * Its delegate creates the tables on a fresh file, turns on foreign keys each time a connection
 * opens, and checks the stored schema against the expected one before use. An audiobook row owns
 * its sections, complementary items, chapters, authors, genres, publishers, narrators and
 * translators through cascading foreign keys, while the partner table stands alone. The DAO
 * getters build their objects lazily and share this database instance, so every DAO runs on the
 * same connection and invalidation tracker.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room base class subclass whose overrides supply table creation, validation, clearing and lazy
 * DAO access. The suppressed warnings cover the unchecked generic casts and deprecated Room APIs
 * that the body uses.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AudiobookDb_Impl extends AudiobookDb {
  // Each DAO field starts null and is filled on first request. It is volatile so that a thread
  // reading it outside the lock sees a fully built object that another thread published inside the
  // synchronized block.
  private volatile AudiobookDao _audiobookDao;

  private volatile AudiobookSectionDao _audiobookSectionDao;

  private volatile AudiobookComplementaryDao _audiobookComplementaryDao;

  private volatile ChapterDao _chapterDao;

  private volatile AuthorDao _authorDao;

  private volatile GenreDao _genreDao;

  private volatile PublisherDao _publisherDao;

  private volatile PartnerDao _partnerDao;

  private volatile NarratorDao _narratorDao;

  private volatile TranslatorDao _translatorDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate receives schema version 10 and two hashes. RoomOpenHelper compares the first
    // hash with the one stored in room_master_table to tell whether the file on disk matches this
    // schema. The second hash is the legacy form of the same check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Root table whose integer id is the primary key and is supplied by the caller, since
        // there is no AUTOINCREMENT. Only id and modificationDate are NOT NULL, so every other
        // column may hold null. The child tables below all point at this id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audiobook` (`id` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `duration` TEXT, `durationInSeconds` INTEGER, `bookshelfOrder` INTEGER, `isLocked` INTEGER, `isTrade` INTEGER, `isHidden` INTEGER, `isInstantTrade` INTEGER, `deliveredAt` TEXT, `isbn` TEXT, `sample` TEXT, `complementary` TEXT, `description` TEXT, `size` TEXT, `totalSize` TEXT, `language` TEXT, `edition` TEXT, `year` TEXT, `totalProgress` REAL, `totalProgressInMs` INTEGER, `rating` REAL, `ratingCount` INTEGER, `nextDelivery` TEXT, `availableUntil` TEXT, `planId` INTEGER, `planName` TEXT, `modificationDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Child rows get their own autoincrement id. Their audiobookId must match an existing
        // audiobook while foreign keys are on, and deleting that audiobook removes these rows
        // through ON DELETE CASCADE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audiobook_section` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `section` INTEGER NOT NULL, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The column set and names of each index must stay identical to the TableInfo.Index
        // entries in onValidateSchema, or validation of an existing file fails.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_audiobook_section_id` ON `audiobook_section` (`id`)");
        // An index on the foreign-key column lets the cascade delete and lookups by audiobook find
        // child rows without scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_audiobook_section_audiobookId` ON `audiobook_section` (`audiobookId`)");
        // Extra items attached to an audiobook, each with an optional title, image and fileSize.
        // They are removed together with their parent audiobook.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audiobook_complementary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `fileSize` INTEGER, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_audiobook_complementary_id` ON `audiobook_complementary` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_audiobook_complementary_audiobookId` ON `audiobook_complementary` (`audiobookId`)");
        // The composite primary key (id, audiobookId) lets the same chapter id occur under
        // different audiobooks but only once per audiobook. For example, chapter 1 of audiobook 7
        // and chapter 1 of audiobook 8 can both exist. isFinished is the only non-key column that
        // must be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chapter` (`id` INTEGER NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, `progress` INTEGER, `remoteFileName` TEXT, `durationInMs` INTEGER, `displayOrder` INTEGER, `literalDuration` TEXT, `literalSize` TEXT, `localFileName` TEXT, `localFileSize` INTEGER, `localFileStatus` INTEGER, `localFileType` INTEGER, `listenedPosition` INTEGER, `isFinished` INTEGER NOT NULL, `modificationDate` INTEGER, PRIMARY KEY(`id`, `audiobookId`), FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chapter_id` ON `chapter` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chapter_audiobookId` ON `chapter` (`audiobookId`)");
        // Author, genre, publisher, narrator and translator tables share one shape: an
        // autoincrement id, a required audiobookId with cascade delete, and a nullable title. One
        // audiobook can therefore own several rows in each of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `author` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_author_id` ON `author` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_author_audiobookId` ON `author` (`audiobookId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `genre` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_genre_id` ON `genre` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_genre_audiobookId` ON `genre` (`audiobookId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `publisher` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_publisher_id` ON `publisher` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_publisher_audiobookId` ON `publisher` (`audiobookId`)");
        // Partner has no foreign key, so it survives the deletion of any audiobook. Its id is an
        // INTEGER primary key declared without NOT NULL, which matches the notNull false expected
        // for it in validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `partner` (`id` INTEGER, `name` TEXT, `bannerImage` TEXT, `header` TEXT, `question` TEXT, `answer` TEXT, `placeholder` TEXT, `error` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `narrator` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_narrator_id` ON `narrator` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_narrator_audiobookId` ON `narrator` (`audiobookId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translator` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiobookId` INTEGER NOT NULL, `title` TEXT, FOREIGN KEY(`audiobookId`) REFERENCES `audiobook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_translator_id` ON `translator` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_translator_audiobookId` ON `translator` (`audiobookId`)");
        // Room keeps the schema identity hash in this table. On a later open, RoomOpenHelper reads
        // it back and compares it with the hash passed to the constructor to decide whether the
        // file needs migration or validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row, so re-running creation overwrites the stored hash
        // instead of adding a duplicate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4759411ac9e4f2a3352acb85f50d4576')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every entity table is dropped, but room_master_table is kept. Room runs this on
        // destructive migration before calling createAllTables again.
        _db.execSQL("DROP TABLE IF EXISTS `audiobook`");
        _db.execSQL("DROP TABLE IF EXISTS `audiobook_section`");
        _db.execSQL("DROP TABLE IF EXISTS `audiobook_complementary`");
        _db.execSQL("DROP TABLE IF EXISTS `chapter`");
        _db.execSQL("DROP TABLE IF EXISTS `author`");
        _db.execSQL("DROP TABLE IF EXISTS `genre`");
        _db.execSQL("DROP TABLE IF EXISTS `publisher`");
        _db.execSQL("DROP TABLE IF EXISTS `partner`");
        _db.execSQL("DROP TABLE IF EXISTS `narrator`");
        _db.execSQL("DROP TABLE IF EXISTS `translator`");
        // mCallbacks is null when no callbacks were registered on the builder, so each callback
        // loop is guarded. Each registered callback is told that existing data was thrown away.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // This runs after the tables have been created for a brand-new file, so callbacks can seed
        // data into a complete schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before anything else, so code that runs during the rest of
        // onOpen, including the callbacks, can reach it.
        mDatabase = _db;
        // SQLite turns foreign-key enforcement off on each new connection, so it must be switched
        // on at every open. Without it the ON DELETE CASCADE clauses would not run and orphan
        // child rows would stay behind.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The invalidation tracker sets up its bookkeeping on this connection, so later writes to
        // the ten tracked tables can notify observers.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, once foreign keys and tracking are already active on the
        // connection.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before migrations run, Room drops any FTS sync triggers so that migration statements do
        // not fire them. onPostMigrate has no triggers to restore because this schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected columns are keyed by name. Each TableInfo.Column takes the name, the SQL
        // type affinity, notNull, the position in the primary key (0 means not part of it), a
        // default value and its origin. For example, id is INTEGER, not null and key position 1,
        // while title is TEXT, nullable and position 0.
        final HashMap<String, TableInfo.Column> _columnsAudiobook = new HashMap<String, TableInfo.Column>(29);
        _columnsAudiobook.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("durationInSeconds", new TableInfo.Column("durationInSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("bookshelfOrder", new TableInfo.Column("bookshelfOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("isTrade", new TableInfo.Column("isTrade", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("isInstantTrade", new TableInfo.Column("isInstantTrade", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("deliveredAt", new TableInfo.Column("deliveredAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("isbn", new TableInfo.Column("isbn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("sample", new TableInfo.Column("sample", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("complementary", new TableInfo.Column("complementary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("totalSize", new TableInfo.Column("totalSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("edition", new TableInfo.Column("edition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("totalProgress", new TableInfo.Column("totalProgress", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("totalProgressInMs", new TableInfo.Column("totalProgressInMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("ratingCount", new TableInfo.Column("ratingCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("nextDelivery", new TableInfo.Column("nextDelivery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("availableUntil", new TableInfo.Column("availableUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("planId", new TableInfo.Column("planId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("planName", new TableInfo.Column("planName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobook.put("modificationDate", new TableInfo.Column("modificationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The root table declares no foreign keys and no indices, so both expected sets are empty.
        // An index added to the file by hand would make the equality check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudiobook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudiobook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudiobook = new TableInfo("audiobook", _columnsAudiobook, _foreignKeysAudiobook, _indicesAudiobook);
        final TableInfo _existingAudiobook = TableInfo.read(_db, "audiobook");
        if (!_infoAudiobook.equals(_existingAudiobook)) {
          return new RoomOpenHelper.ValidationResult(false, "audiobook(app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookCache).\n"
                  + " Expected:\n" + _infoAudiobook + "\n"
                  + " Found:\n" + _existingAudiobook);
        }
        // Each child table is checked the same way. The expected foreign key names the parent
        // table, the ON DELETE action "CASCADE", the ON UPDATE action "NO ACTION" and the column
        // pairing audiobookId to id.
        final HashMap<String, TableInfo.Column> _columnsAudiobookSection = new HashMap<String, TableInfo.Column>(3);
        _columnsAudiobookSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookSection.put("audiobookId", new TableInfo.Column("audiobookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookSection.put("section", new TableInfo.Column("section", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudiobookSection = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAudiobookSection.add(new TableInfo.ForeignKey("audiobook", "CASCADE", "NO ACTION", Arrays.asList("audiobookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAudiobookSection = new HashSet<TableInfo.Index>(2);
        _indicesAudiobookSection.add(new TableInfo.Index("index_audiobook_section_id", false, Arrays.asList("id")));
        _indicesAudiobookSection.add(new TableInfo.Index("index_audiobook_section_audiobookId", false, Arrays.asList("audiobookId")));
        final TableInfo _infoAudiobookSection = new TableInfo("audiobook_section", _columnsAudiobookSection, _foreignKeysAudiobookSection, _indicesAudiobookSection);
        final TableInfo _existingAudiobookSection = TableInfo.read(_db, "audiobook_section");
        if (!_infoAudiobookSection.equals(_existingAudiobookSection)) {
          return new RoomOpenHelper.ValidationResult(false, "audiobook_section(app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookSectionCache).\n"
                  + " Expected:\n" + _infoAudiobookSection + "\n"
                  + " Found:\n" + _existingAudiobookSection);
        }
        final HashMap<String, TableInfo.Column> _columnsAudiobookComplementary = new HashMap<String, TableInfo.Column>(5);
        _columnsAudiobookComplementary.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookComplementary.put("audiobookId", new TableInfo.Column("audiobookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookComplementary.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookComplementary.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookComplementary.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudiobookComplementary = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAudiobookComplementary.add(new TableInfo.ForeignKey("audiobook", "CASCADE", "NO ACTION", Arrays.asList("audiobookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAudiobookComplementary = new HashSet<TableInfo.Index>(2);
        _indicesAudiobookComplementary.add(new TableInfo.Index("index_audiobook_complementary_id", false, Arrays.asList("id")));
        _indicesAudiobookComplementary.add(new TableInfo.Index("index_audiobook_complementary_audiobookId", false, Arrays.asList("audiobookId")));
        final TableInfo _infoAudiobookComplementary = new TableInfo("audiobook_complementary", _columnsAudiobookComplementary, _foreignKeysAudiobookComplementary, _indicesAudiobookComplementary);
        final TableInfo _existingAudiobookComplementary = TableInfo.read(_db, "audiobook_complementary");
        if (!_infoAudiobookComplementary.equals(_existingAudiobookComplementary)) {
          return new RoomOpenHelper.ValidationResult(false, "audiobook_complementary(app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookComplementaryCache).\n"
                  + " Expected:\n" + _infoAudiobookComplementary + "\n"
                  + " Found:\n" + _existingAudiobookComplementary);
        }
        // Chapter is the only table with a two-column key. Here id has key position 1 and
        // audiobookId has position 2, which mirrors the order in PRIMARY KEY(`id`, `audiobookId`).
        // Swapping the order in either place makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsChapter = new HashMap<String, TableInfo.Column>(16);
        _columnsChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("audiobookId", new TableInfo.Column("audiobookId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("remoteFileName", new TableInfo.Column("remoteFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("durationInMs", new TableInfo.Column("durationInMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("literalDuration", new TableInfo.Column("literalDuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("literalSize", new TableInfo.Column("literalSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("localFileName", new TableInfo.Column("localFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("localFileSize", new TableInfo.Column("localFileSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("localFileStatus", new TableInfo.Column("localFileStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("localFileType", new TableInfo.Column("localFileType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("listenedPosition", new TableInfo.Column("listenedPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isFinished is marked notNull true, matching its NOT NULL in the CREATE statement.
        // modificationDate is nullable here, unlike the column of the same name on audiobook.
        _columnsChapter.put("isFinished", new TableInfo.Column("isFinished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapter.put("modificationDate", new TableInfo.Column("modificationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapter = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChapter.add(new TableInfo.ForeignKey("audiobook", "CASCADE", "NO ACTION", Arrays.asList("audiobookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChapter = new HashSet<TableInfo.Index>(2);
        _indicesChapter.add(new TableInfo.Index("index_chapter_id", false, Arrays.asList("id")));
        _indicesChapter.add(new TableInfo.Index("index_chapter_audiobookId", false, Arrays.asList("audiobookId")));
        final TableInfo _infoChapter = new TableInfo("chapter", _columnsChapter, _foreignKeysChapter, _indicesChapter);
        final TableInfo _existingChapter = TableInfo.read(_db, "chapter");
        if (!_infoChapter.equals(_existingChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "chapter(app.obtetor.audiobooks.library.base.audiobook.data.local.model.ChapterCache).\n"
                  + " Expected:\n" + _infoChapter + "\n"
                  + " Found:\n" + _existingChapter);
        }
        final HashMap<String, TableInfo.Column> _columnsAuthor = new HashMap<String, TableInfo.Column>(3);
        _columnsAuthor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthor.put("audiobookId", new TableInfo.Column("audiobookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthor.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthor = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAuthor.add(new TableInfo.ForeignKey("audiobook", "CASCADE", "NO ACTION", Arrays.asList("audiobookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAuthor = new HashSet<TableInfo.Index>(2);
        _indicesAuthor.add(new TableInfo.Index("index_author_id", false, Arrays.asList("id")));
        _indicesAuthor.add(new TableInfo.Index("index_author_audiobookId", false, Arrays.asList("audiobookId")));
        final TableInfo _infoAuthor = new TableInfo("author", _columnsAuthor, _foreignKeysAuthor, _indicesAuthor);
        final TableInfo _existingAuthor = TableInfo.read(_db, "author");
        if (!_infoAuthor.equals(_existingAuthor)) {
          return new RoomOpenHelper.ValidationResult(false, "author(app.obtetor.audiobooks.library.base.audiobook.data.local.model.AuthorCache).\n"
                  + " Expected:\n" + _infoAuthor + "\n"
                  + " Found:\n" + _existingAuthor);
        }
        final HashMap<String, TableInfo.Column> _columnsGenre = new HashMap<String, TableInfo.Column>(3);
        _columnsGenre.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenre.put("audiobookId", new TableInfo.Column("audiobookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenre.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenre = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysGenre.add(new TableInfo.ForeignKey("audiobook", "CASCADE", "NO ACTION", Arrays.asList("audiobookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGenre = new HashSet<TableInfo.Index>(2);
        _indicesGenre.add(new TableInfo.Index("index_genre_id", false, Arrays.asList("id")));
        _indicesGenre.add(new TableInfo.Index("index_genre_audiobookId", false, Arrays.asList("audiobookId")));
        final TableInfo _infoGenre = new TableInfo("genre", _columnsGenre, _foreignKeysGenre, _indicesGenre);
        final TableInfo _existingGenre = TableInfo.read(_db, "genre");
        if (!_infoGenre.equals(_existingGenre)) {
          return new RoomOpenHelper.ValidationResult(false, "genre(app.obtetor.audiobooks.library.base.audiobook.data.local.model.GenreCache).\n"
                  + " Expected:\n" + _infoGenre + "\n"
                  + " Found:\n" + _existingGenre);
        }
        final HashMap<String, TableInfo.Column> _columnsPublisher = new HashMap<String, TableInfo.Column>(3);
        _columnsPublisher.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublisher.put("audiobookId", new TableInfo.Column("audiobookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublisher.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublisher = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPublisher.add(new TableInfo.ForeignKey("audiobook", "CASCADE", "NO ACTION", Arrays.asList("audiobookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPublisher = new HashSet<TableInfo.Index>(2);
        _indicesPublisher.add(new TableInfo.Index("index_publisher_id", false, Arrays.asList("id")));
        _indicesPublisher.add(new TableInfo.Index("index_publisher_audiobookId", false, Arrays.asList("audiobookId")));
        final TableInfo _infoPublisher = new TableInfo("publisher", _columnsPublisher, _foreignKeysPublisher, _indicesPublisher);
        final TableInfo _existingPublisher = TableInfo.read(_db, "publisher");
        if (!_infoPublisher.equals(_existingPublisher)) {
          return new RoomOpenHelper.ValidationResult(false, "publisher(app.obtetor.audiobooks.library.base.audiobook.data.local.model.PublisherCache).\n"
                  + " Expected:\n" + _infoPublisher + "\n"
                  + " Found:\n" + _existingPublisher);
        }
        final HashMap<String, TableInfo.Column> _columnsPartner = new HashMap<String, TableInfo.Column>(8);
        // Partner's id is notNull false yet has key position 1. This is the one primary key in the
        // schema that is declared without NOT NULL.
        _columnsPartner.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("bannerImage", new TableInfo.Column("bannerImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("placeholder", new TableInfo.Column("placeholder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // With no foreign keys or indices expected, partner passes as long as its eight columns
        // match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPartner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPartner = new TableInfo("partner", _columnsPartner, _foreignKeysPartner, _indicesPartner);
        final TableInfo _existingPartner = TableInfo.read(_db, "partner");
        if (!_infoPartner.equals(_existingPartner)) {
          return new RoomOpenHelper.ValidationResult(false, "partner(app.obtetor.audiobooks.library.base.audiobook.data.local.model.PartnerCache).\n"
                  + " Expected:\n" + _infoPartner + "\n"
                  + " Found:\n" + _existingPartner);
        }
        final HashMap<String, TableInfo.Column> _columnsNarrator = new HashMap<String, TableInfo.Column>(3);
        _columnsNarrator.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNarrator.put("audiobookId", new TableInfo.Column("audiobookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNarrator.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNarrator = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNarrator.add(new TableInfo.ForeignKey("audiobook", "CASCADE", "NO ACTION", Arrays.asList("audiobookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNarrator = new HashSet<TableInfo.Index>(2);
        _indicesNarrator.add(new TableInfo.Index("index_narrator_id", false, Arrays.asList("id")));
        _indicesNarrator.add(new TableInfo.Index("index_narrator_audiobookId", false, Arrays.asList("audiobookId")));
        final TableInfo _infoNarrator = new TableInfo("narrator", _columnsNarrator, _foreignKeysNarrator, _indicesNarrator);
        final TableInfo _existingNarrator = TableInfo.read(_db, "narrator");
        if (!_infoNarrator.equals(_existingNarrator)) {
          return new RoomOpenHelper.ValidationResult(false, "narrator(app.obtetor.audiobooks.library.base.audiobook.data.local.model.NarratorCache).\n"
                  + " Expected:\n" + _infoNarrator + "\n"
                  + " Found:\n" + _existingNarrator);
        }
        final HashMap<String, TableInfo.Column> _columnsTranslator = new HashMap<String, TableInfo.Column>(3);
        _columnsTranslator.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslator.put("audiobookId", new TableInfo.Column("audiobookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslator.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslator = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTranslator.add(new TableInfo.ForeignKey("audiobook", "CASCADE", "NO ACTION", Arrays.asList("audiobookId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTranslator = new HashSet<TableInfo.Index>(2);
        _indicesTranslator.add(new TableInfo.Index("index_translator_id", false, Arrays.asList("id")));
        _indicesTranslator.add(new TableInfo.Index("index_translator_audiobookId", false, Arrays.asList("audiobookId")));
        final TableInfo _infoTranslator = new TableInfo("translator", _columnsTranslator, _foreignKeysTranslator, _indicesTranslator);
        final TableInfo _existingTranslator = TableInfo.read(_db, "translator");
        if (!_infoTranslator.equals(_existingTranslator)) {
          return new RoomOpenHelper.ValidationResult(false, "translator(app.obtetor.audiobooks.library.base.audiobook.data.local.model.TranslatorCache).\n"
                  + " Expected:\n" + _infoTranslator + "\n"
                  + " Found:\n" + _existingTranslator);
        }
        // Validation only reaches this line when all ten tables matched, and the null message
        // signals success to RoomOpenHelper.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs restoring after a migration, since no FTS triggers exist to put back.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "4759411ac9e4f2a3352acb85f50d4576", "75cdf8ee1c873c90a6ffcf1289481873");
    // The open-helper configuration carries the application context, the file name from the Room
    // configuration and the RoomOpenHelper callback that drives creation, validation and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the SQLite implementation behind the
    // helper is chosen outside this class. The database file is not opened until a readable or
    // writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // This schema has no FTS shadow tables and no views, so both maps are empty. Only writes to
    // the ten named tables are reported to observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "audiobook","audiobook_section","audiobook_complementary","chapter","author","genre","publisher","partner","narrator","translator");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs several deletes plus VACUUM on a writable database, so Room refuses to run it
    // on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring foreign-key checks until commit means the deletes can run in any table order
        // without failing midway, and at commit every table is already empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The parent table is cleared first. With foreign keys enforced this also cascades into the
      // child tables, and the deletes that follow then remove whatever is left, including the
      // unrelated partner rows.
      _db.execSQL("DELETE FROM `audiobook`");
      _db.execSQL("DELETE FROM `audiobook_section`");
      _db.execSQL("DELETE FROM `audiobook_complementary`");
      _db.execSQL("DELETE FROM `chapter`");
      _db.execSQL("DELETE FROM `author`");
      _db.execSQL("DELETE FROM `genre`");
      _db.execSQL("DELETE FROM `publisher`");
      _db.execSQL("DELETE FROM `partner`");
      _db.execSQL("DELETE FROM `narrator`");
      _db.execSQL("DELETE FROM `translator`");
      // If any delete throws, this is never reached, and endTransaction in the finally block rolls
      // back every delete.
      super.setTransactionSuccessful();
    } finally {
      // The cleanup in the finally block runs even after a failed delete, so the transaction is
      // always closed.
      super.endTransaction();
      // On older devices, foreign-key enforcement is switched back on to restore what onOpen had
      // set.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint moves committed pages from the write-ahead log into the main file.
      // The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped if the caller is still inside an
      // outer transaction, and otherwise it rebuilds the file to release the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room uses this map to check that every converter a DAO needs has been registered on the
    // builder. Each entry pairs a DAO interface with the list that its implementation reports.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AudiobookDao.class, AudiobookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AudiobookSectionDao.class, AudiobookSectionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AudiobookComplementaryDao.class, AudiobookComplementaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChapterDao.class, ChapterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AuthorDao.class, AuthorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NarratorDao.class, NarratorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TranslatorDao.class, TranslatorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GenreDao.class, GenreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PublisherDao.class, PublisherDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PartnerDao.class, PartnerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the returned set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The empty list means no auto-migrations are declared. Schema changes must come from
    // migrations added to the builder, or from destructive migration.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Lazy creation uses double-checked locking. The first volatile read skips the lock once the DAO
  // exists. The second check inside synchronized(this) stops two threads that both saw null from
  // creating two instances, so each getter returns one shared object per database.
  @Override
  public AudiobookDao audiobookDao() {
    if (_audiobookDao != null) {
      return _audiobookDao;
    } else {
      synchronized(this) {
        if(_audiobookDao == null) {
          _audiobookDao = new AudiobookDao_Impl(this);
        }
        return _audiobookDao;
      }
    }
  }

  // The section DAO receives this database instance, so its queries share the connection,
  // transactions and invalidation tracker of the other DAOs.
  @Override
  public AudiobookSectionDao audiobookSectionDao() {
    if (_audiobookSectionDao != null) {
      return _audiobookSectionDao;
    } else {
      synchronized(this) {
        if(_audiobookSectionDao == null) {
          _audiobookSectionDao = new AudiobookSectionDao_Impl(this);
        }
        return _audiobookSectionDao;
      }
    }
  }

  // Complementary-item access follows the same single-instance pattern, and its lock is this
  // database object, the same as for every other getter.
  @Override
  public AudiobookComplementaryDao audiobookComplementaryDao() {
    if (_audiobookComplementaryDao != null) {
      return _audiobookComplementaryDao;
    } else {
      synchronized(this) {
        if(_audiobookComplementaryDao == null) {
          _audiobookComplementaryDao = new AudiobookComplementaryDao_Impl(this);
        }
        return _audiobookComplementaryDao;
      }
    }
  }

  // Chapters rely on the cascade set up above, so a ChapterDao_Impl query sees chapter rows
  // disappear when their audiobook is deleted through any DAO.
  @Override
  public ChapterDao chapterDao() {
    if (_chapterDao != null) {
      return _chapterDao;
    } else {
      synchronized(this) {
        if(_chapterDao == null) {
          _chapterDao = new ChapterDao_Impl(this);
        }
        return _chapterDao;
      }
    }
  }

  // Because every getter locks on this object, creating one DAO briefly blocks the first-time
  // creation of the others, but not calls that find their field already set.
  @Override
  public AuthorDao authorDao() {
    if (_authorDao != null) {
      return _authorDao;
    } else {
      synchronized(this) {
        if(_authorDao == null) {
          _authorDao = new AuthorDao_Impl(this);
        }
        return _authorDao;
      }
    }
  }

  // The narrator DAO is built the first time it is requested and reused after that.
  @Override
  public NarratorDao narratorDao() {
    if (_narratorDao != null) {
      return _narratorDao;
    } else {
      synchronized(this) {
        if(_narratorDao == null) {
          _narratorDao = new NarratorDao_Impl(this);
        }
        return _narratorDao;
      }
    }
  }

  // The translator DAO is cached in its volatile field, so later calls return without entering the
  // lock.
  @Override
  public TranslatorDao translatorDao() {
    if (_translatorDao != null) {
      return _translatorDao;
    } else {
      synchronized(this) {
        if(_translatorDao == null) {
          _translatorDao = new TranslatorDao_Impl(this);
        }
        return _translatorDao;
      }
    }
  }

  // The genre DAO shares the lazy, lock-guarded creation used by all the getters.
  @Override
  public GenreDao genreDao() {
    if (_genreDao != null) {
      return _genreDao;
    } else {
      synchronized(this) {
        if(_genreDao == null) {
          _genreDao = new GenreDao_Impl(this);
        }
        return _genreDao;
      }
    }
  }

  // The publisher DAO is created once, under the lock on this database, on first request.
  @Override
  public PublisherDao publisherDao() {
    if (_publisherDao != null) {
      return _publisherDao;
    } else {
      synchronized(this) {
        if(_publisherDao == null) {
          _publisherDao = new PublisherDao_Impl(this);
        }
        return _publisherDao;
      }
    }
  }

  // Partner rows have no parent audiobook, so this DAO works on the one table whose contents are
  // only removed by clearAllTables or dropAllTables, never by a cascade.
  @Override
  public PartnerDao partnerDao() {
    if (_partnerDao != null) {
      return _partnerDao;
    } else {
      synchronized(this) {
        if(_partnerDao == null) {
          _partnerDao = new PartnerDao_Impl(this);
        }
        return _partnerDao;
      }
    }
  }
}
