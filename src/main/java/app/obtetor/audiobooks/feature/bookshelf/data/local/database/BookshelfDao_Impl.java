package app.obtetor.audiobooks.feature.bookshelf.data.local.database;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.obtetor.audiobooks.feature.bookshelf.data.local.model.BookshelfCache;
import app.obtetor.audiobooks.feature.bookshelf.data.model.CustomTypeConverters;
import app.obtetor.audiobooks.library.base.audiobook.data.remote.AudiobookRemoteModel;
import app.obtetor.audiobooks.library.base.audiobook.data.remote.ChapterRemote;
import app.obtetor.audiobooks.library.base.audiobook.data.remote.IdTitleRemote;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Float;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookshelfDao_Impl implements BookshelfDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookshelfCache> __insertionAdapterOfBookshelfCache;

  private final CustomTypeConverters __customTypeConverters = new CustomTypeConverters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BookshelfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookshelfCache = new EntityInsertionAdapter<BookshelfCache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bookshelf` (`bookShelfId`,`id`,`title`,`image`,`duration`,`durationInMs`,`bookshelfOrder`,`isLocked`,`isTrade`,`isHidden`,`isInstantTrade`,`deliveredAt`,`isbn`,`sample`,`complementary`,`description`,`size`,`totalSize`,`language`,`edition`,`year`,`totalProgress`,`totalProgressInMs`,`rating`,`ratingCount`,`publisher`,`chapters`,`genres`,`authors`,`narrators`,`translators`,`planId`,`planName`,`nextDelivery`,`availableUntil`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookshelfCache value) {
        stmt.bindLong(1, value.getBookShelfId());
        final AudiobookRemoteModel _tmpAudiobook = value.getAudiobook();
        if(_tmpAudiobook != null) {
          stmt.bindLong(2, _tmpAudiobook.getId());
          if (_tmpAudiobook.getTitle() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpAudiobook.getTitle());
          }
          if (_tmpAudiobook.getImage() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpAudiobook.getImage());
          }
          if (_tmpAudiobook.getDuration() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpAudiobook.getDuration());
          }
          if (_tmpAudiobook.getDurationInMs() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindLong(6, _tmpAudiobook.getDurationInMs());
          }
          if (_tmpAudiobook.getBookshelfOrder() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindLong(7, _tmpAudiobook.getBookshelfOrder());
          }
          final Integer _tmp = _tmpAudiobook.isLocked() == null ? null : (_tmpAudiobook.isLocked() ? 1 : 0);
          if (_tmp == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmp);
          }
          final Integer _tmp_1 = _tmpAudiobook.isTrade() == null ? null : (_tmpAudiobook.isTrade() ? 1 : 0);
          if (_tmp_1 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmp_1);
          }
          final Integer _tmp_2 = _tmpAudiobook.isHidden() == null ? null : (_tmpAudiobook.isHidden() ? 1 : 0);
          if (_tmp_2 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_2);
          }
          final Integer _tmp_3 = _tmpAudiobook.isInstantTrade() == null ? null : (_tmpAudiobook.isInstantTrade() ? 1 : 0);
          if (_tmp_3 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_3);
          }
          if (_tmpAudiobook.getDeliveredAt() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAudiobook.getDeliveredAt());
          }
          if (_tmpAudiobook.getIsbn() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAudiobook.getIsbn());
          }
          if (_tmpAudiobook.getSample() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAudiobook.getSample());
          }
          if (_tmpAudiobook.getComplementary() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAudiobook.getComplementary());
          }
          if (_tmpAudiobook.getDescription() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAudiobook.getDescription());
          }
          if (_tmpAudiobook.getSize() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAudiobook.getSize());
          }
          if (_tmpAudiobook.getTotalSize() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpAudiobook.getTotalSize());
          }
          if (_tmpAudiobook.getLanguage() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAudiobook.getLanguage());
          }
          if (_tmpAudiobook.getEdition() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpAudiobook.getEdition());
          }
          if (_tmpAudiobook.getYear() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpAudiobook.getYear());
          }
          if (_tmpAudiobook.getTotalProgress() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindDouble(22, _tmpAudiobook.getTotalProgress());
          }
          if (_tmpAudiobook.getTotalProgressInMs() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmpAudiobook.getTotalProgressInMs());
          }
          if (_tmpAudiobook.getRating() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindDouble(24, _tmpAudiobook.getRating());
          }
          if (_tmpAudiobook.getRatingCount() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmpAudiobook.getRatingCount());
          }
          final String _tmp_4 = __customTypeConverters.publisherToGson(_tmpAudiobook.getPublisher());
          if (_tmp_4 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_4);
          }
          final String _tmp_5 = __customTypeConverters.chaptersToGson(_tmpAudiobook.getChapters());
          if (_tmp_5 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_5);
          }
          final String _tmp_6 = __customTypeConverters.genreListToGson(_tmpAudiobook.getGenres());
          if (_tmp_6 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_6);
          }
          final String _tmp_7 = __customTypeConverters.genreListToGson(_tmpAudiobook.getAuthors());
          if (_tmp_7 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_7);
          }
          final String _tmp_8 = __customTypeConverters.genreListToGson(_tmpAudiobook.getNarrators());
          if (_tmp_8 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_8);
          }
          final String _tmp_9 = __customTypeConverters.genreListToGson(_tmpAudiobook.getTranslators());
          if (_tmp_9 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_9);
          }
          if (_tmpAudiobook.getPlanId() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpAudiobook.getPlanId());
          }
          if (_tmpAudiobook.getPlanName() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpAudiobook.getPlanName());
          }
          if (_tmpAudiobook.getNextDelivery() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpAudiobook.getNextDelivery());
          }
          if (_tmpAudiobook.getAvailableUntil() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpAudiobook.getAvailableUntil());
          }
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookshelf";
        return _query;
      }
    };
  }

  @Override
  public void insertBookshelf(final List<BookshelfCache> bookshelfList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookshelfCache.insert(bookshelfList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BookshelfCache> getBookshelf() {
    final String _sql = "SELECT * FROM bookshelf";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookShelfId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookShelfId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDurationInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInMs");
      final int _cursorIndexOfBookshelfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "bookshelfOrder");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
      final int _cursorIndexOfIsTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrade");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfIsInstantTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstantTrade");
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
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "chapters");
      final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfNarrators = CursorUtil.getColumnIndexOrThrow(_cursor, "narrators");
      final int _cursorIndexOfTranslators = CursorUtil.getColumnIndexOrThrow(_cursor, "translators");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
      final int _cursorIndexOfPlanName = CursorUtil.getColumnIndexOrThrow(_cursor, "planName");
      final int _cursorIndexOfNextDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDelivery");
      final int _cursorIndexOfAvailableUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "availableUntil");
      final List<BookshelfCache> _result = new ArrayList<BookshelfCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookshelfCache _item;
        final int _tmpBookShelfId;
        _tmpBookShelfId = _cursor.getInt(_cursorIndexOfBookShelfId);
        final AudiobookRemoteModel _tmpAudiobook;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfDurationInMs) && _cursor.isNull(_cursorIndexOfBookshelfOrder) && _cursor.isNull(_cursorIndexOfIsLocked) && _cursor.isNull(_cursorIndexOfIsTrade) && _cursor.isNull(_cursorIndexOfIsHidden) && _cursor.isNull(_cursorIndexOfIsInstantTrade) && _cursor.isNull(_cursorIndexOfDeliveredAt) && _cursor.isNull(_cursorIndexOfIsbn) && _cursor.isNull(_cursorIndexOfSample) && _cursor.isNull(_cursorIndexOfComplementary) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfTotalSize) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfEdition) && _cursor.isNull(_cursorIndexOfYear) && _cursor.isNull(_cursorIndexOfTotalProgress) && _cursor.isNull(_cursorIndexOfTotalProgressInMs) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfRatingCount) && _cursor.isNull(_cursorIndexOfPublisher) && _cursor.isNull(_cursorIndexOfChapters) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfAuthors) && _cursor.isNull(_cursorIndexOfNarrators) && _cursor.isNull(_cursorIndexOfTranslators) && _cursor.isNull(_cursorIndexOfPlanId) && _cursor.isNull(_cursorIndexOfPlanName) && _cursor.isNull(_cursorIndexOfNextDelivery) && _cursor.isNull(_cursorIndexOfAvailableUntil))) {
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
          final Long _tmpDurationInMs;
          if (_cursor.isNull(_cursorIndexOfDurationInMs)) {
            _tmpDurationInMs = null;
          } else {
            _tmpDurationInMs = _cursor.getLong(_cursorIndexOfDurationInMs);
          }
          final Integer _tmpBookshelfOrder;
          if (_cursor.isNull(_cursorIndexOfBookshelfOrder)) {
            _tmpBookshelfOrder = null;
          } else {
            _tmpBookshelfOrder = _cursor.getInt(_cursorIndexOfBookshelfOrder);
          }
          final Boolean _tmpIsLocked;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsLocked)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
          }
          _tmpIsLocked = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpIsTrade;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsTrade)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrade);
          }
          _tmpIsTrade = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpIsHidden;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsHidden)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHidden);
          }
          _tmpIsHidden = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpIsInstantTrade;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsInstantTrade)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInstantTrade);
          }
          _tmpIsInstantTrade = _tmp_3 == null ? null : _tmp_3 != 0;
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
          final IdTitleRemote _tmpPublisher;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfPublisher)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfPublisher);
          }
          _tmpPublisher = __customTypeConverters.gsonToPublisher(_tmp_4);
          final List<ChapterRemote> _tmpChapters;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfChapters)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfChapters);
          }
          _tmpChapters = __customTypeConverters.gsonToChapters(_tmp_5);
          final List<IdTitleRemote> _tmpGenres;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfGenres)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfGenres);
          }
          _tmpGenres = __customTypeConverters.gsonToGenreList(_tmp_6);
          final List<IdTitleRemote> _tmpAuthors;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfAuthors)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfAuthors);
          }
          _tmpAuthors = __customTypeConverters.gsonToGenreList(_tmp_7);
          final List<IdTitleRemote> _tmpNarrators;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfNarrators)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfNarrators);
          }
          _tmpNarrators = __customTypeConverters.gsonToGenreList(_tmp_8);
          final List<IdTitleRemote> _tmpTranslators;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfTranslators)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfTranslators);
          }
          _tmpTranslators = __customTypeConverters.gsonToGenreList(_tmp_9);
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
          _tmpAudiobook = new AudiobookRemoteModel(_tmpId,_tmpTitle,_tmpImage,_tmpDuration,_tmpDurationInMs,_tmpBookshelfOrder,_tmpIsLocked,_tmpIsTrade,_tmpIsHidden,_tmpIsInstantTrade,_tmpDeliveredAt,_tmpIsbn,_tmpSample,_tmpComplementary,_tmpDescription,_tmpSize,_tmpTotalSize,_tmpLanguage,_tmpEdition,_tmpYear,_tmpTotalProgress,_tmpTotalProgressInMs,_tmpRating,_tmpRatingCount,_tmpPublisher,_tmpChapters,_tmpGenres,_tmpAuthors,_tmpNarrators,_tmpTranslators,_tmpPlanId,_tmpPlanName,_tmpNextDelivery,_tmpAvailableUntil);
        }  else  {
          _tmpAudiobook = null;
        }
        _item = new BookshelfCache(_tmpBookShelfId,_tmpAudiobook);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
