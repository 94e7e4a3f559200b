/*
 * Stores, updates and reads audiobook rows in a Room SQLite database, mapping each row to an
 * AudiobookCache object of 29 fields. Writes go through three entity adapters (insert-or-replace,
 * delete by id, full-row update) and two shared statements (set the isInstantTrade flag, empty the
 * table), and each of these runs inside an explicit transaction through CoroutinesRoom.execute.
 * Reads take a pooled query, bind its arguments, walk a cursor and convert each column back: 0/1
 * integers become Booleans, and stored longs become a Date through one shared DateConverter. One
 * reader returns a Flow that reruns its query whenever the AUDIOBOOK or CHAPTER table changes,
 * while every other method completes once through its Continuation.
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

import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Carries one RoomDatabase plus a set of reusable write helpers, all built in the constructor and
 * shared by every call. Per-call state such as bound queries and cursors lives only in local
 * variables inside each method's Callable, so separate calls do not share cursors or bound
 * arguments.
 */
public final class AudiobookDao_Impl implements AudiobookDao {
  /**
   * The database every operation runs against. It is used to open and close transactions and to
   * run cursor queries, and it is handed to each adapter and shared statement so their SQL is
   * prepared on this same database.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole AudiobookCache with INSERT OR REPLACE and binds all 29 columns. Only insert
   * uses it, and it asks the adapter for the row id of the written row.
   */
  private final EntityInsertionAdapter<AudiobookCache> __insertionAdapterOfAudiobookCache;

  /**
   * One converter shared by both write binders and every reader. fromDate turns modificationDate
   * into a Long for column 29, and toDate turns the stored Long back into a Date. Because both
   * directions go through this single instance, a change to its mapping affects reads and writes
   * together, while rows already stored keep the encoding they were written with.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Deletes a row by matching its id alone, so the other fields of the passed object play no part
   * in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<AudiobookCache> __deletionAdapterOfAudiobookCache;

  /**
   * Rewrites every column of the row whose id equals the object's id. The UPDATE uses OR ABORT, so
   * a constraint violation stops the statement instead of being resolved by SQLite.
   */
  private final EntityDeletionOrUpdateAdapter<AudiobookCache> __updateAdapterOfAudiobookCache;

  /**
   * Reusable UPDATE that changes only the isInstantTrade column for one id and leaves the other 28
   * columns untouched. updateInstantTrade acquires it, rebinds it and releases it on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateInstantTrade;

  /**
   * Reusable DELETE with no WHERE clause. deleteAll uses it to empty the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only SQL text and binding code are set up here. The DAO methods below decide when each
   * statement runs and wrap every write in its own transaction.
   */
  public AudiobookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert binder. The bindings below must follow the column list of the INSERT text position by
    // position, because SQLite fills the placeholders 1 to 29 by index and not by column name.
    this.__insertionAdapterOfAudiobookCache = new EntityInsertionAdapter<AudiobookCache>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes insert an upsert. When the new row clashes with an existing row
        // on a unique key such as the id, SQLite deletes the old row and writes the new one
        // instead of failing. Every column is written, so a field left null in the object becomes
        // NULL in the table rather than keeping its previous value.
        return "INSERT OR REPLACE INTO `audiobook` (`id`,`title`,`image`,`duration`,`durationInSeconds`,`bookshelfOrder`,`isLocked`,`isTrade`,`isHidden`,`isInstantTrade`,`deliveredAt`,`isbn`,`sample`,`complementary`,`description`,`size`,`totalSize`,`language`,`edition`,`year`,`totalProgress`,`totalProgressInMs`,`rating`,`ratingCount`,`nextDelivery`,`availableUntil`,`planId`,`planName`,`modificationDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The adapter calls this for each object it writes, passing a statement that is ready for
      // binding. The binder's whole job is to fill all 29 placeholders in the right order.
      @Override
      public void bind(SupportSQLiteStatement stmt, AudiobookCache value) {
        // The id is bound without a null check because it is handled as a primitive. For example,
        // an id of 42 goes to placeholder 1.
        stmt.bindLong(1, value.getId());
        // Each nullable field uses the same split: a null getter result is written as SQL NULL
        // through bindNull, and anything else is bound with the bind method that matches its Java
        // type. This keeps NULL distinct from an empty string or a zero.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        // duration is a text column, separate from the numeric durationInSeconds at placeholder 5.
        // Both are written as given, and nothing here keeps the two consistent with each other.
        if (value.getDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDuration());
        }
        // durationInSeconds is a boxed number bound as a long, and it is only unboxed in the
        // non-null branch.
        if (value.getDurationInSeconds() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDurationInSeconds());
        }
        // bookshelfOrder is a boxed integer widened to long by bindLong, so 3 is stored as the
        // integer 3.
        if (value.getBookshelfOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getBookshelfOrder());
        }
        // SQLite has no boolean type, so each nullable Boolean flag is first mapped to a nullable
        // Integer: true becomes 1, false becomes 0 and null stays null. This keeps three states
        // per flag, and the readers below restore them by testing the stored integer with != 0.
        final Integer _tmp;
        final Boolean _tmp_1 = value.isLocked();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // isTrade, isHidden and isInstantTrade repeat the same two-step mapping into placeholders
        // 8, 9 and 10. For example, an isTrade of false binds 0 to placeholder 8, not NULL.
        final Integer _tmp_2;
        final Boolean _tmp_3 = value.isTrade();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Integer _tmp_4;
        final Boolean _tmp_5 = value.isHidden();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_4);
        }
        final Integer _tmp_6;
        final Boolean _tmp_7 = value.isInstantTrade();
        if (_tmp_7 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_7 ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_6);
        }
        // deliveredAt is bound as text, unlike modificationDate, which goes through the converter.
        // Any SQL comparison or ordering on this column would therefore be textual.
        if (value.getDeliveredAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeliveredAt());
        }
        // isbn, sample, complementary and description go to placeholders 12 through 15 as text. An
        // empty string stays an empty string and is not turned into NULL.
        if (value.getIsbn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIsbn());
        }
        if (value.getSample() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSample());
        }
        if (value.getComplementary() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getComplementary());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription());
        }
        // size and totalSize are text columns, so numeric sorting or arithmetic in SQL would not
        // apply to them directly.
        if (value.getSize() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSize());
        }
        if (value.getTotalSize() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTotalSize());
        }
        // language, edition and year go to placeholders 18 to 20 as text. Because year is stored
        // as a string, a SQL filter on it would compare text, not numbers.
        if (value.getLanguage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLanguage());
        }
        if (value.getEdition() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEdition());
        }
        if (value.getYear() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getYear());
        }
        // totalProgress is stored as a REAL through bindDouble, and the readers below pull it back
        // with getFloat. Any precision beyond a float is therefore lost on the way back; for
        // example, a stored 0.123456789 reads back as about 0.12345679.
        if (value.getTotalProgress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getTotalProgress());
        }
        // totalProgressInMs is bound as a 64-bit long, so millisecond counts beyond the int range
        // are kept whole.
        if (value.getTotalProgressInMs() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getTotalProgressInMs());
        }
        // rating uses the same REAL-out, getFloat-in pairing as totalProgress, and ratingCount
        // goes to placeholder 24 as a long.
        if (value.getRating() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getRating());
        }
        if (value.getRatingCount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getRatingCount());
        }
        // nextDelivery and availableUntil are written to placeholders 25 and 26 as text, with no
        // conversion.
        if (value.getNextDelivery() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNextDelivery());
        }
        if (value.getAvailableUntil() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAvailableUntil());
        }
        // planId is a boxed integer bound as a long, and planName follows at placeholder 28 as
        // text.
        if (value.getPlanId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getPlanId());
        }
        if (value.getPlanName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPlanName());
        }
        // modificationDate is the one field that is converted rather than bound directly.
        // DateConverter.fromDate yields a Long, and a null result from it is written as SQL NULL.
        // The descending sort in getBySection works on these stored Long values.
        final Long _tmp_8 = __dateConverter.fromDate(value.getModificationDate());
        if (_tmp_8 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_8);
        }
      }
    };
    // Delete binder. It needs only the id, because the WHERE clause matches on that alone.
    // Deleting an object whose id has no row simply removes nothing and raises no SQL error.
    this.__deletionAdapterOfAudiobookCache = new EntityDeletionOrUpdateAdapter<AudiobookCache>(__db) {
      @Override
      public String createQuery() {
        // The backquoted lowercase table name refers to the same table as the uppercase AUDIOBOOK
        // used by the queries below, because SQLite table names are case-insensitive.
        return "DELETE FROM `audiobook` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudiobookCache value) {
        // The id is the only placeholder, so the rest of the object may hold stale values without
        // changing which row is removed.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update binder. It binds 30 values: the 29 SET columns in the same order as the insert
    // binder, then the id again for the WHERE clause. Because the same id feeds both SET and
    // WHERE, the row keeps its id, and an object whose id has no row updates nothing.
    this.__updateAdapterOfAudiobookCache = new EntityDeletionOrUpdateAdapter<AudiobookCache>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, if the new values break a constraint, SQLite aborts this statement and
        // undoes its change. The error then propagates out of update(), where the transaction is
        // ended without being marked successful.
        return "UPDATE OR ABORT `audiobook` SET `id` = ?,`title` = ?,`image` = ?,`duration` = ?,`durationInSeconds` = ?,`bookshelfOrder` = ?,`isLocked` = ?,`isTrade` = ?,`isHidden` = ?,`isInstantTrade` = ?,`deliveredAt` = ?,`isbn` = ?,`sample` = ?,`complementary` = ?,`description` = ?,`size` = ?,`totalSize` = ?,`language` = ?,`edition` = ?,`year` = ?,`totalProgress` = ?,`totalProgressInMs` = ?,`rating` = ?,`ratingCount` = ?,`nextDelivery` = ?,`availableUntil` = ?,`planId` = ?,`planName` = ?,`modificationDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudiobookCache value) {
        // Placeholders 1 to 29 mirror the insert binder exactly. A column added to one binder must
        // be added to the other at the same position, or the values shift into the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDuration());
        }
        if (value.getDurationInSeconds() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDurationInSeconds());
        }
        if (value.getBookshelfOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getBookshelfOrder());
        }
        // The four flags use the same true→1, false→0, null→NULL mapping as the insert binder, so
        // a row written by update reads back the same as one written by insert.
        final Integer _tmp;
        final Boolean _tmp_1 = value.isLocked();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_2;
        final Boolean _tmp_3 = value.isTrade();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Integer _tmp_4;
        final Boolean _tmp_5 = value.isHidden();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_4);
        }
        final Integer _tmp_6;
        final Boolean _tmp_7 = value.isInstantTrade();
        if (_tmp_7 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_7 ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_6);
        }
        if (value.getDeliveredAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeliveredAt());
        }
        if (value.getIsbn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIsbn());
        }
        if (value.getSample() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSample());
        }
        if (value.getComplementary() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getComplementary());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription());
        }
        if (value.getSize() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSize());
        }
        if (value.getTotalSize() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTotalSize());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLanguage());
        }
        if (value.getEdition() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEdition());
        }
        if (value.getYear() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getYear());
        }
        // totalProgress and rating are widened to REAL here just as in the insert binder, so both
        // write paths store identical values.
        if (value.getTotalProgress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getTotalProgress());
        }
        if (value.getTotalProgressInMs() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getTotalProgressInMs());
        }
        if (value.getRating() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getRating());
        }
        if (value.getRatingCount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getRatingCount());
        }
        if (value.getNextDelivery() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getNextDelivery());
        }
        if (value.getAvailableUntil() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAvailableUntil());
        }
        if (value.getPlanId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getPlanId());
        }
        if (value.getPlanName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPlanName());
        }
        // This converter call is the same as the one in the insert binder. A change to how dates
        // are stored must keep both calls in step.
        final Long _tmp_8 = __dateConverter.fromDate(value.getModificationDate());
        if (_tmp_8 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_8);
        }
        // Placeholder 30 is the WHERE id = ?. It is bound last, after modificationDate, to match
        // the position of the final ? in the UPDATE text.
        stmt.bindLong(30, value.getId());
      }
    };
    // Shared statement for updateInstantTrade. The same statement object serves every call, so
    // each call binds both arguments again and releases the statement when done.
    this.__preparedStmtOfUpdateInstantTrade = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Argument 1 is the new flag value and argument 2 is the id, in the order the placeholders
        // appear in the text.
        final String _query = "UPDATE AUDIOBOOK SET isInstantTrade = ? WHERE id = ?";
        return _query;
      }
    };
    // Shared statement for deleteAll. It takes no arguments, so nothing is bound before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AUDIOBOOK";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row and delivers its row id to the Continuation. The Object return
   * follows Kotlin's suspend-call convention and is whatever CoroutinesRoom.execute returns.
   */
  @Override
  public Object insert(final AudiobookCache audiobookCache,
      final Continuation<? super Long> $completion) {
    // Passing true marks this block as transactional work for Room's coroutine support, and the
    // Callable below then opens the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // This follows the SQLite begin / mark successful / end pattern. If insertAndReturnId
        // throws, setTransactionSuccessful is skipped, and endTransaction in the finally rolls the
        // insert back, so the exception reaches the caller with the table unchanged.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the row id SQLite reports for the written row. When OR
          // REPLACE removed an older row first, the id returned is that of the newly written row.
          final Long _result = __insertionAdapterOfAudiobookCache.insertAndReturnId(audiobookCache);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The finally ends the transaction on both success and failure, so the connection is not
          // left inside an open transaction.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the row whose id matches the given object, inside a transaction, and completes with
   * Unit. Because the count from handle is not kept, the caller cannot tell whether any row was
   * removed.
   */
  @Override
  public Object delete(final AudiobookCache audiobookCache,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the id through the delete binder and runs the DELETE.
          __deletionAdapterOfAudiobookCache.handle(audiobookCache);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Overwrites every column of the row that has the object's id. A missing row is not created, so
   * update has no effect for an unknown id, and the Unit result gives no sign of whether a row
   * matched.
   */
  @Override
  public Object update(final AudiobookCache audiobookCache,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAudiobookCache.handle(audiobookCache);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Sets only the isInstantTrade column of the row with the given id, and completes with the
   * number of rows changed, for example 0 when no row has that id. It avoids building and
   * rewriting a full AudiobookCache just to change one flag.
   */
  @Override
  public Object updateInstantTrade(final int id, final boolean isInstantTrade,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The same statement object serves every call, so both placeholders are bound fresh on
        // every call before it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInstantTrade.acquire();
        int _argIndex = 1;
        // The Kotlin boolean becomes 1 or 0, the same encoding the binders use. Readers that
        // decode with != 0 therefore see the value set here; for example, true stores 1 and
        // verifyInstantTrade then yields true.
        _stmt.bindLong(_argIndex, isInstantTrade ? 1L : 0L);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // Binding happens before the transaction opens, so only the execution itself runs inside
        // it.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows the UPDATE changed, and that count is boxed
          // into the Integer result.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Release happens in the finally, after endTransaction, so the shared statement goes
          // back for reuse even when the update throws.
          __preparedStmtOfUpdateInstantTrade.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes every row of the table in one transaction and completes with the number of rows
   * deleted, for example 0 on a table that is already empty.
   */
  @Override
  public Object deleteAll(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction and released in the finally, following
        // the same order as updateInstantTrade.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count covers rows of this table removed by this DELETE.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Loads the whole table as a list, in whatever order SQLite returns the rows, since the query
   * has no ORDER BY. An empty table gives an empty list, not null. The row-to-object mapping here
   * is repeated in full by the other list readers below, so a column change has to be made in each
   * copy.
   */
  @Override
  public Object getAll(final Continuation<? super List<AudiobookCache>> $completion) {
    final String _sql = "SELECT * FROM AUDIOBOOK";
    // Takes a pooled query object sized for 0 arguments. It must be released after use, which the
    // finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read calls pass false for the transaction flag and give execute a CancellationSignal, which
    // links the signal to cancellation of the calling coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudiobookCache>>() {
      @Override
      public List<AudiobookCache> call() throws Exception {
        // DBUtil.query runs the SELECT on the database and returns a cursor that this block owns
        // and closes in the finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so the mapping does not
          // depend on the column order of SELECT *. getColumnIndexOrThrow throws if a column is
          // missing, rather than letting the code read the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfBookshelfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelfOrder");
          // The four flag columns are looked up by their stored names, which carry the is prefix,
          // even though the local names drop it.
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrade");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfInstantTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstantTrade");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
          final int _cursorIndexOfComplementary = CursorUtil.getColumnIndexOrThrow(_cursor, "complementary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "edition");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfTotalProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProgress");
          final int _cursorIndexOfTotalProgressInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProgressInMs");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingCount");
          final int _cursorIndexOfNextDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDelivery");
          final int _cursorIndexOfAvailableUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "availableUntil");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          // The list is presized to the cursor's row count, so adding every row needs no regrowth.
          final List<AudiobookCache> _result = new ArrayList<AudiobookCache>(_cursor.getCount());
          // The cursor starts before the first row, so this loop visits each row once and does
          // nothing on an empty result.
          while (_cursor.moveToNext()) {
            final AudiobookCache _item;
            final int _tmpId;
            // The id is read with getInt and no null check, matching the primitive id the
            // constructor takes.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            // Every nullable column is checked with isNull first, because a primitive getter such
            // as getString's numeric siblings getLong or getInt has no way to return null. Without
            // the check, a NULL could not be told apart from a real value.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            // durationInSeconds is read with getLong, so values beyond the int range survive,
            // while bookshelfOrder below uses getInt.
            final Long _tmpDurationInSeconds;
            if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
              _tmpDurationInSeconds = null;
            } else {
              _tmpDurationInSeconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
            }
            final Integer _tmpBookshelfOrder;
            if (_cursor.isNull(_cursorIndexOfBookshelfOrder)) {
              _tmpBookshelfOrder = null;
            } else {
              _tmpBookshelfOrder = _cursor.getInt(_cursorIndexOfBookshelfOrder);
            }
            // Flag columns are read in two steps that mirror the binders: NULL stays null, and
            // otherwise the integer is tested with != 0. Any nonzero value counts as true, so a
            // stored 2 or -1 reads as true and only 0 reads as false.
            final Boolean _tmpLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLocked);
            }
            if (_tmp == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp != 0;
            }
            final Boolean _tmpTrade;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTrade)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfTrade);
            }
            if (_tmp_1 == null) {
              _tmpTrade = null;
            } else {
              _tmpTrade = _tmp_1 != 0;
            }
            final Boolean _tmpHidden;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp_2 == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp_2 != 0;
            }
            final Boolean _tmpInstantTrade;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfInstantTrade)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfInstantTrade);
            }
            if (_tmp_3 == null) {
              _tmpInstantTrade = null;
            } else {
              _tmpInstantTrade = _tmp_3 != 0;
            }
            // Text columns are copied out as Strings with no parsing, so deliveredAt comes back
            // exactly as it was bound.
            final String _tmpDeliveredAt;
            if (_cursor.isNull(_cursorIndexOfDeliveredAt)) {
              _tmpDeliveredAt = null;
            } else {
              _tmpDeliveredAt = _cursor.getString(_cursorIndexOfDeliveredAt);
            }
            final String _tmpIsbn;
            if (_cursor.isNull(_cursorIndexOfIsbn)) {
              _tmpIsbn = null;
            } else {
              _tmpIsbn = _cursor.getString(_cursorIndexOfIsbn);
            }
            final String _tmpSample;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmpSample = null;
            } else {
              _tmpSample = _cursor.getString(_cursorIndexOfSample);
            }
            final String _tmpComplementary;
            if (_cursor.isNull(_cursorIndexOfComplementary)) {
              _tmpComplementary = null;
            } else {
              _tmpComplementary = _cursor.getString(_cursorIndexOfComplementary);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpTotalSize;
            if (_cursor.isNull(_cursorIndexOfTotalSize)) {
              _tmpTotalSize = null;
            } else {
              _tmpTotalSize = _cursor.getString(_cursorIndexOfTotalSize);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpEdition;
            if (_cursor.isNull(_cursorIndexOfEdition)) {
              _tmpEdition = null;
            } else {
              _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
            }
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            // totalProgress is read with getFloat, which narrows the double that bindDouble stored
            // on write.
            final Float _tmpTotalProgress;
            if (_cursor.isNull(_cursorIndexOfTotalProgress)) {
              _tmpTotalProgress = null;
            } else {
              _tmpTotalProgress = _cursor.getFloat(_cursorIndexOfTotalProgress);
            }
            final Long _tmpTotalProgressInMs;
            if (_cursor.isNull(_cursorIndexOfTotalProgressInMs)) {
              _tmpTotalProgressInMs = null;
            } else {
              _tmpTotalProgressInMs = _cursor.getLong(_cursorIndexOfTotalProgressInMs);
            }
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            // ratingCount and planId go back to Integer through getInt, so a stored value above
            // Integer.MAX_VALUE would not fit in the int that getInt returns.
            final Integer _tmpRatingCount;
            if (_cursor.isNull(_cursorIndexOfRatingCount)) {
              _tmpRatingCount = null;
            } else {
              _tmpRatingCount = _cursor.getInt(_cursorIndexOfRatingCount);
            }
            final String _tmpNextDelivery;
            if (_cursor.isNull(_cursorIndexOfNextDelivery)) {
              _tmpNextDelivery = null;
            } else {
              _tmpNextDelivery = _cursor.getString(_cursorIndexOfNextDelivery);
            }
            final String _tmpAvailableUntil;
            if (_cursor.isNull(_cursorIndexOfAvailableUntil)) {
              _tmpAvailableUntil = null;
            } else {
              _tmpAvailableUntil = _cursor.getString(_cursorIndexOfAvailableUntil);
            }
            final Integer _tmpPlanId;
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _tmpPlanId = null;
            } else {
              _tmpPlanId = _cursor.getInt(_cursorIndexOfPlanId);
            }
            final String _tmpPlanName;
            if (_cursor.isNull(_cursorIndexOfPlanName)) {
              _tmpPlanName = null;
            } else {
              _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
            }
            // modificationDate is read as a nullable Long and then passed to toDate, so the
            // converter alone decides what a stored number, or null, becomes.
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfModificationDate);
            }
            final Date _tmpModificationDate;
            _tmpModificationDate = __dateConverter.toDate(_tmp_4);
            // The constructor takes all 29 values by position, in the table's column order.
            // Reordering the parameters of AudiobookCache would require reordering this call in
            // every reader.
            _item = new AudiobookCache(_tmpId,_tmpTitle,_tmpImage,_tmpDuration,_tmpDurationInSeconds,_tmpBookshelfOrder,_tmpLocked,_tmpTrade,_tmpHidden,_tmpInstantTrade,_tmpDeliveredAt,_tmpIsbn,_tmpSample,_tmpComplementary,_tmpDescription,_tmpSize,_tmpTotalSize,_tmpLanguage,_tmpEdition,_tmpYear,_tmpTotalProgress,_tmpTotalProgressInMs,_tmpRating,_tmpRatingCount,_tmpNextDelivery,_tmpAvailableUntil,_tmpPlanId,_tmpPlanName,_tmpModificationDate);
            _result.add(_item);
          }
          // Each call builds and returns a fresh ArrayList, so changing the list does not change
          // the database.
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in the finally, so both happen
          // whether the mapping succeeds or a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Fetches one book by id and completes with null when no row matches.
   */
  @Override
  public Object getById(final int id,
      final Continuation<? super AudiobookCache> $completion) {
    final String _sql = "SELECT * FROM AUDIOBOOK WHERE id = ?";
    // The pooled query has room for 1 argument. The id is bound before the work is scheduled, so
    // the value searched for is fixed when getById is called.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AudiobookCache>() {
      @Override
      public AudiobookCache call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookups are repeated here rather than shared with getAll, because each
          // reader keeps its own copy of the mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfBookshelfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelfOrder");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrade");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfInstantTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstantTrade");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
          final int _cursorIndexOfComplementary = CursorUtil.getColumnIndexOrThrow(_cursor, "complementary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "edition");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfTotalProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProgress");
          final int _cursorIndexOfTotalProgressInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProgressInMs");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingCount");
          final int _cursorIndexOfNextDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDelivery");
          final int _cursorIndexOfAvailableUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "availableUntil");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          final AudiobookCache _result;
          // Only the first row is read, so if several rows shared the id the rest would be
          // ignored. When no row matches, moveToFirst returns false and the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final Long _tmpDurationInSeconds;
            if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
              _tmpDurationInSeconds = null;
            } else {
              _tmpDurationInSeconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
            }
            final Integer _tmpBookshelfOrder;
            if (_cursor.isNull(_cursorIndexOfBookshelfOrder)) {
              _tmpBookshelfOrder = null;
            } else {
              _tmpBookshelfOrder = _cursor.getInt(_cursorIndexOfBookshelfOrder);
            }
            final Boolean _tmpLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLocked);
            }
            if (_tmp == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp != 0;
            }
            final Boolean _tmpTrade;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTrade)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfTrade);
            }
            if (_tmp_1 == null) {
              _tmpTrade = null;
            } else {
              _tmpTrade = _tmp_1 != 0;
            }
            final Boolean _tmpHidden;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp_2 == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp_2 != 0;
            }
            final Boolean _tmpInstantTrade;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfInstantTrade)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfInstantTrade);
            }
            if (_tmp_3 == null) {
              _tmpInstantTrade = null;
            } else {
              _tmpInstantTrade = _tmp_3 != 0;
            }
            final String _tmpDeliveredAt;
            if (_cursor.isNull(_cursorIndexOfDeliveredAt)) {
              _tmpDeliveredAt = null;
            } else {
              _tmpDeliveredAt = _cursor.getString(_cursorIndexOfDeliveredAt);
            }
            final String _tmpIsbn;
            if (_cursor.isNull(_cursorIndexOfIsbn)) {
              _tmpIsbn = null;
            } else {
              _tmpIsbn = _cursor.getString(_cursorIndexOfIsbn);
            }
            final String _tmpSample;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmpSample = null;
            } else {
              _tmpSample = _cursor.getString(_cursorIndexOfSample);
            }
            final String _tmpComplementary;
            if (_cursor.isNull(_cursorIndexOfComplementary)) {
              _tmpComplementary = null;
            } else {
              _tmpComplementary = _cursor.getString(_cursorIndexOfComplementary);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpTotalSize;
            if (_cursor.isNull(_cursorIndexOfTotalSize)) {
              _tmpTotalSize = null;
            } else {
              _tmpTotalSize = _cursor.getString(_cursorIndexOfTotalSize);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpEdition;
            if (_cursor.isNull(_cursorIndexOfEdition)) {
              _tmpEdition = null;
            } else {
              _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
            }
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final Float _tmpTotalProgress;
            if (_cursor.isNull(_cursorIndexOfTotalProgress)) {
              _tmpTotalProgress = null;
            } else {
              _tmpTotalProgress = _cursor.getFloat(_cursorIndexOfTotalProgress);
            }
            final Long _tmpTotalProgressInMs;
            if (_cursor.isNull(_cursorIndexOfTotalProgressInMs)) {
              _tmpTotalProgressInMs = null;
            } else {
              _tmpTotalProgressInMs = _cursor.getLong(_cursorIndexOfTotalProgressInMs);
            }
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            final Integer _tmpRatingCount;
            if (_cursor.isNull(_cursorIndexOfRatingCount)) {
              _tmpRatingCount = null;
            } else {
              _tmpRatingCount = _cursor.getInt(_cursorIndexOfRatingCount);
            }
            final String _tmpNextDelivery;
            if (_cursor.isNull(_cursorIndexOfNextDelivery)) {
              _tmpNextDelivery = null;
            } else {
              _tmpNextDelivery = _cursor.getString(_cursorIndexOfNextDelivery);
            }
            final String _tmpAvailableUntil;
            if (_cursor.isNull(_cursorIndexOfAvailableUntil)) {
              _tmpAvailableUntil = null;
            } else {
              _tmpAvailableUntil = _cursor.getString(_cursorIndexOfAvailableUntil);
            }
            final Integer _tmpPlanId;
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _tmpPlanId = null;
            } else {
              _tmpPlanId = _cursor.getInt(_cursorIndexOfPlanId);
            }
            final String _tmpPlanName;
            if (_cursor.isNull(_cursorIndexOfPlanName)) {
              _tmpPlanName = null;
            } else {
              _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
            }
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfModificationDate);
            }
            final Date _tmpModificationDate;
            _tmpModificationDate = __dateConverter.toDate(_tmp_4);
            // The single row maps to an AudiobookCache through the same 29-argument constructor
            // the list readers use.
            _result = new AudiobookCache(_tmpId,_tmpTitle,_tmpImage,_tmpDuration,_tmpDurationInSeconds,_tmpBookshelfOrder,_tmpLocked,_tmpTrade,_tmpHidden,_tmpInstantTrade,_tmpDeliveredAt,_tmpIsbn,_tmpSample,_tmpComplementary,_tmpDescription,_tmpSize,_tmpTotalSize,_tmpLanguage,_tmpEdition,_tmpYear,_tmpTotalProgress,_tmpTotalProgressInMs,_tmpRating,_tmpRatingCount,_tmpNextDelivery,_tmpAvailableUntil,_tmpPlanId,_tmpPlanName,_tmpModificationDate);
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

  /**
   * Lists books that have at least one chapter matching both the given local file status and the
   * given local file type. Each book appears once, however many of its chapters match. Both codes
   * are plain ints compared for equality with the CHAPTER columns.
   */
  @Override
  public Object getDownloaded(final int localFileStatus, final int localFileType,
      final Continuation<? super List<AudiobookCache>> $completion) {
    // The INNER JOIN drops books with no matching chapter, and GROUP BY a.id collapses the
    // duplicates that one row per chapter would cause. For example, book 7 with three matching
    // chapters gives one row, not three. Selecting a.* under GROUP BY works here because every
    // selected column belongs to the grouped book row. The order of the results is left to SQLite.
    final String _sql = "SELECT a.* FROM AUDIOBOOK a INNER JOIN CHAPTER c ON a.id = c.audiobookId WHERE c.localFileStatus = ? AND c.localFileType = ? GROUP BY a.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // localFileStatus fills the first ? and localFileType the second. Swapping these two binds
    // would search for the wrong combination without any error.
    _statement.bindLong(_argIndex, localFileStatus);
    _argIndex = 2;
    _statement.bindLong(_argIndex, localFileType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudiobookCache>>() {
      @Override
      public List<AudiobookCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfBookshelfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelfOrder");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrade");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfInstantTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstantTrade");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
          final int _cursorIndexOfComplementary = CursorUtil.getColumnIndexOrThrow(_cursor, "complementary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "edition");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfTotalProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProgress");
          final int _cursorIndexOfTotalProgressInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProgressInMs");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingCount");
          final int _cursorIndexOfNextDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDelivery");
          final int _cursorIndexOfAvailableUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "availableUntil");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          // The rest of the mapping matches getAll down to the returned list. With no matching
          // chapters the list is empty.
          final List<AudiobookCache> _result = new ArrayList<AudiobookCache>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudiobookCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final Long _tmpDurationInSeconds;
            if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
              _tmpDurationInSeconds = null;
            } else {
              _tmpDurationInSeconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
            }
            final Integer _tmpBookshelfOrder;
            if (_cursor.isNull(_cursorIndexOfBookshelfOrder)) {
              _tmpBookshelfOrder = null;
            } else {
              _tmpBookshelfOrder = _cursor.getInt(_cursorIndexOfBookshelfOrder);
            }
            final Boolean _tmpLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLocked);
            }
            if (_tmp == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp != 0;
            }
            final Boolean _tmpTrade;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTrade)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfTrade);
            }
            if (_tmp_1 == null) {
              _tmpTrade = null;
            } else {
              _tmpTrade = _tmp_1 != 0;
            }
            final Boolean _tmpHidden;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp_2 == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp_2 != 0;
            }
            final Boolean _tmpInstantTrade;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfInstantTrade)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfInstantTrade);
            }
            if (_tmp_3 == null) {
              _tmpInstantTrade = null;
            } else {
              _tmpInstantTrade = _tmp_3 != 0;
            }
            final String _tmpDeliveredAt;
            if (_cursor.isNull(_cursorIndexOfDeliveredAt)) {
              _tmpDeliveredAt = null;
            } else {
              _tmpDeliveredAt = _cursor.getString(_cursorIndexOfDeliveredAt);
            }
            final String _tmpIsbn;
            if (_cursor.isNull(_cursorIndexOfIsbn)) {
              _tmpIsbn = null;
            } else {
              _tmpIsbn = _cursor.getString(_cursorIndexOfIsbn);
            }
            final String _tmpSample;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmpSample = null;
            } else {
              _tmpSample = _cursor.getString(_cursorIndexOfSample);
            }
            final String _tmpComplementary;
            if (_cursor.isNull(_cursorIndexOfComplementary)) {
              _tmpComplementary = null;
            } else {
              _tmpComplementary = _cursor.getString(_cursorIndexOfComplementary);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpTotalSize;
            if (_cursor.isNull(_cursorIndexOfTotalSize)) {
              _tmpTotalSize = null;
            } else {
              _tmpTotalSize = _cursor.getString(_cursorIndexOfTotalSize);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpEdition;
            if (_cursor.isNull(_cursorIndexOfEdition)) {
              _tmpEdition = null;
            } else {
              _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
            }
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final Float _tmpTotalProgress;
            if (_cursor.isNull(_cursorIndexOfTotalProgress)) {
              _tmpTotalProgress = null;
            } else {
              _tmpTotalProgress = _cursor.getFloat(_cursorIndexOfTotalProgress);
            }
            final Long _tmpTotalProgressInMs;
            if (_cursor.isNull(_cursorIndexOfTotalProgressInMs)) {
              _tmpTotalProgressInMs = null;
            } else {
              _tmpTotalProgressInMs = _cursor.getLong(_cursorIndexOfTotalProgressInMs);
            }
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            final Integer _tmpRatingCount;
            if (_cursor.isNull(_cursorIndexOfRatingCount)) {
              _tmpRatingCount = null;
            } else {
              _tmpRatingCount = _cursor.getInt(_cursorIndexOfRatingCount);
            }
            final String _tmpNextDelivery;
            if (_cursor.isNull(_cursorIndexOfNextDelivery)) {
              _tmpNextDelivery = null;
            } else {
              _tmpNextDelivery = _cursor.getString(_cursorIndexOfNextDelivery);
            }
            final String _tmpAvailableUntil;
            if (_cursor.isNull(_cursorIndexOfAvailableUntil)) {
              _tmpAvailableUntil = null;
            } else {
              _tmpAvailableUntil = _cursor.getString(_cursorIndexOfAvailableUntil);
            }
            final Integer _tmpPlanId;
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _tmpPlanId = null;
            } else {
              _tmpPlanId = _cursor.getInt(_cursorIndexOfPlanId);
            }
            final String _tmpPlanName;
            if (_cursor.isNull(_cursorIndexOfPlanName)) {
              _tmpPlanName = null;
            } else {
              _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
            }
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfModificationDate);
            }
            final Date _tmpModificationDate;
            _tmpModificationDate = __dateConverter.toDate(_tmp_4);
            _item = new AudiobookCache(_tmpId,_tmpTitle,_tmpImage,_tmpDuration,_tmpDurationInSeconds,_tmpBookshelfOrder,_tmpLocked,_tmpTrade,_tmpHidden,_tmpInstantTrade,_tmpDeliveredAt,_tmpIsbn,_tmpSample,_tmpComplementary,_tmpDescription,_tmpSize,_tmpTotalSize,_tmpLanguage,_tmpEdition,_tmpYear,_tmpTotalProgress,_tmpTotalProgressInMs,_tmpRating,_tmpRatingCount,_tmpNextDelivery,_tmpAvailableUntil,_tmpPlanId,_tmpPlanName,_tmpModificationDate);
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

  /**
   * Watches downloaded books as a Flow instead of returning a one-shot list. The query reruns and
   * emits a fresh list whenever AUDIOBOOK or CHAPTER is written, so collectors see books appear
   * and disappear as chapter statuses change. Unlike getDownloaded, it filters on the status alone
   * and accepts any file type.
   */
  @Override
  public Flow<List<AudiobookCache>> getAllDownloaded(final int localFileStatus) {
    // A book qualifies when at least one of its chapters has the given localFileStatus, and GROUP
    // BY keeps one row per book.
    final String _sql = "SELECT a.* FROM AUDIOBOOK a INNER JOIN CHAPTER c ON a.id = c.audiobookId WHERE c.localFileStatus = ? GROUP BY a.id";
    // The query object and its bound status are created once per call to getAllDownloaded and
    // reused by every rerun of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localFileStatus);
    // createFlow is given the names of the tables to watch. Both tables in the join are listed
    // because a write to either one can change the result. The false argument means each rerun is
    // not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AUDIOBOOK",
        "CHAPTER"}, new Callable<List<AudiobookCache>>() {
      @Override
      public List<AudiobookCache> call() throws Exception {
        // Each emission opens a new cursor from the same bound query and closes it in the finally
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfBookshelfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelfOrder");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrade");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfInstantTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstantTrade");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
          final int _cursorIndexOfComplementary = CursorUtil.getColumnIndexOrThrow(_cursor, "complementary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "edition");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfTotalProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProgress");
          final int _cursorIndexOfTotalProgressInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProgressInMs");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingCount");
          final int _cursorIndexOfNextDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDelivery");
          final int _cursorIndexOfAvailableUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "availableUntil");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          final List<AudiobookCache> _result = new ArrayList<AudiobookCache>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudiobookCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final Long _tmpDurationInSeconds;
            if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
              _tmpDurationInSeconds = null;
            } else {
              _tmpDurationInSeconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
            }
            final Integer _tmpBookshelfOrder;
            if (_cursor.isNull(_cursorIndexOfBookshelfOrder)) {
              _tmpBookshelfOrder = null;
            } else {
              _tmpBookshelfOrder = _cursor.getInt(_cursorIndexOfBookshelfOrder);
            }
            final Boolean _tmpLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLocked);
            }
            if (_tmp == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp != 0;
            }
            final Boolean _tmpTrade;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTrade)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfTrade);
            }
            if (_tmp_1 == null) {
              _tmpTrade = null;
            } else {
              _tmpTrade = _tmp_1 != 0;
            }
            final Boolean _tmpHidden;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp_2 == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp_2 != 0;
            }
            final Boolean _tmpInstantTrade;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfInstantTrade)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfInstantTrade);
            }
            if (_tmp_3 == null) {
              _tmpInstantTrade = null;
            } else {
              _tmpInstantTrade = _tmp_3 != 0;
            }
            final String _tmpDeliveredAt;
            if (_cursor.isNull(_cursorIndexOfDeliveredAt)) {
              _tmpDeliveredAt = null;
            } else {
              _tmpDeliveredAt = _cursor.getString(_cursorIndexOfDeliveredAt);
            }
            final String _tmpIsbn;
            if (_cursor.isNull(_cursorIndexOfIsbn)) {
              _tmpIsbn = null;
            } else {
              _tmpIsbn = _cursor.getString(_cursorIndexOfIsbn);
            }
            final String _tmpSample;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmpSample = null;
            } else {
              _tmpSample = _cursor.getString(_cursorIndexOfSample);
            }
            final String _tmpComplementary;
            if (_cursor.isNull(_cursorIndexOfComplementary)) {
              _tmpComplementary = null;
            } else {
              _tmpComplementary = _cursor.getString(_cursorIndexOfComplementary);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpTotalSize;
            if (_cursor.isNull(_cursorIndexOfTotalSize)) {
              _tmpTotalSize = null;
            } else {
              _tmpTotalSize = _cursor.getString(_cursorIndexOfTotalSize);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpEdition;
            if (_cursor.isNull(_cursorIndexOfEdition)) {
              _tmpEdition = null;
            } else {
              _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
            }
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final Float _tmpTotalProgress;
            if (_cursor.isNull(_cursorIndexOfTotalProgress)) {
              _tmpTotalProgress = null;
            } else {
              _tmpTotalProgress = _cursor.getFloat(_cursorIndexOfTotalProgress);
            }
            final Long _tmpTotalProgressInMs;
            if (_cursor.isNull(_cursorIndexOfTotalProgressInMs)) {
              _tmpTotalProgressInMs = null;
            } else {
              _tmpTotalProgressInMs = _cursor.getLong(_cursorIndexOfTotalProgressInMs);
            }
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            final Integer _tmpRatingCount;
            if (_cursor.isNull(_cursorIndexOfRatingCount)) {
              _tmpRatingCount = null;
            } else {
              _tmpRatingCount = _cursor.getInt(_cursorIndexOfRatingCount);
            }
            final String _tmpNextDelivery;
            if (_cursor.isNull(_cursorIndexOfNextDelivery)) {
              _tmpNextDelivery = null;
            } else {
              _tmpNextDelivery = _cursor.getString(_cursorIndexOfNextDelivery);
            }
            final String _tmpAvailableUntil;
            if (_cursor.isNull(_cursorIndexOfAvailableUntil)) {
              _tmpAvailableUntil = null;
            } else {
              _tmpAvailableUntil = _cursor.getString(_cursorIndexOfAvailableUntil);
            }
            final Integer _tmpPlanId;
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _tmpPlanId = null;
            } else {
              _tmpPlanId = _cursor.getInt(_cursorIndexOfPlanId);
            }
            final String _tmpPlanName;
            if (_cursor.isNull(_cursorIndexOfPlanName)) {
              _tmpPlanName = null;
            } else {
              _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
            }
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfModificationDate);
            }
            final Date _tmpModificationDate;
            _tmpModificationDate = __dateConverter.toDate(_tmp_4);
            _item = new AudiobookCache(_tmpId,_tmpTitle,_tmpImage,_tmpDuration,_tmpDurationInSeconds,_tmpBookshelfOrder,_tmpLocked,_tmpTrade,_tmpHidden,_tmpInstantTrade,_tmpDeliveredAt,_tmpIsbn,_tmpSample,_tmpComplementary,_tmpDescription,_tmpSize,_tmpTotalSize,_tmpLanguage,_tmpEdition,_tmpYear,_tmpTotalProgress,_tmpTotalProgressInMs,_tmpRating,_tmpRatingCount,_tmpNextDelivery,_tmpAvailableUntil,_tmpPlanId,_tmpPlanName,_tmpModificationDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the query object must survive for the next
          // emission and is not released after each run.
          _cursor.close();
        }
      }

      // Releases the pooled query when the garbage collector finalizes this Callable, that is,
      // once nothing can rerun the flow any more. Releasing it in the finally instead would return
      // it to the pool while later reruns still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists each book that has at least one row in AUDIOBOOK_COMPLEMENTARY, once per book and with
   * no other filter. It completes with an empty list when that table has no matching ids.
   */
  @Override
  public Object getDownloadedComplementary(
      final Continuation<? super List<AudiobookCache>> $completion) {
    // This uses the same join-then-GROUP BY pattern as getDownloaded, here against
    // AUDIOBOOK_COMPLEMENTARY. No argument is bound, which is why 0 is passed to acquire.
    final String _sql = "SELECT a.* FROM AUDIOBOOK a INNER JOIN AUDIOBOOK_COMPLEMENTARY c ON a.id = c.audiobookId GROUP BY a.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudiobookCache>>() {
      @Override
      public List<AudiobookCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfBookshelfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelfOrder");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrade");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfInstantTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstantTrade");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
          final int _cursorIndexOfComplementary = CursorUtil.getColumnIndexOrThrow(_cursor, "complementary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "edition");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfTotalProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProgress");
          final int _cursorIndexOfTotalProgressInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProgressInMs");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingCount");
          final int _cursorIndexOfNextDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDelivery");
          final int _cursorIndexOfAvailableUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "availableUntil");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          // From here on the mapping is the same as in the other list readers, and the list order
          // is whatever the grouped query produced.
          final List<AudiobookCache> _result = new ArrayList<AudiobookCache>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudiobookCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final Long _tmpDurationInSeconds;
            if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
              _tmpDurationInSeconds = null;
            } else {
              _tmpDurationInSeconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
            }
            final Integer _tmpBookshelfOrder;
            if (_cursor.isNull(_cursorIndexOfBookshelfOrder)) {
              _tmpBookshelfOrder = null;
            } else {
              _tmpBookshelfOrder = _cursor.getInt(_cursorIndexOfBookshelfOrder);
            }
            final Boolean _tmpLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLocked);
            }
            if (_tmp == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp != 0;
            }
            final Boolean _tmpTrade;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTrade)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfTrade);
            }
            if (_tmp_1 == null) {
              _tmpTrade = null;
            } else {
              _tmpTrade = _tmp_1 != 0;
            }
            final Boolean _tmpHidden;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp_2 == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp_2 != 0;
            }
            final Boolean _tmpInstantTrade;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfInstantTrade)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfInstantTrade);
            }
            if (_tmp_3 == null) {
              _tmpInstantTrade = null;
            } else {
              _tmpInstantTrade = _tmp_3 != 0;
            }
            final String _tmpDeliveredAt;
            if (_cursor.isNull(_cursorIndexOfDeliveredAt)) {
              _tmpDeliveredAt = null;
            } else {
              _tmpDeliveredAt = _cursor.getString(_cursorIndexOfDeliveredAt);
            }
            final String _tmpIsbn;
            if (_cursor.isNull(_cursorIndexOfIsbn)) {
              _tmpIsbn = null;
            } else {
              _tmpIsbn = _cursor.getString(_cursorIndexOfIsbn);
            }
            final String _tmpSample;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmpSample = null;
            } else {
              _tmpSample = _cursor.getString(_cursorIndexOfSample);
            }
            final String _tmpComplementary;
            if (_cursor.isNull(_cursorIndexOfComplementary)) {
              _tmpComplementary = null;
            } else {
              _tmpComplementary = _cursor.getString(_cursorIndexOfComplementary);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpTotalSize;
            if (_cursor.isNull(_cursorIndexOfTotalSize)) {
              _tmpTotalSize = null;
            } else {
              _tmpTotalSize = _cursor.getString(_cursorIndexOfTotalSize);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpEdition;
            if (_cursor.isNull(_cursorIndexOfEdition)) {
              _tmpEdition = null;
            } else {
              _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
            }
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final Float _tmpTotalProgress;
            if (_cursor.isNull(_cursorIndexOfTotalProgress)) {
              _tmpTotalProgress = null;
            } else {
              _tmpTotalProgress = _cursor.getFloat(_cursorIndexOfTotalProgress);
            }
            final Long _tmpTotalProgressInMs;
            if (_cursor.isNull(_cursorIndexOfTotalProgressInMs)) {
              _tmpTotalProgressInMs = null;
            } else {
              _tmpTotalProgressInMs = _cursor.getLong(_cursorIndexOfTotalProgressInMs);
            }
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            final Integer _tmpRatingCount;
            if (_cursor.isNull(_cursorIndexOfRatingCount)) {
              _tmpRatingCount = null;
            } else {
              _tmpRatingCount = _cursor.getInt(_cursorIndexOfRatingCount);
            }
            final String _tmpNextDelivery;
            if (_cursor.isNull(_cursorIndexOfNextDelivery)) {
              _tmpNextDelivery = null;
            } else {
              _tmpNextDelivery = _cursor.getString(_cursorIndexOfNextDelivery);
            }
            final String _tmpAvailableUntil;
            if (_cursor.isNull(_cursorIndexOfAvailableUntil)) {
              _tmpAvailableUntil = null;
            } else {
              _tmpAvailableUntil = _cursor.getString(_cursorIndexOfAvailableUntil);
            }
            final Integer _tmpPlanId;
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _tmpPlanId = null;
            } else {
              _tmpPlanId = _cursor.getInt(_cursorIndexOfPlanId);
            }
            final String _tmpPlanName;
            if (_cursor.isNull(_cursorIndexOfPlanName)) {
              _tmpPlanName = null;
            } else {
              _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
            }
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfModificationDate);
            }
            final Date _tmpModificationDate;
            _tmpModificationDate = __dateConverter.toDate(_tmp_4);
            _item = new AudiobookCache(_tmpId,_tmpTitle,_tmpImage,_tmpDuration,_tmpDurationInSeconds,_tmpBookshelfOrder,_tmpLocked,_tmpTrade,_tmpHidden,_tmpInstantTrade,_tmpDeliveredAt,_tmpIsbn,_tmpSample,_tmpComplementary,_tmpDescription,_tmpSize,_tmpTotalSize,_tmpLanguage,_tmpEdition,_tmpYear,_tmpTotalProgress,_tmpTotalProgressInMs,_tmpRating,_tmpRatingCount,_tmpNextDelivery,_tmpAvailableUntil,_tmpPlanId,_tmpPlanName,_tmpModificationDate);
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

  /**
   * Lists the books in a given section, most recently modified first. Membership comes from the
   * AUDIOBOOK_SECTION table, and a book listed several times in the same section is returned once.
   */
  @Override
  public Object getBySection(final int section,
      final Continuation<? super List<AudiobookCache>> $completion) {
    // ORDER BY a.modificationDate DESC sorts on the Long values the converter wrote, largest
    // first. SQLite sorts NULL below every value, so books with no modificationDate come last. The
    // grouping is done before the sort, so removing duplicates does not disturb the order.
    final String _sql = "SELECT a.* FROM AUDIOBOOK a INNER JOIN AUDIOBOOK_SECTION c ON a.id = c.audiobookId WHERE c.section = ? GROUP BY a.id ORDER BY a.modificationDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // section is bound to the single placeholder, and a section with no rows yields an empty list.
    _statement.bindLong(_argIndex, section);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudiobookCache>>() {
      @Override
      public List<AudiobookCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfBookshelfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelfOrder");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrade");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfInstantTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstantTrade");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
          final int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
          final int _cursorIndexOfComplementary = CursorUtil.getColumnIndexOrThrow(_cursor, "complementary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfEdition = CursorUtil.getColumnIndexOrThrow(_cursor, "edition");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfTotalProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProgress");
          final int _cursorIndexOfTotalProgressInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "totalProgressInMs");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingCount");
          final int _cursorIndexOfNextDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDelivery");
          final int _cursorIndexOfAvailableUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "availableUntil");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
          final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          // Rows arrive already sorted, and the list keeps cursor order, so the caller receives
          // them in the ORDER BY order unchanged.
          final List<AudiobookCache> _result = new ArrayList<AudiobookCache>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AudiobookCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final Long _tmpDurationInSeconds;
            if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
              _tmpDurationInSeconds = null;
            } else {
              _tmpDurationInSeconds = _cursor.getLong(_cursorIndexOfDurationInSeconds);
            }
            final Integer _tmpBookshelfOrder;
            if (_cursor.isNull(_cursorIndexOfBookshelfOrder)) {
              _tmpBookshelfOrder = null;
            } else {
              _tmpBookshelfOrder = _cursor.getInt(_cursorIndexOfBookshelfOrder);
            }
            final Boolean _tmpLocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfLocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLocked);
            }
            if (_tmp == null) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _tmp != 0;
            }
            final Boolean _tmpTrade;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTrade)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfTrade);
            }
            if (_tmp_1 == null) {
              _tmpTrade = null;
            } else {
              _tmpTrade = _tmp_1 != 0;
            }
            final Boolean _tmpHidden;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHidden);
            }
            if (_tmp_2 == null) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _tmp_2 != 0;
            }
            final Boolean _tmpInstantTrade;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfInstantTrade)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfInstantTrade);
            }
            if (_tmp_3 == null) {
              _tmpInstantTrade = null;
            } else {
              _tmpInstantTrade = _tmp_3 != 0;
            }
            final String _tmpDeliveredAt;
            if (_cursor.isNull(_cursorIndexOfDeliveredAt)) {
              _tmpDeliveredAt = null;
            } else {
              _tmpDeliveredAt = _cursor.getString(_cursorIndexOfDeliveredAt);
            }
            final String _tmpIsbn;
            if (_cursor.isNull(_cursorIndexOfIsbn)) {
              _tmpIsbn = null;
            } else {
              _tmpIsbn = _cursor.getString(_cursorIndexOfIsbn);
            }
            final String _tmpSample;
            if (_cursor.isNull(_cursorIndexOfSample)) {
              _tmpSample = null;
            } else {
              _tmpSample = _cursor.getString(_cursorIndexOfSample);
            }
            final String _tmpComplementary;
            if (_cursor.isNull(_cursorIndexOfComplementary)) {
              _tmpComplementary = null;
            } else {
              _tmpComplementary = _cursor.getString(_cursorIndexOfComplementary);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpTotalSize;
            if (_cursor.isNull(_cursorIndexOfTotalSize)) {
              _tmpTotalSize = null;
            } else {
              _tmpTotalSize = _cursor.getString(_cursorIndexOfTotalSize);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpEdition;
            if (_cursor.isNull(_cursorIndexOfEdition)) {
              _tmpEdition = null;
            } else {
              _tmpEdition = _cursor.getString(_cursorIndexOfEdition);
            }
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            } else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final Float _tmpTotalProgress;
            if (_cursor.isNull(_cursorIndexOfTotalProgress)) {
              _tmpTotalProgress = null;
            } else {
              _tmpTotalProgress = _cursor.getFloat(_cursorIndexOfTotalProgress);
            }
            final Long _tmpTotalProgressInMs;
            if (_cursor.isNull(_cursorIndexOfTotalProgressInMs)) {
              _tmpTotalProgressInMs = null;
            } else {
              _tmpTotalProgressInMs = _cursor.getLong(_cursorIndexOfTotalProgressInMs);
            }
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            final Integer _tmpRatingCount;
            if (_cursor.isNull(_cursorIndexOfRatingCount)) {
              _tmpRatingCount = null;
            } else {
              _tmpRatingCount = _cursor.getInt(_cursorIndexOfRatingCount);
            }
            final String _tmpNextDelivery;
            if (_cursor.isNull(_cursorIndexOfNextDelivery)) {
              _tmpNextDelivery = null;
            } else {
              _tmpNextDelivery = _cursor.getString(_cursorIndexOfNextDelivery);
            }
            final String _tmpAvailableUntil;
            if (_cursor.isNull(_cursorIndexOfAvailableUntil)) {
              _tmpAvailableUntil = null;
            } else {
              _tmpAvailableUntil = _cursor.getString(_cursorIndexOfAvailableUntil);
            }
            final Integer _tmpPlanId;
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _tmpPlanId = null;
            } else {
              _tmpPlanId = _cursor.getInt(_cursorIndexOfPlanId);
            }
            final String _tmpPlanName;
            if (_cursor.isNull(_cursorIndexOfPlanName)) {
              _tmpPlanName = null;
            } else {
              _tmpPlanName = _cursor.getString(_cursorIndexOfPlanName);
            }
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfModificationDate);
            }
            final Date _tmpModificationDate;
            // The converter turns each stored Long back into the Date the sort was based on.
            _tmpModificationDate = __dateConverter.toDate(_tmp_4);
            _item = new AudiobookCache(_tmpId,_tmpTitle,_tmpImage,_tmpDuration,_tmpDurationInSeconds,_tmpBookshelfOrder,_tmpLocked,_tmpTrade,_tmpHidden,_tmpInstantTrade,_tmpDeliveredAt,_tmpIsbn,_tmpSample,_tmpComplementary,_tmpDescription,_tmpSize,_tmpTotalSize,_tmpLanguage,_tmpEdition,_tmpYear,_tmpTotalProgress,_tmpTotalProgressInMs,_tmpRating,_tmpRatingCount,_tmpNextDelivery,_tmpAvailableUntil,_tmpPlanId,_tmpPlanName,_tmpModificationDate);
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

  /**
   * Reads the isInstantTrade flag of one book without loading the full row. It completes with true
   * for a nonzero stored value and false for 0. It completes with null both when no row has the id
   * and when the column is NULL, so a null result alone does not tell these two cases apart.
   */
  @Override
  public Object verifyInstantTrade(final int id,
      final Continuation<? super Boolean> $completion) {
    // Selects a single column, so no mapping into AudiobookCache is needed.
    final String _sql = "SELECT isInstantTrade from AUDIOBOOK WHERE id = ?";
    // The pooled query is sized for the one id argument, bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // When moveToFirst returns false there is no matching row, and that case falls through
          // to the null result further down.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is read by position because the SELECT names exactly one column.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // The value is decoded with != 0, like the list readers, so it agrees with what
              // updateInstantTrade or the binders wrote; a stored 1 reads as true.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled query are freed whether or not a row was found.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reports the type converters that must be supplied to the database from outside. The list is
   * empty because DateConverter is created by this class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
