/*
 * Stores and loads the app settings record in the AppSettingsEntity table of a Room database.
 * insert writes a whole entity with INSERT OR REPLACE, binding its 37 fields by position.
 * getSettings reads back the row whose id is 0 and copies each column into a new entity, or
 * returns null. deleteAll empties the table. Each write runs in its own transaction on the shared
 * RoomDatabase, and the insert and delete statements are built once in the constructor and reused
 * by every call. Booleans are stored as 1 or 0 integers and nullable strings as SQL NULL.
 */
package app.datasource.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The class keeps no settings state of its own: every call goes to the database, so a read that
 * follows a write sees that write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppSettingsDaoImpl implements AppSettingsDao {
  // Database that every call runs on. Its transactions wrap each write, and its query helper
  // serves getSettings.
  public final RoomDatabase __db;

  // Reused for every insert. It takes the SQL text from createQuery and fills the placeholders
  // through bind.
  public final EntityInsertionAdapter<AppSettingsEntity> __insertionAdapterOfAppSettingsEntity;

  // Pooled DELETE statement. Each acquire must be matched by a release, which deleteAll does in
  // its finally block.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Wires the insert adapter and the delete statement to the given database. All three methods
  // depend on these fields being set here.
  public AppSettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppSettingsEntity = new EntityInsertionAdapter<AppSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, a row that clashes with an existing one on a unique or primary key
        // replaces it instead of raising a conflict error. The id is bound as given, not through
        // nullif, so an id of 0 is stored as 0, which is the id getSettings looks up. The order of
        // the column list fixes placeholder positions 1 to 37 for bind.
        return "INSERT OR REPLACE INTO `AppSettingsEntity` (`id`,`currentProfileId`,`unit`,`whatsNewSeenUntilVersionCode`,`isAutoSyncEnabled`,`showWidgets`,`showChartValues`,`showPhotos`,`preferredViewType`,`isFirstRun`,`isWelcomeDone`,`themes`,`fontIndex`,`reminder`,`firstDayOfTheWeek`,`language`,`pointsOfMeasurements`,`showBodyMeasures`,`timeOption`,`minTimestampCustomPeriod`,`maxTimestampCustomPeriod`,`version`,`isWordsOfEncouragementEnabled`,`isWordsOfEncouragementDialogSeen`,`hasUsedPremiumCloudAtLeastOnce`,`decimals`,`decimalsLength`,`isReminderBafOn`,`isReminderWtOn`,`skipReminderSameDay`,`chartOptionLineType`,`chartOptionShowGoal`,`chartOptionCircleType`,`chartOptionShowX`,`chartOptionShowY`,`chartOptionEvenlySpread`,`autoCalcOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppSettingsEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCurrentProfileId());
        stmt.bindLong(3, value.getUnit());
        stmt.bindLong(4, value.getWhatsNewSeenUntilVersionCode());
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0, which getSettings turns back
        // with a != 0 test. Every boolean field below follows the same pattern.
        _tmp = value.isAutoSyncEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShowWidgets() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isShowChartValues() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isShowPhotos() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        stmt.bindLong(9, value.getPreferredViewType());
        final int _tmp_4;
        _tmp_4 = value.isFirstRun() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isWelcomeDone() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        // Nullable text is bound as SQL NULL instead of being passed to bindString, and
        // getSettings checks isNull to give null back. reminder, language and pointsOfMeasurements
        // follow the same pattern.
        if (value.getThemes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThemes());
        }
        stmt.bindLong(13, value.getFontIndex());
        if (value.getReminder() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReminder());
        }
        stmt.bindLong(15, value.getFirstDayOfTheWeek());
        if (value.getLanguage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLanguage());
        }
        if (value.getPointsOfMeasurements() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPointsOfMeasurements());
        }
        final int _tmp_6;
        _tmp_6 = value.isShowBodyMeasures() ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
        stmt.bindLong(19, value.getTimeOption());
        // The custom-period bounds are bound as longs and read back with getLong, so their full
        // 64-bit range survives. The int fields also use bindLong but are read back with getInt.
        stmt.bindLong(20, value.getMinTimestampCustomPeriod());
        stmt.bindLong(21, value.getMaxTimestampCustomPeriod());
        stmt.bindLong(22, value.getVersion());
        final int _tmp_7;
        _tmp_7 = value.isWordsOfEncouragementEnabled() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isWordsOfEncouragementDialogSeen() ? 1 : 0;
        stmt.bindLong(24, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.hasUsedPremiumCloudAtLeastOnce() ? 1 : 0;
        stmt.bindLong(25, _tmp_9);
        stmt.bindLong(26, value.getDecimals());
        stmt.bindLong(27, value.getDecimalsLength());
        final int _tmp_10;
        _tmp_10 = value.isReminderBafOn() ? 1 : 0;
        stmt.bindLong(28, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isReminderWtOn() ? 1 : 0;
        stmt.bindLong(29, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getSkipReminderSameDay() ? 1 : 0;
        stmt.bindLong(30, _tmp_12);
        stmt.bindLong(31, value.getChartOptionLineType());
        final int _tmp_13;
        _tmp_13 = value.isChartOptionShowGoal() ? 1 : 0;
        stmt.bindLong(32, _tmp_13);
        stmt.bindLong(33, value.getChartOptionCircleType());
        final int _tmp_14;
        _tmp_14 = value.isChartOptionShowX() ? 1 : 0;
        stmt.bindLong(34, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.isChartOptionShowY() ? 1 : 0;
        stmt.bindLong(35, _tmp_15);
        final int _tmp_16;
        _tmp_16 = value.isChartOptionEvenlySpread() ? 1 : 0;
        stmt.bindLong(36, _tmp_16);
        final int _tmp_17;
        _tmp_17 = value.isAutoCalcOn() ? 1 : 0;
        // Position 37 is the last placeholder. The number of ? marks in createQuery must equal the
        // highest index bound here.
        stmt.bindLong(37, _tmp_17);
      }
    };
    // Created and discarded; nothing keeps a reference to them.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // Compiled once and then handed out through acquire and release, instead of being prepared
    // again on each deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AppSettingsEntity";
        return _query;
      }
    };
  }

  // Writes the whole settings entity and returns the row id that SQLite reports for it. The assert
  // makes Room reject the call from inside a suspending transaction. The write then runs in its
  // own transaction, and endTransaction in finally commits it only if setTransactionSuccessful was
  // reached; otherwise it rolls back.
  @Override
  public long insert(final AppSettingsEntity settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAppSettingsEntity.insertAndReturnId(settings);
      // Must come after the insert and before endTransaction. Without it, endTransaction would
      // roll the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row, including the id 0 row, so getSettings returns null until insert writes
  // settings again. The statement is acquired before the transaction starts and released after it
  // ends, in finally, so it goes back to the pool even if the delete throws.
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

  // Reads the settings row whose id is 0 and returns it as a new entity, or null if there is no
  // such row. Nothing is written, so no transaction is opened.
  @Override
  public AppSettingsEntity getSettings() {
    // The id is fixed in the SQL, so settings stored under any other id are never returned by this
    // method.
    final String _sql = "SELECT * FROM AppSettingsEntity WHERE id = 0";
    // Borrows a pooled query object with zero bind arguments, matching the placeholder-free SQL.
    // release in finally hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag tells DBUtil not to copy the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name rather than assumed. Each lookup throws if its
      // column is missing, so the table must have all 37 columns or the read fails before any row
      // is touched.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCurrentProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentProfileId");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfWhatsNewSeenUntilVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "whatsNewSeenUntilVersionCode");
      final int _cursorIndexOfIsAutoSyncEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoSyncEnabled");
      final int _cursorIndexOfShowWidgets = CursorUtil.getColumnIndexOrThrow(_cursor, "showWidgets");
      final int _cursorIndexOfShowChartValues = CursorUtil.getColumnIndexOrThrow(_cursor, "showChartValues");
      final int _cursorIndexOfShowPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "showPhotos");
      final int _cursorIndexOfPreferredViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredViewType");
      final int _cursorIndexOfIsFirstRun = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstRun");
      final int _cursorIndexOfIsWelcomeDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isWelcomeDone");
      final int _cursorIndexOfThemes = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
      final int _cursorIndexOfFontIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "fontIndex");
      final int _cursorIndexOfReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder");
      final int _cursorIndexOfFirstDayOfTheWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "firstDayOfTheWeek");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPointsOfMeasurements = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsOfMeasurements");
      final int _cursorIndexOfShowBodyMeasures = CursorUtil.getColumnIndexOrThrow(_cursor, "showBodyMeasures");
      final int _cursorIndexOfTimeOption = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOption");
      final int _cursorIndexOfMinTimestampCustomPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "minTimestampCustomPeriod");
      final int _cursorIndexOfMaxTimestampCustomPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTimestampCustomPeriod");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfIsWordsOfEncouragementEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isWordsOfEncouragementEnabled");
      final int _cursorIndexOfIsWordsOfEncouragementDialogSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isWordsOfEncouragementDialogSeen");
      final int _cursorIndexOfHasUsedPremiumCloudAtLeastOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUsedPremiumCloudAtLeastOnce");
      final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
      final int _cursorIndexOfDecimalsLength = CursorUtil.getColumnIndexOrThrow(_cursor, "decimalsLength");
      final int _cursorIndexOfIsReminderBafOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminderBafOn");
      final int _cursorIndexOfIsReminderWtOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isReminderWtOn");
      final int _cursorIndexOfSkipReminderSameDay = CursorUtil.getColumnIndexOrThrow(_cursor, "skipReminderSameDay");
      final int _cursorIndexOfChartOptionLineType = CursorUtil.getColumnIndexOrThrow(_cursor, "chartOptionLineType");
      final int _cursorIndexOfChartOptionShowGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "chartOptionShowGoal");
      final int _cursorIndexOfChartOptionCircleType = CursorUtil.getColumnIndexOrThrow(_cursor, "chartOptionCircleType");
      final int _cursorIndexOfChartOptionShowX = CursorUtil.getColumnIndexOrThrow(_cursor, "chartOptionShowX");
      final int _cursorIndexOfChartOptionShowY = CursorUtil.getColumnIndexOrThrow(_cursor, "chartOptionShowY");
      final int _cursorIndexOfChartOptionEvenlySpread = CursorUtil.getColumnIndexOrThrow(_cursor, "chartOptionEvenlySpread");
      final int _cursorIndexOfAutoCalcOn = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCalcOn");
      final AppSettingsEntity _result;
      // Only the first row is used. An empty result falls through to null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new AppSettingsEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCurrentProfileId;
        _tmpCurrentProfileId = _cursor.getInt(_cursorIndexOfCurrentProfileId);
        _result.setCurrentProfileId(_tmpCurrentProfileId);
        final int _tmpUnit;
        _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
        _result.setUnit(_tmpUnit);
        final int _tmpWhatsNewSeenUntilVersionCode;
        _tmpWhatsNewSeenUntilVersionCode = _cursor.getInt(_cursorIndexOfWhatsNewSeenUntilVersionCode);
        _result.setWhatsNewSeenUntilVersionCode(_tmpWhatsNewSeenUntilVersionCode);
        final boolean _tmpIsAutoSyncEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAutoSyncEnabled);
        // Any nonzero integer reads as true, not just 1. For example, a stored 2 gives true and a
        // stored 0 gives false.
        _tmpIsAutoSyncEnabled = _tmp != 0;
        _result.setAutoSyncEnabled(_tmpIsAutoSyncEnabled);
        final boolean _tmpShowWidgets;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowWidgets);
        _tmpShowWidgets = _tmp_1 != 0;
        _result.setShowWidgets(_tmpShowWidgets);
        final boolean _tmpShowChartValues;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShowChartValues);
        _tmpShowChartValues = _tmp_2 != 0;
        _result.setShowChartValues(_tmpShowChartValues);
        final boolean _tmpShowPhotos;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShowPhotos);
        _tmpShowPhotos = _tmp_3 != 0;
        _result.setShowPhotos(_tmpShowPhotos);
        final int _tmpPreferredViewType;
        _tmpPreferredViewType = _cursor.getInt(_cursorIndexOfPreferredViewType);
        _result.setPreferredViewType(_tmpPreferredViewType);
        final boolean _tmpIsFirstRun;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFirstRun);
        _tmpIsFirstRun = _tmp_4 != 0;
        _result.setFirstRun(_tmpIsFirstRun);
        final boolean _tmpIsWelcomeDone;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsWelcomeDone);
        _tmpIsWelcomeDone = _tmp_5 != 0;
        _result.setWelcomeDone(_tmpIsWelcomeDone);
        final String _tmpThemes;
        // The isNull check restores a stored NULL as null, mirroring the bindNull branch in bind.
        if (_cursor.isNull(_cursorIndexOfThemes)) {
          _tmpThemes = null;
        } else {
          _tmpThemes = _cursor.getString(_cursorIndexOfThemes);
        }
        _result.setThemes(_tmpThemes);
        final int _tmpFontIndex;
        _tmpFontIndex = _cursor.getInt(_cursorIndexOfFontIndex);
        _result.setFontIndex(_tmpFontIndex);
        final String _tmpReminder;
        if (_cursor.isNull(_cursorIndexOfReminder)) {
          _tmpReminder = null;
        } else {
          _tmpReminder = _cursor.getString(_cursorIndexOfReminder);
        }
        _result.setReminder(_tmpReminder);
        final int _tmpFirstDayOfTheWeek;
        _tmpFirstDayOfTheWeek = _cursor.getInt(_cursorIndexOfFirstDayOfTheWeek);
        _result.setFirstDayOfTheWeek(_tmpFirstDayOfTheWeek);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmpLanguage);
        final String _tmpPointsOfMeasurements;
        if (_cursor.isNull(_cursorIndexOfPointsOfMeasurements)) {
          _tmpPointsOfMeasurements = null;
        } else {
          _tmpPointsOfMeasurements = _cursor.getString(_cursorIndexOfPointsOfMeasurements);
        }
        _result.setPointsOfMeasurements(_tmpPointsOfMeasurements);
        final boolean _tmpShowBodyMeasures;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowBodyMeasures);
        _tmpShowBodyMeasures = _tmp_6 != 0;
        _result.setShowBodyMeasures(_tmpShowBodyMeasures);
        final int _tmpTimeOption;
        _tmpTimeOption = _cursor.getInt(_cursorIndexOfTimeOption);
        _result.setTimeOption(_tmpTimeOption);
        final long _tmpMinTimestampCustomPeriod;
        _tmpMinTimestampCustomPeriod = _cursor.getLong(_cursorIndexOfMinTimestampCustomPeriod);
        _result.setMinTimestampCustomPeriod(_tmpMinTimestampCustomPeriod);
        final long _tmpMaxTimestampCustomPeriod;
        _tmpMaxTimestampCustomPeriod = _cursor.getLong(_cursorIndexOfMaxTimestampCustomPeriod);
        _result.setMaxTimestampCustomPeriod(_tmpMaxTimestampCustomPeriod);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final boolean _tmpIsWordsOfEncouragementEnabled;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsWordsOfEncouragementEnabled);
        _tmpIsWordsOfEncouragementEnabled = _tmp_7 != 0;
        _result.setWordsOfEncouragementEnabled(_tmpIsWordsOfEncouragementEnabled);
        final boolean _tmpIsWordsOfEncouragementDialogSeen;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsWordsOfEncouragementDialogSeen);
        _tmpIsWordsOfEncouragementDialogSeen = _tmp_8 != 0;
        _result.setWordsOfEncouragementDialogSeen(_tmpIsWordsOfEncouragementDialogSeen);
        final boolean _tmpHasUsedPremiumCloudAtLeastOnce;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfHasUsedPremiumCloudAtLeastOnce);
        _tmpHasUsedPremiumCloudAtLeastOnce = _tmp_9 != 0;
        _result.setHasUsedPremiumCloudAtLeastOnce(_tmpHasUsedPremiumCloudAtLeastOnce);
        final int _tmpDecimals;
        _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
        _result.setDecimals(_tmpDecimals);
        final int _tmpDecimalsLength;
        _tmpDecimalsLength = _cursor.getInt(_cursorIndexOfDecimalsLength);
        _result.setDecimalsLength(_tmpDecimalsLength);
        final boolean _tmpIsReminderBafOn;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsReminderBafOn);
        _tmpIsReminderBafOn = _tmp_10 != 0;
        _result.setReminderBafOn(_tmpIsReminderBafOn);
        final boolean _tmpIsReminderWtOn;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsReminderWtOn);
        _tmpIsReminderWtOn = _tmp_11 != 0;
        _result.setReminderWtOn(_tmpIsReminderWtOn);
        final boolean _tmpSkipReminderSameDay;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfSkipReminderSameDay);
        _tmpSkipReminderSameDay = _tmp_12 != 0;
        _result.setSkipReminderSameDay(_tmpSkipReminderSameDay);
        final int _tmpChartOptionLineType;
        _tmpChartOptionLineType = _cursor.getInt(_cursorIndexOfChartOptionLineType);
        _result.setChartOptionLineType(_tmpChartOptionLineType);
        final boolean _tmpChartOptionShowGoal;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfChartOptionShowGoal);
        _tmpChartOptionShowGoal = _tmp_13 != 0;
        _result.setChartOptionShowGoal(_tmpChartOptionShowGoal);
        final int _tmpChartOptionCircleType;
        _tmpChartOptionCircleType = _cursor.getInt(_cursorIndexOfChartOptionCircleType);
        _result.setChartOptionCircleType(_tmpChartOptionCircleType);
        final boolean _tmpChartOptionShowX;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfChartOptionShowX);
        _tmpChartOptionShowX = _tmp_14 != 0;
        _result.setChartOptionShowX(_tmpChartOptionShowX);
        final boolean _tmpChartOptionShowY;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfChartOptionShowY);
        _tmpChartOptionShowY = _tmp_15 != 0;
        _result.setChartOptionShowY(_tmpChartOptionShowY);
        final boolean _tmpChartOptionEvenlySpread;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfChartOptionEvenlySpread);
        _tmpChartOptionEvenlySpread = _tmp_16 != 0;
        _result.setChartOptionEvenlySpread(_tmpChartOptionEvenlySpread);
        final boolean _tmpAutoCalcOn;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfAutoCalcOn);
        _tmpAutoCalcOn = _tmp_17 != 0;
        // This is the last of the 37 fields. Each column in the insert list has a matching setter
        // call above, so a new column needs both a bind and a setter.
        _result.setAutoCalcOn(_tmpAutoCalcOn);
      } else {
        // No row has id 0, for example after deleteAll or before the first insert, so callers must
        // handle a null result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup throws, so
      // neither is held after the call.
      _cursor.close();
      _statement.release();
    }
  }
}
