package app.obtetor.audiobooks.library.base.audiobook.data.local.database;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookSectionCache;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AudiobookSectionDao_Impl implements AudiobookSectionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AudiobookSectionCache> __insertionAdapterOfAudiobookSectionCache;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AudiobookSectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudiobookSectionCache = new EntityInsertionAdapter<AudiobookSectionCache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `audiobook_section` (`id`,`audiobookId`,`section`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudiobookSectionCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAudiobookId());
        stmt.bindLong(3, value.getSection());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM audiobook_section";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<AudiobookSectionCache> list,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAudiobookSectionCache.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
