/*
 * Stores and reads translator rows for the Room database. Each operation is wrapped in a Callable
 * and passed to CoroutinesRoom.execute, which runs it for a suspending caller and resumes the
 * given Continuation with the result. The constructor builds one insertion adapter and two
 * reusable delete statements over the shared database, and the write methods reuse them on every
 * call. Each write runs in its own transaction, which is marked successful only if the statement
 * does not throw. The read binds the audiobook id into a pooled query and maps each cursor row to
 * a TranslatorCache.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.local.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.obtetor.audiobooks.library.base.audiobook.data.local.model.TranslatorCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TranslatorDao_Impl implements TranslatorDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insert; it supplies the SQL and binds one TranslatorCache per
   * call.
   */
  private final EntityInsertionAdapter<TranslatorCache> __insertionAdapterOfTranslatorCache;

  /**
   * Shared statements are borrowed with acquire and must be handed back with release, as the
   * finally blocks below do, so the next call can reuse them.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAudiobookId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TranslatorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslatorCache = new EntityInsertionAdapter<TranslatorCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of an id of 0, leaving the key for SQLite to fill in.
        // Any other id goes in as given, and OR REPLACE overwrites a row it conflicts with instead
        // of failing.
        return "INSERT OR REPLACE INTO `translator` (`id`,`audiobookId`,`title`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslatorCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAudiobookId());
        // A null title is bound as SQL NULL rather than being passed to bindString.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
      }
    };
    this.__preparedStmtOfDeleteByAudiobookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TRANSLATOR WHERE audiobookId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TRANSLATOR";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final TranslatorCache translatorCache, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block then rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTranslatorCache.insert(translatorCache);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteByAudiobookId(final int audiobookId, Continuation<? super Integer> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired and bound before the transaction starts. Argument index 1 is
        // the single ? in the DELETE.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAudiobookId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, audiobookId);
        __db.beginTransaction();
        try {
          // Number of rows removed: 3 if audiobook 12 had three translators, 0 if it had none.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, even on failure, so the shared statement is not
          // left checked out.
          __preparedStmtOfDeleteByAudiobookId.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The deleted-row count is discarded, and the caller only gets Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public Object getAllByAudiobookId(final int audiobookId,
      Continuation<? super List<TranslatorCache>> p1) {
    final String _sql = "SELECT * FROM TRANSLATOR WHERE audiobookId = ?";
    // Pooled query sized for one bound argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audiobookId);
    // The signal is passed with the read to CoroutinesRoom.execute, which can cancel the running
    // query when the calling coroutine is cancelled. The false flag marks this as a read outside a
    // transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TranslatorCache>>() {
      @Override
      public List<TranslatorCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before the loop. A missing column throws
          // instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAudiobookId = CursorUtil.getColumnIndexOrThrow(_cursor, "audiobookId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // Sized to the row count. When no rows match, the loop does not run and an empty list is
          // returned.
          final List<TranslatorCache> _result = new ArrayList<TranslatorCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TranslatorCache _item;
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
            _item = new TranslatorCache(_tmpId,_tmpAudiobookId,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query is returned to its pool whether or not mapping
          // succeeds.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * This DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
