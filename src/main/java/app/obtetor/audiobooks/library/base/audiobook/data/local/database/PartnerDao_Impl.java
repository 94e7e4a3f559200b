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
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.PartnerCache;
import app.obtetor.audiobooks.library.base.partner.data.model.PartnerPopupResponseDataModel;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class PartnerDao_Impl implements PartnerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PartnerCache> __insertionAdapterOfPartnerCache;

  private final EntityDeletionOrUpdateAdapter<PartnerCache> __deletionAdapterOfPartnerCache;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PartnerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPartnerCache = new EntityInsertionAdapter<PartnerCache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `partner` (`id`,`name`,`bannerImage`,`header`,`question`,`answer`,`placeholder`,`error`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PartnerCache value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getBannerImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBannerImage());
        }
        final PartnerPopupResponseDataModel _tmpPopup = value.getPopup();
        if(_tmpPopup != null) {
          if (_tmpPopup.getHeader() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpPopup.getHeader());
          }
          if (_tmpPopup.getQuestion() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpPopup.getQuestion());
          }
          if (_tmpPopup.getAnswer() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpPopup.getAnswer());
          }
          if (_tmpPopup.getPlaceholder() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpPopup.getPlaceholder());
          }
          if (_tmpPopup.getError() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpPopup.getError());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    this.__deletionAdapterOfPartnerCache = new EntityDeletionOrUpdateAdapter<PartnerCache>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `partner` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PartnerCache value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM partner";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PartnerCache partnerCache,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPartnerCache.insert(partnerCache);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final PartnerCache partnerCache,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPartnerCache.handle(partnerCache);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          final java.lang.Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<PartnerCache>> continuation) {
    final String _sql = "SELECT * FROM partner";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PartnerCache>>() {
      @Override
      public List<PartnerCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImage");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholder");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final List<PartnerCache> _result = new ArrayList<PartnerCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PartnerCache _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBannerImage;
            if (_cursor.isNull(_cursorIndexOfBannerImage)) {
              _tmpBannerImage = null;
            } else {
              _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
            }
            final PartnerPopupResponseDataModel _tmpPopup;
            if (! (_cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfQuestion) && _cursor.isNull(_cursorIndexOfAnswer) && _cursor.isNull(_cursorIndexOfPlaceholder) && _cursor.isNull(_cursorIndexOfError))) {
              final String _tmpHeader;
              if (_cursor.isNull(_cursorIndexOfHeader)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
              }
              final String _tmpQuestion;
              if (_cursor.isNull(_cursorIndexOfQuestion)) {
                _tmpQuestion = null;
              } else {
                _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
              }
              final String _tmpAnswer;
              if (_cursor.isNull(_cursorIndexOfAnswer)) {
                _tmpAnswer = null;
              } else {
                _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
              }
              final String _tmpPlaceholder;
              if (_cursor.isNull(_cursorIndexOfPlaceholder)) {
                _tmpPlaceholder = null;
              } else {
                _tmpPlaceholder = _cursor.getString(_cursorIndexOfPlaceholder);
              }
              final String _tmpError;
              if (_cursor.isNull(_cursorIndexOfError)) {
                _tmpError = null;
              } else {
                _tmpError = _cursor.getString(_cursorIndexOfError);
              }
              _tmpPopup = new PartnerPopupResponseDataModel(_tmpHeader,_tmpQuestion,_tmpAnswer,_tmpPlaceholder,_tmpError);
            }  else  {
              _tmpPopup = null;
            }
            _item = new PartnerCache(_tmpId,_tmpName,_tmpBannerImage,_tmpPopup);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final int id, final Continuation<? super PartnerCache> continuation) {
    final String _sql = "SELECT * FROM partner WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PartnerCache>() {
      @Override
      public PartnerCache call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerImage");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholder");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final PartnerCache _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBannerImage;
            if (_cursor.isNull(_cursorIndexOfBannerImage)) {
              _tmpBannerImage = null;
            } else {
              _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
            }
            final PartnerPopupResponseDataModel _tmpPopup;
            if (! (_cursor.isNull(_cursorIndexOfHeader) && _cursor.isNull(_cursorIndexOfQuestion) && _cursor.isNull(_cursorIndexOfAnswer) && _cursor.isNull(_cursorIndexOfPlaceholder) && _cursor.isNull(_cursorIndexOfError))) {
              final String _tmpHeader;
              if (_cursor.isNull(_cursorIndexOfHeader)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
              }
              final String _tmpQuestion;
              if (_cursor.isNull(_cursorIndexOfQuestion)) {
                _tmpQuestion = null;
              } else {
                _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
              }
              final String _tmpAnswer;
              if (_cursor.isNull(_cursorIndexOfAnswer)) {
                _tmpAnswer = null;
              } else {
                _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
              }
              final String _tmpPlaceholder;
              if (_cursor.isNull(_cursorIndexOfPlaceholder)) {
                _tmpPlaceholder = null;
              } else {
                _tmpPlaceholder = _cursor.getString(_cursorIndexOfPlaceholder);
              }
              final String _tmpError;
              if (_cursor.isNull(_cursorIndexOfError)) {
                _tmpError = null;
              } else {
                _tmpError = _cursor.getString(_cursorIndexOfError);
              }
              _tmpPopup = new PartnerPopupResponseDataModel(_tmpHeader,_tmpQuestion,_tmpAnswer,_tmpPlaceholder,_tmpError);
            }  else  {
              _tmpPopup = null;
            }
            _result = new PartnerCache(_tmpId,_tmpName,_tmpBannerImage,_tmpPopup);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
