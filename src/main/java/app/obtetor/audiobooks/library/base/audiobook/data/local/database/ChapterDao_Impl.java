/*
 * Maps ChapterCache objects to and from rows of the chapter table through Room, with suspend calls
 * for writes and reads plus one Flow that follows table changes. The constructor builds the write
 * adapters and shared statements once, and later calls reuse them. Each write runs inside a
 * database transaction passed to CoroutinesRoom.execute, and its shared statement goes back for
 * reuse in a finally block. Reads bind their filter values into a RoomSQLiteQuery, walk the cursor
 * into new ChapterCache instances and release the query, except the Flow read, which keeps its
 * query so it can run again after each table change. The sixteen columns are bound and read in one
 * fixed order, and the modification date passes through a DateConverter both ways. A change to the
 * entity therefore needs the same change in both column lists, both binders and every read loop.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.obtetor.audiobooks.library.base.audiobook.data.local.model.ChapterCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, so code added here will not
 * report them either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChapterDao_Impl implements ChapterDao {
  // Every adapter, shared statement and query in this class runs against this database, and its
  // beginTransaction and endTransaction calls wrap each write.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement that insert uses, so insert never writes raw
  // SQL itself.
  private final EntityInsertionAdapter<ChapterCache> __insertionAdapterOfChapterCache;

  // One converter serves both directions: fromDate turns modificationDate into a Long before
  // binding, and toDate turns the stored Long back into a Date while rows are read.
  private final DateConverter __dateConverter = new DateConverter();

  // Deletes one row matched on both id and audiobookId, and is used only by delete.
  private final EntityDeletionOrUpdateAdapter<ChapterCache> __deletionAdapterOfChapterCache;

  // Rewrites every column of one row matched on id and audiobookId, and is used only by update.
  private final EntityDeletionOrUpdateAdapter<ChapterCache> __updateAdapterOfChapterCache;

  // Reusable statement that changes the localFileStatus of one chapter. Each use pairs acquire
  // with release so the compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalFileStatus;

  // Reusable statement that sets the same localFileStatus on every chapter of one audiobook.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalFileStatusByAudiobookId;

  // Reusable statement that stores a new localFileSize for one chapter, identified by audiobookId
  // and id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalFileSize;

  // Reusable statement that removes all chapters of one audiobook.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAudiobookId;

  // Reusable statement that empties the chapter table. It takes no arguments, so deleteAll binds
  // nothing before running it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Creates every write adapter and shared statement once, each tied to the same database, so
  // later calls only bind values and execute.
  public ChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChapterCache = new EntityInsertionAdapter<ChapterCache>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row colliding on a unique or primary key is replaced rather than
        // raising an error, so insert also acts as an upsert. The sixteen placeholders match the
        // column list one to one by position.
        return "INSERT OR REPLACE INTO `chapter` (`id`,`audiobookId`,`title`,`progress`,`remoteFileName`,`durationInMs`,`displayOrder`,`literalDuration`,`literalSize`,`localFileName`,`localFileSize`,`localFileStatus`,`localFileType`,`listenedPosition`,`isFinished`,`modificationDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterCache value) {
        // Parameter indexes start at 1 and follow the column list above: id is 1 and audiobookId
        // is 2. Both are bound without a null check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAudiobookId());
        // Each nullable field is checked before binding so that a missing value is stored as SQL
        // NULL. For Long fields, passing null to bindLong would throw while unboxing.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // progress is stored as an integer column and read back as a Long, so a null progress
        // stays NULL and is different from a stored 0.
        if (value.getProgress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getProgress());
        }
        if (value.getRemoteFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemoteFileName());
        }
        // A missing durationInMs is stored as NULL rather than 0, which keeps "unknown" apart from
        // a zero-length chapter.
        if (value.getDurationInMs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDurationInMs());
        }
        // displayOrder is an Integer widened to long for binding. The list queries sort on this
        // column, so a NULL here affects where the chapter appears.
        if (value.getDisplayOrder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDisplayOrder());
        }
        if (value.getLiteralDuration() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLiteralDuration());
        }
        if (value.getLiteralSize() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLiteralSize());
        }
        // localFileName is text and may be NULL, for example for a chapter with no local copy
        // recorded.
        if (value.getLocalFileName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocalFileName());
        }
        // localFileSize is written here as part of the full row and also on its own by
        // updateLocalFileSize.
        if (value.getLocalFileSize() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLocalFileSize());
        }
        // localFileStatus is one of the filters in several queries below, so the numbers bound
        // here decide which lists a chapter shows up in.
        if (value.getLocalFileStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLocalFileStatus());
        }
        // localFileType is matched exactly by the queries that take a type argument. A NULL here
        // never equals a bound number, so those queries skip the row.
        if (value.getLocalFileType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getLocalFileType());
        }
        // listenedPosition is bound like the other Long fields, and a null value is stored as
        // NULL.
        if (value.getListenedPosition() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getListenedPosition());
        }
        // isFinished has no NULL case: true is stored as 1 and false as 0, and the readers treat
        // any non-zero value as true.
        final int _tmp;
        _tmp = value.isFinished() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // The date is converted before the null check, so whatever fromDate returns for this date
        // decides whether index 16 gets NULL or a number.
        final Long _tmp_1;
        _tmp_1 = __dateConverter.fromDate(value.getModificationDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfChapterCache = new EntityDeletionOrUpdateAdapter<ChapterCache>(__db) {
      @Override
      public String createQuery() {
        // Only the two key columns pick the row, and all other fields of the passed object are
        // ignored. A chapter with the same id under a different audiobookId is left alone.
        return "DELETE FROM `chapter` WHERE `id` = ? AND `audiobookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAudiobookId());
      }
    };
    this.__updateAdapterOfChapterCache = new EntityDeletionOrUpdateAdapter<ChapterCache>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation stop the statement with an exception, and
        // update's transaction then rolls back. The eighteen placeholders are the sixteen SET
        // values followed by the two WHERE keys.
        return "UPDATE OR ABORT `chapter` SET `id` = ?,`audiobookId` = ?,`title` = ?,`progress` = ?,`remoteFileName` = ?,`durationInMs` = ?,`displayOrder` = ?,`literalDuration` = ?,`literalSize` = ?,`localFileName` = ?,`localFileSize` = ?,`localFileStatus` = ?,`localFileType` = ?,`listenedPosition` = ?,`isFinished` = ?,`modificationDate` = ? WHERE `id` = ? AND `audiobookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterCache value) {
        // Indexes 1 to 16 repeat the insert binding exactly, so a column added to one binder must
        // be added to the other at the same position.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAudiobookId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getProgress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getProgress());
        }
        if (value.getRemoteFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemoteFileName());
        }
        if (value.getDurationInMs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDurationInMs());
        }
        if (value.getDisplayOrder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDisplayOrder());
        }
        if (value.getLiteralDuration() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLiteralDuration());
        }
        if (value.getLiteralSize() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLiteralSize());
        }
        if (value.getLocalFileName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocalFileName());
        }
        if (value.getLocalFileSize() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLocalFileSize());
        }
        if (value.getLocalFileStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLocalFileStatus());
        }
        if (value.getLocalFileType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getLocalFileType());
        }
        if (value.getListenedPosition() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getListenedPosition());
        }
        // As in the insert binder, true goes in as 1 and false as 0.
        final int _tmp;
        _tmp = value.isFinished() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final Long _tmp_1;
        // The date passes through the same converter as on insert, so rows written by insert and
        // by update store the same representation.
        _tmp_1 = __dateConverter.fromDate(value.getModificationDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_1);
        }
        // The WHERE keys come from the same object as the SET values. The row is found by its
        // current id and audiobookId, and those two columns are written back unchanged, so an
        // object whose keys match no row updates nothing.
        stmt.bindLong(17, value.getId());
        stmt.bindLong(18, value.getAudiobookId());
      }
    };
    this.__preparedStmtOfUpdateLocalFileStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // CHAPTER and chapter name the same table because SQLite compares table names without
        // regard to case. The placeholder order is status, audiobookId, id, which differs from the
        // method's parameter order.
        final String _query = "UPDATE CHAPTER SET localFileStatus = ?  WHERE audiobookId = ? AND id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalFileStatusByAudiobookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No id condition, so every row of the audiobook is changed, whatever its file type.
        final String _query = "UPDATE CHAPTER SET localFileStatus = ?  WHERE audiobookId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLocalFileSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The size comes first in the SQL, then the two keys, and updateLocalFileSize binds in
        // that order.
        final String _query = "UPDATE CHAPTER SET localFileSize = ? WHERE audiobookId = ? AND id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAudiobookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every chapter of one audiobook regardless of file type or status.
        final String _query = "DELETE FROM CHAPTER WHERE audiobookId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of the table is deleted.
        final String _query = "DELETE FROM CHAPTER";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ChapterCache chapterCache, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, end: if the adapter throws, setTransactionSuccessful is skipped
        // and endTransaction rolls the insert back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          // The adapter binds the object and executes the OR REPLACE insert. Its generated row id
          // is not used.
          __insertionAdapterOfChapterCache.insert(chapterCache);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction sits in finally so the transaction is closed even when the insert
          // fails.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final ChapterCache chapterCache, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds id and audiobookId and runs the DELETE inside the open transaction.
          __deletionAdapterOfChapterCache.handle(chapterCache);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ChapterCache chapterCache, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all eighteen placeholders and runs UPDATE OR ABORT. A constraint failure
          // throws and skips the success mark, which rolls the change back.
          __updateAdapterOfChapterCache.handle(chapterCache);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLocalFileStatus(final int audiobookId, final int id,
      final int localFileStatus, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when execution fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalFileStatus.acquire();
        int _argIndex = 1;
        // Values are bound in SQL placeholder order, not parameter order: status at 1, audiobookId
        // at 2 and id at 3.
        _stmt.bindLong(_argIndex, localFileStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, audiobookId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the affected-row count, which becomes the suspend result
          // after the transaction commits.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The transaction is ended before the statement is released, so the statement is not
          // reused while the write is still open.
          __db.endTransaction();
          __preparedStmtOfUpdateLocalFileStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLocalFileStatusByAudiobookId(final int audiobookId, final int localFileStatus,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // This statement is separate from the single-chapter one, so the two calls can be made one
        // after the other without either rebinding the other's statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalFileStatusByAudiobookId.acquire();
        int _argIndex = 1;
        // Only two placeholders: the status first, then audiobookId.
        _stmt.bindLong(_argIndex, localFileStatus);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, audiobookId);
        __db.beginTransaction();
        try {
          // The count covers every row of the audiobook, including those of every file type.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLocalFileStatusByAudiobookId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLocalFileSize(final int audiobookId, final int id, final long localFileSize,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalFileSize.acquire();
        int _argIndex = 1;
        // The size is a long, so a value past the int range, such as 3000000000, is stored without
        // truncation.
        _stmt.bindLong(_argIndex, localFileSize);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, audiobookId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // Only the localFileSize column changes here; the other columns of the row keep their
          // values.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLocalFileSize.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByAudiobookId(final int audiobookId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAudiobookId.acquire();
        int _argIndex = 1;
        // The single placeholder takes the audiobookId.
        _stmt.bindLong(_argIndex, audiobookId);
        __db.beginTransaction();
        try {
          // The delete runs inside the transaction, so on failure no row of the audiobook is
          // removed.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByAudiobookId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Nothing is bound, since the statement has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The return value of executeUpdateDelete is ignored here, unlike the other
          // shared-statement methods.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<ChapterCache>> $completion) {
    final String _sql = "SELECT * FROM CHAPTER";
    // The query has zero arguments. It is released in finally after the cursor closes, so each
    // call must acquire its own.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to CoroutinesRoom.execute so the read can be cancelled along with the
    // calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChapterCache>>() {
      @Override
      public List<ChapterCache> call() throws Exception {
        // The cursor is closed and the query released in finally, whether mapping succeeds or
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop. A missing column throws
          // at once instead of giving wrong data, so renaming an entity column must be matched in
          // these names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudiobookId = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobookId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfRemoteFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteFileName");
          final int _cursorIndexOfDurationInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMs");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfLiteralDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "literalDuration");
          final int _cursorIndexOfLiteralSize = CursorUtil.getColumnIndexOrThrow(_cursor, "literalSize");
          final int _cursorIndexOfLocalFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileName");
          final int _cursorIndexOfLocalFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileSize");
          final int _cursorIndexOfLocalFileStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileStatus");
          final int _cursorIndexOfLocalFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileType");
          final int _cursorIndexOfListenedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedPosition");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinished");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          // The list is sized to the cursor's row count. An empty table gives an empty list, not
          // null.
          final List<ChapterCache> _result = new ArrayList<ChapterCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChapterCache _item;
            final int _tmpId;
            // id and audiobookId are read as ints with no NULL check, matching the primitive
            // locals passed to the constructor.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAudiobookId;
            _tmpAudiobookId = _cursor.getInt(_cursorIndexOfAudiobookId);
            final String _tmpTitle;
            // Each nullable column is checked with isNull first, so an SQL NULL becomes a Java
            // null rather than a default number or string.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Long _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              // progress is read with getLong into a Long, matching the bindLong used when
              // writing.
              _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            }
            final String _tmpRemoteFileName;
            if (_cursor.isNull(_cursorIndexOfRemoteFileName)) {
              _tmpRemoteFileName = null;
            } else {
              _tmpRemoteFileName = _cursor.getString(_cursorIndexOfRemoteFileName);
            }
            final Long _tmpDurationInMs;
            if (_cursor.isNull(_cursorIndexOfDurationInMs)) {
              _tmpDurationInMs = null;
            } else {
              _tmpDurationInMs = _cursor.getLong(_cursorIndexOfDurationInMs);
            }
            final Integer _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              // displayOrder is read with getInt into an Integer, keeping NULL apart from 0.
              _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            }
            final String _tmpLiteralDuration;
            if (_cursor.isNull(_cursorIndexOfLiteralDuration)) {
              _tmpLiteralDuration = null;
            } else {
              _tmpLiteralDuration = _cursor.getString(_cursorIndexOfLiteralDuration);
            }
            final String _tmpLiteralSize;
            if (_cursor.isNull(_cursorIndexOfLiteralSize)) {
              _tmpLiteralSize = null;
            } else {
              _tmpLiteralSize = _cursor.getString(_cursorIndexOfLiteralSize);
            }
            final String _tmpLocalFileName;
            if (_cursor.isNull(_cursorIndexOfLocalFileName)) {
              _tmpLocalFileName = null;
            } else {
              _tmpLocalFileName = _cursor.getString(_cursorIndexOfLocalFileName);
            }
            final Long _tmpLocalFileSize;
            if (_cursor.isNull(_cursorIndexOfLocalFileSize)) {
              _tmpLocalFileSize = null;
            } else {
              _tmpLocalFileSize = _cursor.getLong(_cursorIndexOfLocalFileSize);
            }
            final Integer _tmpLocalFileStatus;
            if (_cursor.isNull(_cursorIndexOfLocalFileStatus)) {
              _tmpLocalFileStatus = null;
            } else {
              _tmpLocalFileStatus = _cursor.getInt(_cursorIndexOfLocalFileStatus);
            }
            final Integer _tmpLocalFileType;
            if (_cursor.isNull(_cursorIndexOfLocalFileType)) {
              _tmpLocalFileType = null;
            } else {
              _tmpLocalFileType = _cursor.getInt(_cursorIndexOfLocalFileType);
            }
            final Long _tmpListenedPosition;
            if (_cursor.isNull(_cursorIndexOfListenedPosition)) {
              _tmpListenedPosition = null;
            } else {
              _tmpListenedPosition = _cursor.getLong(_cursorIndexOfListenedPosition);
            }
            final boolean _tmpIsFinished;
            final int _tmp;
            // isFinished: 1 becomes true and 0 false, and any other non-zero value also reads as
            // true.
            _tmp = _cursor.getInt(_cursorIndexOfIsFinished);
            _tmpIsFinished = _tmp != 0;
            final Date _tmpModificationDate;
            final Long _tmp_1;
            // A NULL date column is passed to toDate as null, and whatever toDate returns for null
            // is what the chapter gets.
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfModificationDate);
            }
            _tmpModificationDate = __dateConverter.toDate(_tmp_1);
            // Constructor arguments follow the same sixteen-column order used by the binders.
            _item = new ChapterCache(_tmpId,_tmpAudiobookId,_tmpTitle,_tmpProgress,_tmpRemoteFileName,_tmpDurationInMs,_tmpDisplayOrder,_tmpLiteralDuration,_tmpLiteralSize,_tmpLocalFileName,_tmpLocalFileSize,_tmpLocalFileStatus,_tmpLocalFileType,_tmpListenedPosition,_tmpIsFinished,_tmpModificationDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllByAudiobookId(final int audiobookId, final int localFileType,
      final Continuation<? super List<ChapterCache>> $completion) {
    final String _sql = "SELECT * FROM CHAPTER WHERE audiobookId = ? AND localFileType = ? ORDER BY displayOrder";
    // Two arguments are declared to match the two placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // audiobookId goes to placeholder 1 and localFileType to placeholder 2, as in the WHERE
    // clause.
    _statement.bindLong(_argIndex, audiobookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, localFileType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChapterCache>>() {
      @Override
      public List<ChapterCache> call() throws Exception {
        // The cursor is filled on the execute thread, and rows arrive already sorted by
        // displayOrder.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudiobookId = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobookId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfRemoteFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteFileName");
          final int _cursorIndexOfDurationInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMs");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfLiteralDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "literalDuration");
          final int _cursorIndexOfLiteralSize = CursorUtil.getColumnIndexOrThrow(_cursor, "literalSize");
          final int _cursorIndexOfLocalFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileName");
          final int _cursorIndexOfLocalFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileSize");
          final int _cursorIndexOfLocalFileStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileStatus");
          final int _cursorIndexOfLocalFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileType");
          final int _cursorIndexOfListenedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedPosition");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinished");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          // An audiobook with no chapters of that type gives an empty list.
          final List<ChapterCache> _result = new ArrayList<ChapterCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChapterCache _item;
            final int _tmpId;
            // The key columns are read as ints with no NULL check, like every read method here.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAudiobookId;
            _tmpAudiobookId = _cursor.getInt(_cursorIndexOfAudiobookId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Long _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            }
            final String _tmpRemoteFileName;
            if (_cursor.isNull(_cursorIndexOfRemoteFileName)) {
              _tmpRemoteFileName = null;
            } else {
              _tmpRemoteFileName = _cursor.getString(_cursorIndexOfRemoteFileName);
            }
            final Long _tmpDurationInMs;
            if (_cursor.isNull(_cursorIndexOfDurationInMs)) {
              _tmpDurationInMs = null;
            } else {
              _tmpDurationInMs = _cursor.getLong(_cursorIndexOfDurationInMs);
            }
            final Integer _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            }
            final String _tmpLiteralDuration;
            if (_cursor.isNull(_cursorIndexOfLiteralDuration)) {
              _tmpLiteralDuration = null;
            } else {
              _tmpLiteralDuration = _cursor.getString(_cursorIndexOfLiteralDuration);
            }
            final String _tmpLiteralSize;
            if (_cursor.isNull(_cursorIndexOfLiteralSize)) {
              _tmpLiteralSize = null;
            } else {
              _tmpLiteralSize = _cursor.getString(_cursorIndexOfLiteralSize);
            }
            final String _tmpLocalFileName;
            if (_cursor.isNull(_cursorIndexOfLocalFileName)) {
              _tmpLocalFileName = null;
            } else {
              _tmpLocalFileName = _cursor.getString(_cursorIndexOfLocalFileName);
            }
            final Long _tmpLocalFileSize;
            if (_cursor.isNull(_cursorIndexOfLocalFileSize)) {
              _tmpLocalFileSize = null;
            } else {
              _tmpLocalFileSize = _cursor.getLong(_cursorIndexOfLocalFileSize);
            }
            final Integer _tmpLocalFileStatus;
            if (_cursor.isNull(_cursorIndexOfLocalFileStatus)) {
              _tmpLocalFileStatus = null;
            } else {
              _tmpLocalFileStatus = _cursor.getInt(_cursorIndexOfLocalFileStatus);
            }
            final Integer _tmpLocalFileType;
            if (_cursor.isNull(_cursorIndexOfLocalFileType)) {
              _tmpLocalFileType = null;
            } else {
              _tmpLocalFileType = _cursor.getInt(_cursorIndexOfLocalFileType);
            }
            final Long _tmpListenedPosition;
            if (_cursor.isNull(_cursorIndexOfListenedPosition)) {
              _tmpListenedPosition = null;
            } else {
              _tmpListenedPosition = _cursor.getLong(_cursorIndexOfListenedPosition);
            }
            final boolean _tmpIsFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFinished);
            // As elsewhere, any non-zero stored value gives true.
            _tmpIsFinished = _tmp != 0;
            final Date _tmpModificationDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfModificationDate);
            }
            // The stored date number, or null, goes through the shared converter.
            _tmpModificationDate = __dateConverter.toDate(_tmp_1);
            _item = new ChapterCache(_tmpId,_tmpAudiobookId,_tmpTitle,_tmpProgress,_tmpRemoteFileName,_tmpDurationInMs,_tmpDisplayOrder,_tmpLiteralDuration,_tmpLiteralSize,_tmpLocalFileName,_tmpLocalFileSize,_tmpLocalFileStatus,_tmpLocalFileType,_tmpListenedPosition,_tmpIsFinished,_tmpModificationDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final int audiobookId, final int id,
      final Continuation<? super ChapterCache> $completion) {
    final String _sql = "SELECT * FROM CHAPTER WHERE id = ? AND audiobookId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // id is bound first even though audiobookId comes first in the parameter list, because the SQL
    // names id first. Swapping them would look up the wrong chapter.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, audiobookId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChapterCache>() {
      @Override
      public ChapterCache call() throws Exception {
        // The query runs outside a transaction, and the cursor holds at most one row because of
        // LIMIT 1.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudiobookId = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobookId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfRemoteFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteFileName");
          final int _cursorIndexOfDurationInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMs");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfLiteralDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "literalDuration");
          final int _cursorIndexOfLiteralSize = CursorUtil.getColumnIndexOrThrow(_cursor, "literalSize");
          final int _cursorIndexOfLocalFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileName");
          final int _cursorIndexOfLocalFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileSize");
          final int _cursorIndexOfLocalFileStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileStatus");
          final int _cursorIndexOfLocalFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileType");
          final int _cursorIndexOfListenedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedPosition");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinished");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          final ChapterCache _result;
          // When moveToFirst returns false there is no match, and the result is null rather than
          // an exception.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAudiobookId;
            _tmpAudiobookId = _cursor.getInt(_cursorIndexOfAudiobookId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Long _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            }
            final String _tmpRemoteFileName;
            if (_cursor.isNull(_cursorIndexOfRemoteFileName)) {
              _tmpRemoteFileName = null;
            } else {
              _tmpRemoteFileName = _cursor.getString(_cursorIndexOfRemoteFileName);
            }
            final Long _tmpDurationInMs;
            if (_cursor.isNull(_cursorIndexOfDurationInMs)) {
              _tmpDurationInMs = null;
            } else {
              _tmpDurationInMs = _cursor.getLong(_cursorIndexOfDurationInMs);
            }
            final Integer _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            }
            final String _tmpLiteralDuration;
            if (_cursor.isNull(_cursorIndexOfLiteralDuration)) {
              _tmpLiteralDuration = null;
            } else {
              _tmpLiteralDuration = _cursor.getString(_cursorIndexOfLiteralDuration);
            }
            final String _tmpLiteralSize;
            if (_cursor.isNull(_cursorIndexOfLiteralSize)) {
              _tmpLiteralSize = null;
            } else {
              _tmpLiteralSize = _cursor.getString(_cursorIndexOfLiteralSize);
            }
            final String _tmpLocalFileName;
            if (_cursor.isNull(_cursorIndexOfLocalFileName)) {
              _tmpLocalFileName = null;
            } else {
              _tmpLocalFileName = _cursor.getString(_cursorIndexOfLocalFileName);
            }
            final Long _tmpLocalFileSize;
            if (_cursor.isNull(_cursorIndexOfLocalFileSize)) {
              _tmpLocalFileSize = null;
            } else {
              _tmpLocalFileSize = _cursor.getLong(_cursorIndexOfLocalFileSize);
            }
            final Integer _tmpLocalFileStatus;
            if (_cursor.isNull(_cursorIndexOfLocalFileStatus)) {
              _tmpLocalFileStatus = null;
            } else {
              _tmpLocalFileStatus = _cursor.getInt(_cursorIndexOfLocalFileStatus);
            }
            final Integer _tmpLocalFileType;
            if (_cursor.isNull(_cursorIndexOfLocalFileType)) {
              _tmpLocalFileType = null;
            } else {
              _tmpLocalFileType = _cursor.getInt(_cursorIndexOfLocalFileType);
            }
            final Long _tmpListenedPosition;
            if (_cursor.isNull(_cursorIndexOfListenedPosition)) {
              _tmpListenedPosition = null;
            } else {
              _tmpListenedPosition = _cursor.getLong(_cursorIndexOfListenedPosition);
            }
            final boolean _tmpIsFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFinished);
            _tmpIsFinished = _tmp != 0;
            final Date _tmpModificationDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfModificationDate);
            }
            _tmpModificationDate = __dateConverter.toDate(_tmp_1);
            // The one row found is mapped the same way as in the list queries.
            _result = new ChapterCache(_tmpId,_tmpAudiobookId,_tmpTitle,_tmpProgress,_tmpRemoteFileName,_tmpDurationInMs,_tmpDisplayOrder,_tmpLiteralDuration,_tmpLiteralSize,_tmpLocalFileName,_tmpLocalFileSize,_tmpLocalFileStatus,_tmpLocalFileType,_tmpListenedPosition,_tmpIsFinished,_tmpModificationDate);
          } else {
            // Kotlin callers receive this as a nullable ChapterCache.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDownloadedByAudiobookId(final int audiobookId, final int localFileStatus,
      final int localFileType, final Continuation<? super List<ChapterCache>> $completion) {
    final String _sql = "SELECT * FROM CHAPTER WHERE audiobookId = ? AND localFileStatus = ? AND localFileType = ? ORDER BY displayOrder";
    // Three arguments are declared to match the three placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding follows the WHERE order: audiobookId, then localFileStatus, then localFileType.
    _statement.bindLong(_argIndex, audiobookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, localFileStatus);
    _argIndex = 3;
    _statement.bindLong(_argIndex, localFileType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChapterCache>>() {
      @Override
      public List<ChapterCache> call() throws Exception {
        // Runs once per call; unlike the Flow variant, it does not run again when the table
        // changes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudiobookId = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobookId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfRemoteFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteFileName");
          final int _cursorIndexOfDurationInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMs");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfLiteralDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "literalDuration");
          final int _cursorIndexOfLiteralSize = CursorUtil.getColumnIndexOrThrow(_cursor, "literalSize");
          final int _cursorIndexOfLocalFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileName");
          final int _cursorIndexOfLocalFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileSize");
          final int _cursorIndexOfLocalFileStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileStatus");
          final int _cursorIndexOfLocalFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileType");
          final int _cursorIndexOfListenedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedPosition");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinished");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          // An empty result, for example when no chapter of the audiobook has that status yet,
          // gives an empty list.
          final List<ChapterCache> _result = new ArrayList<ChapterCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChapterCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAudiobookId;
            _tmpAudiobookId = _cursor.getInt(_cursorIndexOfAudiobookId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Long _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            }
            final String _tmpRemoteFileName;
            if (_cursor.isNull(_cursorIndexOfRemoteFileName)) {
              _tmpRemoteFileName = null;
            } else {
              _tmpRemoteFileName = _cursor.getString(_cursorIndexOfRemoteFileName);
            }
            final Long _tmpDurationInMs;
            if (_cursor.isNull(_cursorIndexOfDurationInMs)) {
              _tmpDurationInMs = null;
            } else {
              _tmpDurationInMs = _cursor.getLong(_cursorIndexOfDurationInMs);
            }
            final Integer _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            }
            final String _tmpLiteralDuration;
            if (_cursor.isNull(_cursorIndexOfLiteralDuration)) {
              _tmpLiteralDuration = null;
            } else {
              _tmpLiteralDuration = _cursor.getString(_cursorIndexOfLiteralDuration);
            }
            final String _tmpLiteralSize;
            if (_cursor.isNull(_cursorIndexOfLiteralSize)) {
              _tmpLiteralSize = null;
            } else {
              _tmpLiteralSize = _cursor.getString(_cursorIndexOfLiteralSize);
            }
            final String _tmpLocalFileName;
            if (_cursor.isNull(_cursorIndexOfLocalFileName)) {
              _tmpLocalFileName = null;
            } else {
              _tmpLocalFileName = _cursor.getString(_cursorIndexOfLocalFileName);
            }
            final Long _tmpLocalFileSize;
            if (_cursor.isNull(_cursorIndexOfLocalFileSize)) {
              _tmpLocalFileSize = null;
            } else {
              _tmpLocalFileSize = _cursor.getLong(_cursorIndexOfLocalFileSize);
            }
            final Integer _tmpLocalFileStatus;
            if (_cursor.isNull(_cursorIndexOfLocalFileStatus)) {
              _tmpLocalFileStatus = null;
            } else {
              _tmpLocalFileStatus = _cursor.getInt(_cursorIndexOfLocalFileStatus);
            }
            final Integer _tmpLocalFileType;
            if (_cursor.isNull(_cursorIndexOfLocalFileType)) {
              _tmpLocalFileType = null;
            } else {
              _tmpLocalFileType = _cursor.getInt(_cursorIndexOfLocalFileType);
            }
            final Long _tmpListenedPosition;
            if (_cursor.isNull(_cursorIndexOfListenedPosition)) {
              _tmpListenedPosition = null;
            } else {
              _tmpListenedPosition = _cursor.getLong(_cursorIndexOfListenedPosition);
            }
            final boolean _tmpIsFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFinished);
            _tmpIsFinished = _tmp != 0;
            final Date _tmpModificationDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfModificationDate);
            }
            _tmpModificationDate = __dateConverter.toDate(_tmp_1);
            // Each row becomes a new ChapterCache; the list does not share objects with any
            // earlier result.
            _item = new ChapterCache(_tmpId,_tmpAudiobookId,_tmpTitle,_tmpProgress,_tmpRemoteFileName,_tmpDurationInMs,_tmpDisplayOrder,_tmpLiteralDuration,_tmpLiteralSize,_tmpLocalFileName,_tmpLocalFileSize,_tmpLocalFileStatus,_tmpLocalFileType,_tmpListenedPosition,_tmpIsFinished,_tmpModificationDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllDownloadedByAudiobookIdWithoutFlow(final int audiobookId,
      final int localFileStatus, final Continuation<? super List<ChapterCache>> $completion) {
    // The SQL text is identical to the Flow query below, so a change to one filter should be made
    // in both.
    final String _sql = "SELECT * FROM CHAPTER WHERE audiobookId = ? AND localFileStatus = ? ORDER BY displayOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // audiobookId goes to placeholder 1 and the status to placeholder 2.
    _statement.bindLong(_argIndex, audiobookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, localFileStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChapterCache>>() {
      @Override
      public List<ChapterCache> call() throws Exception {
        // The cursor is read once and closed in finally, and the query is released right after.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudiobookId = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobookId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfRemoteFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteFileName");
          final int _cursorIndexOfDurationInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMs");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfLiteralDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "literalDuration");
          final int _cursorIndexOfLiteralSize = CursorUtil.getColumnIndexOrThrow(_cursor, "literalSize");
          final int _cursorIndexOfLocalFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileName");
          final int _cursorIndexOfLocalFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileSize");
          final int _cursorIndexOfLocalFileStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileStatus");
          final int _cursorIndexOfLocalFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileType");
          final int _cursorIndexOfListenedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedPosition");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinished");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          // If no chapter has the status, the result is an empty list.
          final List<ChapterCache> _result = new ArrayList<ChapterCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChapterCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAudiobookId;
            _tmpAudiobookId = _cursor.getInt(_cursorIndexOfAudiobookId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Long _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            }
            final String _tmpRemoteFileName;
            if (_cursor.isNull(_cursorIndexOfRemoteFileName)) {
              _tmpRemoteFileName = null;
            } else {
              _tmpRemoteFileName = _cursor.getString(_cursorIndexOfRemoteFileName);
            }
            final Long _tmpDurationInMs;
            if (_cursor.isNull(_cursorIndexOfDurationInMs)) {
              _tmpDurationInMs = null;
            } else {
              _tmpDurationInMs = _cursor.getLong(_cursorIndexOfDurationInMs);
            }
            final Integer _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            }
            final String _tmpLiteralDuration;
            if (_cursor.isNull(_cursorIndexOfLiteralDuration)) {
              _tmpLiteralDuration = null;
            } else {
              _tmpLiteralDuration = _cursor.getString(_cursorIndexOfLiteralDuration);
            }
            final String _tmpLiteralSize;
            if (_cursor.isNull(_cursorIndexOfLiteralSize)) {
              _tmpLiteralSize = null;
            } else {
              _tmpLiteralSize = _cursor.getString(_cursorIndexOfLiteralSize);
            }
            final String _tmpLocalFileName;
            if (_cursor.isNull(_cursorIndexOfLocalFileName)) {
              _tmpLocalFileName = null;
            } else {
              _tmpLocalFileName = _cursor.getString(_cursorIndexOfLocalFileName);
            }
            final Long _tmpLocalFileSize;
            if (_cursor.isNull(_cursorIndexOfLocalFileSize)) {
              _tmpLocalFileSize = null;
            } else {
              _tmpLocalFileSize = _cursor.getLong(_cursorIndexOfLocalFileSize);
            }
            final Integer _tmpLocalFileStatus;
            if (_cursor.isNull(_cursorIndexOfLocalFileStatus)) {
              _tmpLocalFileStatus = null;
            } else {
              _tmpLocalFileStatus = _cursor.getInt(_cursorIndexOfLocalFileStatus);
            }
            final Integer _tmpLocalFileType;
            if (_cursor.isNull(_cursorIndexOfLocalFileType)) {
              _tmpLocalFileType = null;
            } else {
              _tmpLocalFileType = _cursor.getInt(_cursorIndexOfLocalFileType);
            }
            final Long _tmpListenedPosition;
            if (_cursor.isNull(_cursorIndexOfListenedPosition)) {
              _tmpListenedPosition = null;
            } else {
              _tmpListenedPosition = _cursor.getLong(_cursorIndexOfListenedPosition);
            }
            final boolean _tmpIsFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFinished);
            _tmpIsFinished = _tmp != 0;
            final Date _tmpModificationDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfModificationDate);
            }
            _tmpModificationDate = __dateConverter.toDate(_tmp_1);
            _item = new ChapterCache(_tmpId,_tmpAudiobookId,_tmpTitle,_tmpProgress,_tmpRemoteFileName,_tmpDurationInMs,_tmpDisplayOrder,_tmpLiteralDuration,_tmpLiteralSize,_tmpLocalFileName,_tmpLocalFileSize,_tmpLocalFileStatus,_tmpLocalFileType,_tmpListenedPosition,_tmpIsFinished,_tmpModificationDate);
            _result.add(_item);
          }
          // The list is handed back to the caller through the Continuation once the cursor is
          // closed.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ChapterCache>> getAllDownloadedByAudiobookId(final int audiobookId,
      final int localFileStatus) {
    final String _sql = "SELECT * FROM CHAPTER WHERE audiobookId = ? AND localFileStatus = ? ORDER BY displayOrder";
    // Arguments are bound once here, so every later run reuses these two values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audiobookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, localFileStatus);
    // The string array lists the tables Room watches for this Flow. The false flag means each run
    // happens outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"CHAPTER"}, new Callable<List<ChapterCache>>() {
      @Override
      public List<ChapterCache> call() throws Exception {
        // Each emission opens a new cursor and builds a new list. Only the cursor is closed
        // afterwards, since the bound query must survive for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudiobookId = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobookId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfRemoteFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteFileName");
          final int _cursorIndexOfDurationInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMs");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfLiteralDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "literalDuration");
          final int _cursorIndexOfLiteralSize = CursorUtil.getColumnIndexOrThrow(_cursor, "literalSize");
          final int _cursorIndexOfLocalFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileName");
          final int _cursorIndexOfLocalFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileSize");
          final int _cursorIndexOfLocalFileStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileStatus");
          final int _cursorIndexOfLocalFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileType");
          final int _cursorIndexOfListenedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedPosition");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinished");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          // Each emission is a new list sized to that run's row count. An audiobook with no
          // matching chapters emits an empty list.
          final List<ChapterCache> _result = new ArrayList<ChapterCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChapterCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAudiobookId;
            _tmpAudiobookId = _cursor.getInt(_cursorIndexOfAudiobookId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Long _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            }
            final String _tmpRemoteFileName;
            if (_cursor.isNull(_cursorIndexOfRemoteFileName)) {
              _tmpRemoteFileName = null;
            } else {
              _tmpRemoteFileName = _cursor.getString(_cursorIndexOfRemoteFileName);
            }
            final Long _tmpDurationInMs;
            if (_cursor.isNull(_cursorIndexOfDurationInMs)) {
              _tmpDurationInMs = null;
            } else {
              _tmpDurationInMs = _cursor.getLong(_cursorIndexOfDurationInMs);
            }
            final Integer _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            }
            final String _tmpLiteralDuration;
            if (_cursor.isNull(_cursorIndexOfLiteralDuration)) {
              _tmpLiteralDuration = null;
            } else {
              _tmpLiteralDuration = _cursor.getString(_cursorIndexOfLiteralDuration);
            }
            final String _tmpLiteralSize;
            if (_cursor.isNull(_cursorIndexOfLiteralSize)) {
              _tmpLiteralSize = null;
            } else {
              _tmpLiteralSize = _cursor.getString(_cursorIndexOfLiteralSize);
            }
            final String _tmpLocalFileName;
            if (_cursor.isNull(_cursorIndexOfLocalFileName)) {
              _tmpLocalFileName = null;
            } else {
              _tmpLocalFileName = _cursor.getString(_cursorIndexOfLocalFileName);
            }
            final Long _tmpLocalFileSize;
            if (_cursor.isNull(_cursorIndexOfLocalFileSize)) {
              _tmpLocalFileSize = null;
            } else {
              _tmpLocalFileSize = _cursor.getLong(_cursorIndexOfLocalFileSize);
            }
            final Integer _tmpLocalFileStatus;
            if (_cursor.isNull(_cursorIndexOfLocalFileStatus)) {
              _tmpLocalFileStatus = null;
            } else {
              _tmpLocalFileStatus = _cursor.getInt(_cursorIndexOfLocalFileStatus);
            }
            final Integer _tmpLocalFileType;
            if (_cursor.isNull(_cursorIndexOfLocalFileType)) {
              _tmpLocalFileType = null;
            } else {
              _tmpLocalFileType = _cursor.getInt(_cursorIndexOfLocalFileType);
            }
            final Long _tmpListenedPosition;
            if (_cursor.isNull(_cursorIndexOfListenedPosition)) {
              _tmpListenedPosition = null;
            } else {
              _tmpListenedPosition = _cursor.getLong(_cursorIndexOfListenedPosition);
            }
            final boolean _tmpIsFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFinished);
            _tmpIsFinished = _tmp != 0;
            final Date _tmpModificationDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfModificationDate);
            }
            _tmpModificationDate = __dateConverter.toDate(_tmp_1);
            _item = new ChapterCache(_tmpId,_tmpAudiobookId,_tmpTitle,_tmpProgress,_tmpRemoteFileName,_tmpDurationInMs,_tmpDisplayOrder,_tmpLiteralDuration,_tmpLiteralSize,_tmpLocalFileName,_tmpLocalFileSize,_tmpLocalFileStatus,_tmpLocalFileType,_tmpListenedPosition,_tmpIsFinished,_tmpModificationDate);
            _result.add(_item);
          }
          // The list becomes the next value emitted by the Flow.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is re-run on every table change, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getLastListenedByAudiobookId(final int audiobookId, final int localFileType,
      final int localFileStatus, final Continuation<? super ChapterCache> $completion) {
    // progress > 0 excludes rows with progress 0 or NULL, since a comparison with NULL is never
    // true. With stored dates 100, 250 and NULL, the row with 250 is returned, because SQLite
    // sorts NULL lowest and it comes last in descending order.
    final String _sql = "SELECT * FROM CHAPTER WHERE audiobookId = ? AND localFileType = ? AND localFileStatus = ? AND progress > 0 ORDER BY modificationDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The binding order is audiobookId, localFileType, localFileStatus, matching the WHERE clause,
    // which differs from the order in getDownloadedByAudiobookId.
    _statement.bindLong(_argIndex, audiobookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, localFileType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, localFileStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChapterCache>() {
      @Override
      public ChapterCache call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudiobookId = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobookId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfRemoteFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteFileName");
          final int _cursorIndexOfDurationInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMs");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfLiteralDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "literalDuration");
          final int _cursorIndexOfLiteralSize = CursorUtil.getColumnIndexOrThrow(_cursor, "literalSize");
          final int _cursorIndexOfLocalFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileName");
          final int _cursorIndexOfLocalFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileSize");
          final int _cursorIndexOfLocalFileStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileStatus");
          final int _cursorIndexOfLocalFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "localFileType");
          final int _cursorIndexOfListenedPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedPosition");
          final int _cursorIndexOfIsFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinished");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          final ChapterCache _result;
          // No row means no chapter has been started under these filters, and the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAudiobookId;
            _tmpAudiobookId = _cursor.getInt(_cursorIndexOfAudiobookId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final Long _tmpProgress;
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _tmpProgress = null;
            } else {
              _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            }
            final String _tmpRemoteFileName;
            if (_cursor.isNull(_cursorIndexOfRemoteFileName)) {
              _tmpRemoteFileName = null;
            } else {
              _tmpRemoteFileName = _cursor.getString(_cursorIndexOfRemoteFileName);
            }
            final Long _tmpDurationInMs;
            if (_cursor.isNull(_cursorIndexOfDurationInMs)) {
              _tmpDurationInMs = null;
            } else {
              _tmpDurationInMs = _cursor.getLong(_cursorIndexOfDurationInMs);
            }
            final Integer _tmpDisplayOrder;
            if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
            }
            final String _tmpLiteralDuration;
            if (_cursor.isNull(_cursorIndexOfLiteralDuration)) {
              _tmpLiteralDuration = null;
            } else {
              _tmpLiteralDuration = _cursor.getString(_cursorIndexOfLiteralDuration);
            }
            final String _tmpLiteralSize;
            if (_cursor.isNull(_cursorIndexOfLiteralSize)) {
              _tmpLiteralSize = null;
            } else {
              _tmpLiteralSize = _cursor.getString(_cursorIndexOfLiteralSize);
            }
            final String _tmpLocalFileName;
            if (_cursor.isNull(_cursorIndexOfLocalFileName)) {
              _tmpLocalFileName = null;
            } else {
              _tmpLocalFileName = _cursor.getString(_cursorIndexOfLocalFileName);
            }
            final Long _tmpLocalFileSize;
            if (_cursor.isNull(_cursorIndexOfLocalFileSize)) {
              _tmpLocalFileSize = null;
            } else {
              _tmpLocalFileSize = _cursor.getLong(_cursorIndexOfLocalFileSize);
            }
            final Integer _tmpLocalFileStatus;
            if (_cursor.isNull(_cursorIndexOfLocalFileStatus)) {
              _tmpLocalFileStatus = null;
            } else {
              _tmpLocalFileStatus = _cursor.getInt(_cursorIndexOfLocalFileStatus);
            }
            final Integer _tmpLocalFileType;
            if (_cursor.isNull(_cursorIndexOfLocalFileType)) {
              _tmpLocalFileType = null;
            } else {
              _tmpLocalFileType = _cursor.getInt(_cursorIndexOfLocalFileType);
            }
            final Long _tmpListenedPosition;
            if (_cursor.isNull(_cursorIndexOfListenedPosition)) {
              _tmpListenedPosition = null;
            } else {
              _tmpListenedPosition = _cursor.getLong(_cursorIndexOfListenedPosition);
            }
            final boolean _tmpIsFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFinished);
            _tmpIsFinished = _tmp != 0;
            final Date _tmpModificationDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfModificationDate);
            }
            _tmpModificationDate = __dateConverter.toDate(_tmp_1);
            // The mapped row carries its stored progress, which the WHERE clause guarantees is
            // greater than 0.
            _result = new ChapterCache(_tmpId,_tmpAudiobookId,_tmpTitle,_tmpProgress,_tmpRemoteFileName,_tmpDurationInMs,_tmpDisplayOrder,_tmpLiteralDuration,_tmpLiteralSize,_tmpLocalFileName,_tmpLocalFileSize,_tmpLocalFileStatus,_tmpLocalFileType,_tmpListenedPosition,_tmpIsFinished,_tmpModificationDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getProgressByAudiobookId(final int audiobookId, final int localFileType,
      final Continuation<? super Long> $completion) {
    // With no matching rows, or only NULL progress, SUM yields NULL, and the method returns null
    // rather than 0.
    final String _sql = "SELECT SUM(progress) as totalProgress FROM CHAPTER WHERE audiobookId = ? AND localFileType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audiobookId);
    _argIndex = 2;
    // localFileType goes to placeholder 2; status is not filtered, so chapters in any status count
    // toward the sum.
    _statement.bindLong(_argIndex, localFileType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // An aggregate without GROUP BY gives one row, so moveToFirst succeeds, and the value in
          // column 0 decides the result.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // Column 0 is totalProgress, the only selected column, and a NULL there becomes a null
            // Long.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports no converters that must be supplied from outside, since this class creates its
  // DateConverter directly in a field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
