/*
 * Stores and reads Measurement rows in one SQLite table through the Room library. A single
 * RoomDatabase backs five helpers: insert, delete and update adapters and two reusable DELETE
 * statements. Reads use pooled query objects. Each write runs in its own transaction that commits
 * only when marked successful. Each acquired statement or query is released in a finally block,
 * except in the two LiveData methods, which release theirs from finalize. Every full-row read
 * looks up the 50 column indexes once, then copies each column into a new Measurement, turning 0/1
 * integers into booleans and keeping SQL NULL as Java null for the two text columns.
 */
package app.datasource.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import com.valvino.bodydiary.datasource.model.Measurement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MeasurementDao against one RoomDatabase. The constructor sets every field, and all
 * fields are final, so the object keeps no changing state of its own. Everything that coordinates
 * calls lives in the database object and the Room helpers it hands out: transactions, shared
 * compiled statements and pooled queries. Methods fall into three groups: writes wrapped in a
 * transaction, one-shot reads that return a Measurement, a list or a count, and two LiveData reads
 * that re-run while observed.
 */
public final class MeasurementDaoImpl implements MeasurementDao {
  /**
   * The database every method uses. Android SQLite transactions belong to the thread that began
   * them. Each write method here therefore calls begin, the success mark and end inside one call
   * on one thread. Splitting those steps across threads or calls would leave a transaction open,
   * or end one that a different caller began.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole Measurement rows with the INSERT OR REPLACE statement built in the constructor.
   * Its only caller in this class is save, which also takes the row id that insertAndReturnId
   * reports and copies it into the entity.
   */
  public final EntityInsertionAdapter<Measurement> __insertionAdapterOfMeasurement;

  /**
   * Removes one row, matched on id alone. Only delete uses it, and no other field of the passed
   * Measurement decides which row goes.
   */
  public final EntityDeletionOrUpdateAdapter<Measurement> __deletionAdapterOfMeasurement;

  /**
   * Rewrites all 50 columns of the row whose id equals the entity's id. Only update uses it. Its
   * parameter list is one longer than the insert's because the id is bound a second time for the
   * WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<Measurement> __updateAdapterOfMeasurement;

  /**
   * Compiled DELETE of the whole table, kept for reuse. deleteAll acquires it and releases it
   * after each call, so repeated calls can share one compiled form instead of preparing the SQL
   * again every time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Compiled DELETE restricted to one profileId, kept for reuse. Its only caller is countOfType,
   * which binds the profile, runs it inside a transaction and returns the number of rows it
   * removed.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  /**
   * Builds the five helpers, all tied to the given database. None of them runs SQL here. Each
   * createQuery string is used only when that helper first needs a compiled statement, so an error
   * in one of these SQL strings shows up on the first call that uses it, not at construction.
   */
  public MeasurementDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. createQuery supplies the SQL and bind fills its 50 positional placeholders
    // from one entity. The column list in the SQL and the order of bind calls must agree one for
    // one. A column added to one but not the other shifts every later value into the wrong column,
    // or leaves a placeholder unbound.
    this.__insertionAdapterOfMeasurement = new EntityInsertionAdapter<Measurement>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that already has the same id is deleted and re-inserted instead
        // of raising a constraint error. nullif(?, 0) turns an id of 0 into NULL, so a Measurement
        // whose id is still 0 gets a key chosen by SQLite, while any nonzero id is stored as
        // given. Example: id 0 creates a fresh row, say 42. Id 7 overwrites row 7 if one exists,
        // or creates it if not.
        return "INSERT OR REPLACE INTO `Measurement` (`id`,`profileId`,`timestamp`,`valueKg`,`valueLbs`,`valueStones`,`note`,`bmi`,`heightCm`,`heightInch`,`photoUri`,`synced`,`fatPerc`,`customBmi`,`customFatPerc`,`version`,`neckCm`,`shouldersCm`,`chestCm`,`bustCm`,`underbustCm`,`bicepsCm`,`bicepLCm`,`forearmCm`,`forearmLCm`,`waistCm`,`abdomenCm`,`hipsCm`,`buttocksCm`,`thighCm`,`thighLCm`,`calfCm`,`calfLCm`,`neckInch`,`shouldersInch`,`chestInch`,`bustInch`,`underbustInch`,`bicepsInch`,`bicepLInch`,`forearmInch`,`forearmLInch`,`waistInch`,`abdomenInch`,`hipsInch`,`buttocksInch`,`thighInch`,`thighLInch`,`calfLInch`,`calfInch`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Measurement entity) {
        // Parameter 1 is the value nullif tests, so leaving the entity's id at 0 is what asks for
        // a new key. Any other value overwrites that id. Readers later restore the id with getInt,
        // and save copies the assigned key back into the entity.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProfileId());
        statement.bindLong(3, entity.getTimestamp());
        statement.bindDouble(4, entity.getValueKg());
        statement.bindDouble(5, entity.getValueLbs());
        statement.bindDouble(6, entity.getValueStones());
        // note is nullable text. A null note is bound as SQL NULL because Android's bindString
        // rejects a null argument. The read paths keep that NULL as a Java null, so an absent note
        // round-trips as null and not as an empty string.
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNote());
        }
        statement.bindDouble(8, entity.getBmi());
        statement.bindDouble(9, entity.getHeightCm());
        statement.bindDouble(10, entity.getHeightInch());
        // Same NULL handling as the note, for photoUri at parameter 11. findDatesByType later
        // selects this column and leaves out rows where it is NULL, so writing NULL here is what
        // keeps a row out of that result.
        if (entity.getPhotoUri() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPhotoUri());
        }
        final int _tmp;
        // SQLite has no boolean type, so synced is stored as integer 1 or 0. All readers turn any
        // nonzero value back into true, so this write and those reads must stay in step if the
        // encoding ever changes.
        _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(12, _tmp);
        statement.bindDouble(13, entity.getFatPerc());
        final int _tmp_1;
        // customBmi uses the same 1/0 encoding as synced, at parameter 14, which matches its place
        // in the column list.
        _tmp_1 = entity.isCustomBmi() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        final int _tmp_2;
        // customFatPerc is the third flag, at parameter 15. The three flags sit in different
        // places in the column list (synced 12, customBmi 14, customFatPerc 15), and the indexes
        // here must keep following that layout.
        _tmp_2 = entity.isCustomFatPerc() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        // version is bound as an integer. Every reader restores it with getInt into an int, so a
        // stored value outside the int range would not read back as the same number.
        statement.bindLong(16, entity.getVersion());
        // Parameters 17 to 33 carry the seventeen centimetre fields in column-list order. They are
        // written with bindDouble but every reader fetches them with getFloat, so each comes back
        // at float precision. Values that float cannot represent exactly may read back slightly
        // different from what a double held.
        statement.bindDouble(17, entity.getNeckCm());
        statement.bindDouble(18, entity.getShouldersCm());
        statement.bindDouble(19, entity.getChestCm());
        statement.bindDouble(20, entity.getBustCm());
        statement.bindDouble(21, entity.getUnderbustCm());
        statement.bindDouble(22, entity.getBicepsCm());
        statement.bindDouble(23, entity.getBicepLCm());
        statement.bindDouble(24, entity.getForearmCm());
        statement.bindDouble(25, entity.getForearmLCm());
        statement.bindDouble(26, entity.getWaistCm());
        statement.bindDouble(27, entity.getAbdomenCm());
        statement.bindDouble(28, entity.getHipsCm());
        statement.bindDouble(29, entity.getButtocksCm());
        statement.bindDouble(30, entity.getThighCm());
        statement.bindDouble(31, entity.getThighLCm());
        statement.bindDouble(32, entity.getCalfCm());
        statement.bindDouble(33, entity.getCalfLCm());
        // Parameters 34 to 50 hold the seventeen inch fields. They follow the same body-part order
        // as the centimetre block, except for the calf pair at the very end.
        statement.bindDouble(34, entity.getNeckInch());
        statement.bindDouble(35, entity.getShouldersInch());
        statement.bindDouble(36, entity.getChestInch());
        statement.bindDouble(37, entity.getBustInch());
        statement.bindDouble(38, entity.getUnderbustInch());
        statement.bindDouble(39, entity.getBicepsInch());
        statement.bindDouble(40, entity.getBicepLInch());
        statement.bindDouble(41, entity.getForearmInch());
        statement.bindDouble(42, entity.getForearmLInch());
        statement.bindDouble(43, entity.getWaistInch());
        statement.bindDouble(44, entity.getAbdomenInch());
        statement.bindDouble(45, entity.getHipsInch());
        statement.bindDouble(46, entity.getButtocksInch());
        statement.bindDouble(47, entity.getThighInch());
        statement.bindDouble(48, entity.getThighLInch());
        // The inch calf pair is listed calfLInch then calfInch, the reverse of the centimetre pair
        // (calfCm then calfLCm). These two binds follow that reversed order. Writing them as 49
        // calfInch and 50 calfLInch would store each value in the other's column without any
        // error.
        statement.bindDouble(49, entity.getCalfLInch());
        statement.bindDouble(50, entity.getCalfInch());
      }
    };
    // Delete adapter. Only the id is bound, so the row removed is the one with the entity's id,
    // whatever its other fields hold. An entity with edited values still deletes the stored row
    // that has its id.
    this.__deletionAdapterOfMeasurement = new EntityDeletionOrUpdateAdapter<Measurement>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches one key. Deleting an id that no longer exists affects zero rows
        // and raises no error.
        return "DELETE FROM `Measurement` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Measurement entity) {
        // The entity's id is the only input. An entity that still holds id 0 from before save
        // deletes nothing unless some stored row has id 0.
        statement.bindLong(1, entity.getId());
      }
    };
    // Update adapter. It writes all 50 columns from the entity and then matches the target row by
    // id through a 51st parameter, so it changes an existing row and never creates one.
    this.__updateAdapterOfMeasurement = new EntityDeletionOrUpdateAdapter<Measurement>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo only its own changes.
        // When no row has the id, the statement simply updates zero rows. The SET list includes
        // id, so the key column is written too, with the same value that the WHERE clause matches.
        return "UPDATE OR ABORT `Measurement` SET `id` = ?,`profileId` = ?,`timestamp` = ?,`valueKg` = ?,`valueLbs` = ?,`valueStones` = ?,`note` = ?,`bmi` = ?,`heightCm` = ?,`heightInch` = ?,`photoUri` = ?,`synced` = ?,`fatPerc` = ?,`customBmi` = ?,`customFatPerc` = ?,`version` = ?,`neckCm` = ?,`shouldersCm` = ?,`chestCm` = ?,`bustCm` = ?,`underbustCm` = ?,`bicepsCm` = ?,`bicepLCm` = ?,`forearmCm` = ?,`forearmLCm` = ?,`waistCm` = ?,`abdomenCm` = ?,`hipsCm` = ?,`buttocksCm` = ?,`thighCm` = ?,`thighLCm` = ?,`calfCm` = ?,`calfLCm` = ?,`neckInch` = ?,`shouldersInch` = ?,`chestInch` = ?,`bustInch` = ?,`underbustInch` = ?,`bicepsInch` = ?,`bicepLInch` = ?,`forearmInch` = ?,`forearmLInch` = ?,`waistInch` = ?,`abdomenInch` = ?,`hipsInch` = ?,`buttocksInch` = ?,`thighInch` = ?,`thighLInch` = ?,`calfLInch` = ?,`calfInch` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Measurement entity) {
        // Parameter 1 sets id to the entity's own id. Parameter 51 binds the same value for the
        // WHERE clause, so the row keeps its key.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getProfileId());
        statement.bindLong(3, entity.getTimestamp());
        statement.bindDouble(4, entity.getValueKg());
        statement.bindDouble(5, entity.getValueLbs());
        statement.bindDouble(6, entity.getValueStones());
        // Same nullable-text handling as in the insert binder. Setting the note to null in memory
        // and calling update clears it in the stored row.
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNote());
        }
        statement.bindDouble(8, entity.getBmi());
        statement.bindDouble(9, entity.getHeightCm());
        statement.bindDouble(10, entity.getHeightInch());
        if (entity.getPhotoUri() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPhotoUri());
        }
        final int _tmp;
        // The three flags again become 1 or 0, the same encoding the insert path writes, so a row
        // reads back the same whether it was last inserted or updated.
        _tmp = entity.isSynced() ? 1 : 0;
        statement.bindLong(12, _tmp);
        statement.bindDouble(13, entity.getFatPerc());
        final int _tmp_1;
        _tmp_1 = entity.isCustomBmi() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isCustomFatPerc() ? 1 : 0;
        statement.bindLong(15, _tmp_2);
        // Parameters 16 to 50 repeat the insert binder's layout exactly, including the reversed
        // inch calf pair near the end. Any column change must be made in both binders and in both
        // SQL strings.
        statement.bindLong(16, entity.getVersion());
        statement.bindDouble(17, entity.getNeckCm());
        statement.bindDouble(18, entity.getShouldersCm());
        statement.bindDouble(19, entity.getChestCm());
        statement.bindDouble(20, entity.getBustCm());
        statement.bindDouble(21, entity.getUnderbustCm());
        statement.bindDouble(22, entity.getBicepsCm());
        statement.bindDouble(23, entity.getBicepLCm());
        statement.bindDouble(24, entity.getForearmCm());
        statement.bindDouble(25, entity.getForearmLCm());
        statement.bindDouble(26, entity.getWaistCm());
        statement.bindDouble(27, entity.getAbdomenCm());
        statement.bindDouble(28, entity.getHipsCm());
        statement.bindDouble(29, entity.getButtocksCm());
        statement.bindDouble(30, entity.getThighCm());
        statement.bindDouble(31, entity.getThighLCm());
        statement.bindDouble(32, entity.getCalfCm());
        statement.bindDouble(33, entity.getCalfLCm());
        statement.bindDouble(34, entity.getNeckInch());
        statement.bindDouble(35, entity.getShouldersInch());
        statement.bindDouble(36, entity.getChestInch());
        statement.bindDouble(37, entity.getBustInch());
        statement.bindDouble(38, entity.getUnderbustInch());
        statement.bindDouble(39, entity.getBicepsInch());
        statement.bindDouble(40, entity.getBicepLInch());
        statement.bindDouble(41, entity.getForearmInch());
        statement.bindDouble(42, entity.getForearmLInch());
        statement.bindDouble(43, entity.getWaistInch());
        statement.bindDouble(44, entity.getAbdomenInch());
        statement.bindDouble(45, entity.getHipsInch());
        statement.bindDouble(46, entity.getButtocksInch());
        statement.bindDouble(47, entity.getThighInch());
        statement.bindDouble(48, entity.getThighLInch());
        statement.bindDouble(49, entity.getCalfLInch());
        statement.bindDouble(50, entity.getCalfInch());
        // The 51st value fills WHERE `id` = ?. SQLite treats a parameter left unbound as NULL, and
        // id = NULL never matches, so this bind is what lets the update find its row.
        statement.bindLong(51, entity.getId());
      }
    };
    // Shared statement for deleteAll. Its SQL is read only when a compiled copy is needed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of every profile is removed.
        final String _query = "DELETE FROM Measurement";
        return _query;
      }
    };
    // Shared statement with one placeholder, the profile id. It is bound fresh on each use.
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one profile. countOfType binds the id and returns how many rows
        // this removed.
        final String _query = "DELETE FROM Measurement WHERE profileId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces the row for obj, then writes the key SQLite used back into obj. After that
   * the same object can be passed to update, delete or get and will address the stored row.
   */
  @Override
  public void save(final Measurement obj) {
    // Room check that fails at once if this blocking call is made while a coroutine-based
    // transaction is open that this thread cannot take part in. It runs before any database work.
    __db.assertNotSuspendingTransaction();
    // Wrapping the single insert in a transaction lets it join any transaction this thread already
    // has open. The write then counts only if that outer transaction also succeeds.
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite row id as a long. The cast keeps only the low 32
      // bits, so a row id above 2147483647 would be written back into obj as a different number.
      // Example: obj with id 0 inserted as row 42 ends with id 42; obj with id 7 keeps 7.
      obj.setId((int) __insertionAdapterOfMeasurement.insertAndReturnId(obj));
      // Reached only if the insert did not throw. An exception skips this line, and endTransaction
      // then rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs. It commits when the success mark was set and rolls back otherwise, and an
      // exception from the insert still reaches the caller.
      __db.endTransaction();
    }
  }

  /**
   * Removes every Measurement row, whatever its profile, in one transaction. Afterwards get, the
   * find methods and countByType see an empty table.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released only after it ends, so no other caller is
    // handed this compiled statement while this delete is using it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. This method ignores it and returns
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the same finally, so the statement is returned for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the newest row of one profile whose timestamp lies between start and end, both ends
   * included. Returns null when the profile has no row in that range, including when start is
   * greater than end.
   */
  @Override
  public Measurement findInRange(final int profileId, final long start, final long end) {
    // The innermost select keeps this profile's rows within [start, end]. MAX picks their latest
    // timestamp, and the outer select then fetches the rows that carry that timestamp. Example:
    // profile 1 has 100, 200 and 300; start 150 and end 250 give MAX 200 and that row. With no
    // match, MAX yields NULL, timestamp = NULL is never true, and the cursor comes back empty.
    final String _sql = "SELECT * FROM Measurement WHERE timestamp = (SELECT MAX(timestamp) FROM (SELECT * FROM Measurement WHERE (timestamp >= ? AND timestamp <= ? AND profileId=?)))";
    // Pooled query object sized for three arguments. It must be released exactly once and not used
    // afterwards, which the finally block at the end of this method takes care of.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Arguments are bound by their position in the SQL, not in the method's parameter list. start
    // fills the first ?, end the second, and profileId the third.
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    // profileId arrives as an int and is widened to long for binding. That cannot change its
    // value.
    _statement.bindLong(_argIndex, profileId);
    // The same guard the writes use, placed before the query runs.
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor instead of an in-memory copy, and null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if a name is missing, so a table without any of these 50 columns fails here instead
      // of reading data from the wrong position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValueKg = CursorUtil.getColumnIndexOrThrow(_cursor, "valueKg");
      final int _cursorIndexOfValueLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLbs");
      final int _cursorIndexOfValueStones = CursorUtil.getColumnIndexOrThrow(_cursor, "valueStones");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
      final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
      final int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "fatPerc");
      final int _cursorIndexOfCustomBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "customBmi");
      final int _cursorIndexOfCustomFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "customFatPerc");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNeckCm = CursorUtil.getColumnIndexOrThrow(_cursor, "neckCm");
      final int _cursorIndexOfShouldersCm = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersCm");
      final int _cursorIndexOfChestCm = CursorUtil.getColumnIndexOrThrow(_cursor, "chestCm");
      final int _cursorIndexOfBustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bustCm");
      final int _cursorIndexOfUnderbustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustCm");
      final int _cursorIndexOfBicepsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsCm");
      final int _cursorIndexOfBicepLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLCm");
      final int _cursorIndexOfForearmCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmCm");
      final int _cursorIndexOfForearmLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLCm");
      final int _cursorIndexOfWaistCm = CursorUtil.getColumnIndexOrThrow(_cursor, "waistCm");
      final int _cursorIndexOfAbdomenCm = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenCm");
      final int _cursorIndexOfHipsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsCm");
      final int _cursorIndexOfButtocksCm = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksCm");
      final int _cursorIndexOfThighCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighCm");
      final int _cursorIndexOfThighLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLCm");
      final int _cursorIndexOfCalfCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfCm");
      final int _cursorIndexOfCalfLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLCm");
      final int _cursorIndexOfNeckInch = CursorUtil.getColumnIndexOrThrow(_cursor, "neckInch");
      final int _cursorIndexOfShouldersInch = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersInch");
      final int _cursorIndexOfChestInch = CursorUtil.getColumnIndexOrThrow(_cursor, "chestInch");
      final int _cursorIndexOfBustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bustInch");
      final int _cursorIndexOfUnderbustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustInch");
      final int _cursorIndexOfBicepsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsInch");
      final int _cursorIndexOfBicepLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLInch");
      final int _cursorIndexOfForearmInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmInch");
      final int _cursorIndexOfForearmLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLInch");
      final int _cursorIndexOfWaistInch = CursorUtil.getColumnIndexOrThrow(_cursor, "waistInch");
      final int _cursorIndexOfAbdomenInch = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenInch");
      final int _cursorIndexOfHipsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsInch");
      final int _cursorIndexOfButtocksInch = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksInch");
      final int _cursorIndexOfThighInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighInch");
      final int _cursorIndexOfThighLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLInch");
      final int _cursorIndexOfCalfLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLInch");
      final int _cursorIndexOfCalfInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfInch");
      // Declared final and given a value on exactly one of the two branches below. That guarantees
      // the method never returns an unassigned value.
      final Measurement _result;
      // moveToFirst returns false for an empty cursor. When several rows match, only the first one
      // the cursor yields is mapped and the rest are ignored.
      if (_cursor.moveToFirst()) {
        final long _tmpProfileId;
        final long _tmpTimestamp;
        final double _tmpValueKg;
        final double _tmpValueLbs;
        final double _tmpValueStones;
        final String _tmpNote;
        final double _tmpBmi;
        final double _tmpHeightCm;
        final double _tmpHeightInch;
        final String _tmpPhotoUri;
        final boolean _tmpSynced;
        final double _tmpFatPerc;
        final boolean _tmpCustomBmi;
        final boolean _tmpCustomFatPerc;
        final int _tmpVersion;
        final float _tmpNeckCm;
        final float _tmpShouldersCm;
        final float _tmpChestCm;
        final float _tmpBustCm;
        final float _tmpUnderbustCm;
        final float _tmpBicepsCm;
        final float _tmpBicepLCm;
        final float _tmpForearmCm;
        final float _tmpForearmLCm;
        final float _tmpWaistCm;
        final float _tmpAbdomenCm;
        final float _tmpHipsCm;
        final float _tmpButtocksCm;
        final float _tmpThighCm;
        final float _tmpThighLCm;
        final float _tmpCalfCm;
        final float _tmpCalfLCm;
        final float _tmpNeckInch;
        final float _tmpShouldersInch;
        final float _tmpChestInch;
        final float _tmpBustInch;
        final float _tmpUnderbustInch;
        final float _tmpBicepsInch;
        final float _tmpBicepLInch;
        final float _tmpForearmInch;
        final float _tmpForearmLInch;
        final float _tmpWaistInch;
        final float _tmpAbdomenInch;
        final float _tmpHipsInch;
        final float _tmpButtocksInch;
        final float _tmpThighInch;
        final float _tmpThighLInch;
        final float _tmpCalfLInch;
        final float _tmpCalfInch;
        // A new object is filled through setters. Each value goes into a local first and then to
        // its setter, so the fields are filled in column order.
        _result = new Measurement();
        // The id is read with getInt into an int setter, the same width save uses when it stores
        // the key.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        _result.setProfileId(_tmpProfileId);
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        _tmpValueKg = _cursor.getDouble(_cursorIndexOfValueKg);
        _result.setValueKg(_tmpValueKg);
        _tmpValueLbs = _cursor.getDouble(_cursorIndexOfValueLbs);
        _result.setValueLbs(_tmpValueLbs);
        _tmpValueStones = _cursor.getDouble(_cursorIndexOfValueStones);
        _result.setValueStones(_tmpValueStones);
        // isNull is checked before getString, so a NULL note becomes a Java null and does not
        // depend on how the cursor converts NULL to text.
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        _tmpBmi = _cursor.getDouble(_cursorIndexOfBmi);
        _result.setBmi(_tmpBmi);
        _tmpHeightCm = _cursor.getDouble(_cursorIndexOfHeightCm);
        _result.setHeightCm(_tmpHeightCm);
        _tmpHeightInch = _cursor.getDouble(_cursorIndexOfHeightInch);
        _result.setHeightInch(_tmpHeightInch);
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _tmpPhotoUri = null;
        } else {
          _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        _result.setPhotoUri(_tmpPhotoUri);
        // Any nonzero integer reads as true: 1 gives true and 0 gives false. A stray 2 written by
        // other code would also read as true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        _result.setSynced(_tmpSynced);
        _tmpFatPerc = _cursor.getDouble(_cursorIndexOfFatPerc);
        _result.setFatPerc(_tmpFatPerc);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomBmi);
        _tmpCustomBmi = _tmp_1 != 0;
        _result.setCustomBmi(_tmpCustomBmi);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCustomFatPerc);
        _tmpCustomFatPerc = _tmp_2 != 0;
        _result.setCustomFatPerc(_tmpCustomFatPerc);
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        // The measurement columns from neckCm onward are read with getFloat, so a value written
        // with bindDouble comes back narrowed to float precision.
        _tmpNeckCm = _cursor.getFloat(_cursorIndexOfNeckCm);
        _result.setNeckCm(_tmpNeckCm);
        _tmpShouldersCm = _cursor.getFloat(_cursorIndexOfShouldersCm);
        _result.setShouldersCm(_tmpShouldersCm);
        _tmpChestCm = _cursor.getFloat(_cursorIndexOfChestCm);
        _result.setChestCm(_tmpChestCm);
        _tmpBustCm = _cursor.getFloat(_cursorIndexOfBustCm);
        _result.setBustCm(_tmpBustCm);
        _tmpUnderbustCm = _cursor.getFloat(_cursorIndexOfUnderbustCm);
        _result.setUnderbustCm(_tmpUnderbustCm);
        _tmpBicepsCm = _cursor.getFloat(_cursorIndexOfBicepsCm);
        _result.setBicepsCm(_tmpBicepsCm);
        _tmpBicepLCm = _cursor.getFloat(_cursorIndexOfBicepLCm);
        _result.setBicepLCm(_tmpBicepLCm);
        _tmpForearmCm = _cursor.getFloat(_cursorIndexOfForearmCm);
        _result.setForearmCm(_tmpForearmCm);
        _tmpForearmLCm = _cursor.getFloat(_cursorIndexOfForearmLCm);
        _result.setForearmLCm(_tmpForearmLCm);
        _tmpWaistCm = _cursor.getFloat(_cursorIndexOfWaistCm);
        _result.setWaistCm(_tmpWaistCm);
        _tmpAbdomenCm = _cursor.getFloat(_cursorIndexOfAbdomenCm);
        _result.setAbdomenCm(_tmpAbdomenCm);
        _tmpHipsCm = _cursor.getFloat(_cursorIndexOfHipsCm);
        _result.setHipsCm(_tmpHipsCm);
        _tmpButtocksCm = _cursor.getFloat(_cursorIndexOfButtocksCm);
        _result.setButtocksCm(_tmpButtocksCm);
        _tmpThighCm = _cursor.getFloat(_cursorIndexOfThighCm);
        _result.setThighCm(_tmpThighCm);
        _tmpThighLCm = _cursor.getFloat(_cursorIndexOfThighLCm);
        _result.setThighLCm(_tmpThighLCm);
        _tmpCalfCm = _cursor.getFloat(_cursorIndexOfCalfCm);
        _result.setCalfCm(_tmpCalfCm);
        _tmpCalfLCm = _cursor.getFloat(_cursorIndexOfCalfLCm);
        _result.setCalfLCm(_tmpCalfLCm);
        _tmpNeckInch = _cursor.getFloat(_cursorIndexOfNeckInch);
        _result.setNeckInch(_tmpNeckInch);
        _tmpShouldersInch = _cursor.getFloat(_cursorIndexOfShouldersInch);
        _result.setShouldersInch(_tmpShouldersInch);
        _tmpChestInch = _cursor.getFloat(_cursorIndexOfChestInch);
        _result.setChestInch(_tmpChestInch);
        _tmpBustInch = _cursor.getFloat(_cursorIndexOfBustInch);
        _result.setBustInch(_tmpBustInch);
        _tmpUnderbustInch = _cursor.getFloat(_cursorIndexOfUnderbustInch);
        _result.setUnderbustInch(_tmpUnderbustInch);
        _tmpBicepsInch = _cursor.getFloat(_cursorIndexOfBicepsInch);
        _result.setBicepsInch(_tmpBicepsInch);
        _tmpBicepLInch = _cursor.getFloat(_cursorIndexOfBicepLInch);
        _result.setBicepLInch(_tmpBicepLInch);
        _tmpForearmInch = _cursor.getFloat(_cursorIndexOfForearmInch);
        _result.setForearmInch(_tmpForearmInch);
        _tmpForearmLInch = _cursor.getFloat(_cursorIndexOfForearmLInch);
        _result.setForearmLInch(_tmpForearmLInch);
        _tmpWaistInch = _cursor.getFloat(_cursorIndexOfWaistInch);
        _result.setWaistInch(_tmpWaistInch);
        _tmpAbdomenInch = _cursor.getFloat(_cursorIndexOfAbdomenInch);
        _result.setAbdomenInch(_tmpAbdomenInch);
        _tmpHipsInch = _cursor.getFloat(_cursorIndexOfHipsInch);
        _result.setHipsInch(_tmpHipsInch);
        _tmpButtocksInch = _cursor.getFloat(_cursorIndexOfButtocksInch);
        _result.setButtocksInch(_tmpButtocksInch);
        _tmpThighInch = _cursor.getFloat(_cursorIndexOfThighInch);
        _result.setThighInch(_tmpThighInch);
        _tmpThighLInch = _cursor.getFloat(_cursorIndexOfThighLInch);
        _result.setThighLInch(_tmpThighLInch);
        _tmpCalfLInch = _cursor.getFloat(_cursorIndexOfCalfLInch);
        _result.setCalfLInch(_tmpCalfLInch);
        _tmpCalfInch = _cursor.getFloat(_cursorIndexOfCalfInch);
        _result.setCalfInch(_tmpCalfInch);
      } else {
        // An empty cursor yields null, so callers must handle the case where nothing was found.
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if a column lookup or a setter throws. The cursor and the pooled query must not
      // be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row of profileId inside a transaction and returns how many rows were removed.
   * Example: with three rows for profile 2 the first call returns 3, and a second call returns 0
   * because those rows are gone.
   */
  @Override
  public int countOfType(final int profileId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared delete-by-profile statement. If another call is already using the shared
    // copy, Room hands this call a separately compiled one, so concurrent calls do not overwrite
    // each other's bound argument.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    // The argument is bound before beginTransaction, on a statement that only this call holds.
    _stmt.bindLong(_argIndex, profileId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed. That count becomes the
      // return value once the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // Returning from inside try still runs finally, so endTransaction commits before the caller
      // receives the count.
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing lets the next caller reuse the shared statement; it is bound again before each
      // use.
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  /**
   * Returns all rows of one profile, newest first, as a list built fresh for this call. An unknown
   * profile gives an empty list, never null.
   */
  @Override
  public List<Measurement> findAllByType(final int profileId) {
    // ORDER BY timestamp DESC puts the largest timestamp at index 0. Rows that share a timestamp
    // come back in no guaranteed order.
    final String _sql = "SELECT * FROM Measurement WHERE profileId = ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValueKg = CursorUtil.getColumnIndexOrThrow(_cursor, "valueKg");
      final int _cursorIndexOfValueLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLbs");
      final int _cursorIndexOfValueStones = CursorUtil.getColumnIndexOrThrow(_cursor, "valueStones");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
      final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
      final int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "fatPerc");
      final int _cursorIndexOfCustomBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "customBmi");
      final int _cursorIndexOfCustomFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "customFatPerc");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNeckCm = CursorUtil.getColumnIndexOrThrow(_cursor, "neckCm");
      final int _cursorIndexOfShouldersCm = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersCm");
      final int _cursorIndexOfChestCm = CursorUtil.getColumnIndexOrThrow(_cursor, "chestCm");
      final int _cursorIndexOfBustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bustCm");
      final int _cursorIndexOfUnderbustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustCm");
      final int _cursorIndexOfBicepsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsCm");
      final int _cursorIndexOfBicepLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLCm");
      final int _cursorIndexOfForearmCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmCm");
      final int _cursorIndexOfForearmLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLCm");
      final int _cursorIndexOfWaistCm = CursorUtil.getColumnIndexOrThrow(_cursor, "waistCm");
      final int _cursorIndexOfAbdomenCm = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenCm");
      final int _cursorIndexOfHipsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsCm");
      final int _cursorIndexOfButtocksCm = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksCm");
      final int _cursorIndexOfThighCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighCm");
      final int _cursorIndexOfThighLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLCm");
      final int _cursorIndexOfCalfCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfCm");
      final int _cursorIndexOfCalfLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLCm");
      final int _cursorIndexOfNeckInch = CursorUtil.getColumnIndexOrThrow(_cursor, "neckInch");
      final int _cursorIndexOfShouldersInch = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersInch");
      final int _cursorIndexOfChestInch = CursorUtil.getColumnIndexOrThrow(_cursor, "chestInch");
      final int _cursorIndexOfBustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bustInch");
      final int _cursorIndexOfUnderbustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustInch");
      final int _cursorIndexOfBicepsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsInch");
      final int _cursorIndexOfBicepLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLInch");
      final int _cursorIndexOfForearmInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmInch");
      final int _cursorIndexOfForearmLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLInch");
      final int _cursorIndexOfWaistInch = CursorUtil.getColumnIndexOrThrow(_cursor, "waistInch");
      final int _cursorIndexOfAbdomenInch = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenInch");
      final int _cursorIndexOfHipsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsInch");
      final int _cursorIndexOfButtocksInch = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksInch");
      final int _cursorIndexOfThighInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighInch");
      final int _cursorIndexOfThighLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLInch");
      final int _cursorIndexOfCalfLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLInch");
      final int _cursorIndexOfCalfInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfInch");
      // getCount sizes the list to the exact row count up front, so adding every row never has to
      // grow the backing array.
      final List<Measurement> _result = new ArrayList<Measurement>(_cursor.getCount());
      // The cursor starts before the first row. moveToNext therefore visits each row once and ends
      // the loop at once on an empty result.
      while (_cursor.moveToNext()) {
        final Measurement _item;
        _item = new Measurement();
        final int _tmpId;
        // Each pass declares its own final locals, so no value carries over from the previous row
        // into the next Measurement.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpProfileId;
        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        _item.setProfileId(_tmpProfileId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final double _tmpValueKg;
        _tmpValueKg = _cursor.getDouble(_cursorIndexOfValueKg);
        _item.setValueKg(_tmpValueKg);
        final double _tmpValueLbs;
        _tmpValueLbs = _cursor.getDouble(_cursorIndexOfValueLbs);
        _item.setValueLbs(_tmpValueLbs);
        final double _tmpValueStones;
        _tmpValueStones = _cursor.getDouble(_cursorIndexOfValueStones);
        _item.setValueStones(_tmpValueStones);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final double _tmpBmi;
        _tmpBmi = _cursor.getDouble(_cursorIndexOfBmi);
        _item.setBmi(_tmpBmi);
        final double _tmpHeightCm;
        _tmpHeightCm = _cursor.getDouble(_cursorIndexOfHeightCm);
        _item.setHeightCm(_tmpHeightCm);
        final double _tmpHeightInch;
        _tmpHeightInch = _cursor.getDouble(_cursorIndexOfHeightInch);
        _item.setHeightInch(_tmpHeightInch);
        final String _tmpPhotoUri;
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _tmpPhotoUri = null;
        } else {
          _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        _item.setPhotoUri(_tmpPhotoUri);
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        _item.setSynced(_tmpSynced);
        final double _tmpFatPerc;
        _tmpFatPerc = _cursor.getDouble(_cursorIndexOfFatPerc);
        _item.setFatPerc(_tmpFatPerc);
        final boolean _tmpCustomBmi;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomBmi);
        _tmpCustomBmi = _tmp_1 != 0;
        _item.setCustomBmi(_tmpCustomBmi);
        final boolean _tmpCustomFatPerc;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCustomFatPerc);
        _tmpCustomFatPerc = _tmp_2 != 0;
        _item.setCustomFatPerc(_tmpCustomFatPerc);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final float _tmpNeckCm;
        _tmpNeckCm = _cursor.getFloat(_cursorIndexOfNeckCm);
        _item.setNeckCm(_tmpNeckCm);
        final float _tmpShouldersCm;
        _tmpShouldersCm = _cursor.getFloat(_cursorIndexOfShouldersCm);
        _item.setShouldersCm(_tmpShouldersCm);
        final float _tmpChestCm;
        _tmpChestCm = _cursor.getFloat(_cursorIndexOfChestCm);
        _item.setChestCm(_tmpChestCm);
        final float _tmpBustCm;
        _tmpBustCm = _cursor.getFloat(_cursorIndexOfBustCm);
        _item.setBustCm(_tmpBustCm);
        final float _tmpUnderbustCm;
        _tmpUnderbustCm = _cursor.getFloat(_cursorIndexOfUnderbustCm);
        _item.setUnderbustCm(_tmpUnderbustCm);
        final float _tmpBicepsCm;
        _tmpBicepsCm = _cursor.getFloat(_cursorIndexOfBicepsCm);
        _item.setBicepsCm(_tmpBicepsCm);
        final float _tmpBicepLCm;
        _tmpBicepLCm = _cursor.getFloat(_cursorIndexOfBicepLCm);
        _item.setBicepLCm(_tmpBicepLCm);
        final float _tmpForearmCm;
        _tmpForearmCm = _cursor.getFloat(_cursorIndexOfForearmCm);
        _item.setForearmCm(_tmpForearmCm);
        final float _tmpForearmLCm;
        _tmpForearmLCm = _cursor.getFloat(_cursorIndexOfForearmLCm);
        _item.setForearmLCm(_tmpForearmLCm);
        final float _tmpWaistCm;
        _tmpWaistCm = _cursor.getFloat(_cursorIndexOfWaistCm);
        _item.setWaistCm(_tmpWaistCm);
        final float _tmpAbdomenCm;
        _tmpAbdomenCm = _cursor.getFloat(_cursorIndexOfAbdomenCm);
        _item.setAbdomenCm(_tmpAbdomenCm);
        final float _tmpHipsCm;
        _tmpHipsCm = _cursor.getFloat(_cursorIndexOfHipsCm);
        _item.setHipsCm(_tmpHipsCm);
        final float _tmpButtocksCm;
        _tmpButtocksCm = _cursor.getFloat(_cursorIndexOfButtocksCm);
        _item.setButtocksCm(_tmpButtocksCm);
        final float _tmpThighCm;
        _tmpThighCm = _cursor.getFloat(_cursorIndexOfThighCm);
        _item.setThighCm(_tmpThighCm);
        final float _tmpThighLCm;
        _tmpThighLCm = _cursor.getFloat(_cursorIndexOfThighLCm);
        _item.setThighLCm(_tmpThighLCm);
        final float _tmpCalfCm;
        _tmpCalfCm = _cursor.getFloat(_cursorIndexOfCalfCm);
        _item.setCalfCm(_tmpCalfCm);
        final float _tmpCalfLCm;
        _tmpCalfLCm = _cursor.getFloat(_cursorIndexOfCalfLCm);
        _item.setCalfLCm(_tmpCalfLCm);
        final float _tmpNeckInch;
        _tmpNeckInch = _cursor.getFloat(_cursorIndexOfNeckInch);
        _item.setNeckInch(_tmpNeckInch);
        final float _tmpShouldersInch;
        _tmpShouldersInch = _cursor.getFloat(_cursorIndexOfShouldersInch);
        _item.setShouldersInch(_tmpShouldersInch);
        final float _tmpChestInch;
        _tmpChestInch = _cursor.getFloat(_cursorIndexOfChestInch);
        _item.setChestInch(_tmpChestInch);
        final float _tmpBustInch;
        _tmpBustInch = _cursor.getFloat(_cursorIndexOfBustInch);
        _item.setBustInch(_tmpBustInch);
        final float _tmpUnderbustInch;
        _tmpUnderbustInch = _cursor.getFloat(_cursorIndexOfUnderbustInch);
        _item.setUnderbustInch(_tmpUnderbustInch);
        final float _tmpBicepsInch;
        _tmpBicepsInch = _cursor.getFloat(_cursorIndexOfBicepsInch);
        _item.setBicepsInch(_tmpBicepsInch);
        final float _tmpBicepLInch;
        _tmpBicepLInch = _cursor.getFloat(_cursorIndexOfBicepLInch);
        _item.setBicepLInch(_tmpBicepLInch);
        final float _tmpForearmInch;
        _tmpForearmInch = _cursor.getFloat(_cursorIndexOfForearmInch);
        _item.setForearmInch(_tmpForearmInch);
        final float _tmpForearmLInch;
        _tmpForearmLInch = _cursor.getFloat(_cursorIndexOfForearmLInch);
        _item.setForearmLInch(_tmpForearmLInch);
        final float _tmpWaistInch;
        _tmpWaistInch = _cursor.getFloat(_cursorIndexOfWaistInch);
        _item.setWaistInch(_tmpWaistInch);
        final float _tmpAbdomenInch;
        _tmpAbdomenInch = _cursor.getFloat(_cursorIndexOfAbdomenInch);
        _item.setAbdomenInch(_tmpAbdomenInch);
        final float _tmpHipsInch;
        _tmpHipsInch = _cursor.getFloat(_cursorIndexOfHipsInch);
        _item.setHipsInch(_tmpHipsInch);
        final float _tmpButtocksInch;
        _tmpButtocksInch = _cursor.getFloat(_cursorIndexOfButtocksInch);
        _item.setButtocksInch(_tmpButtocksInch);
        final float _tmpThighInch;
        _tmpThighInch = _cursor.getFloat(_cursorIndexOfThighInch);
        _item.setThighInch(_tmpThighInch);
        final float _tmpThighLInch;
        _tmpThighLInch = _cursor.getFloat(_cursorIndexOfThighLInch);
        _item.setThighLInch(_tmpThighLInch);
        final float _tmpCalfLInch;
        _tmpCalfLInch = _cursor.getFloat(_cursorIndexOfCalfLInch);
        _item.setCalfLInch(_tmpCalfLInch);
        final float _tmpCalfInch;
        _tmpCalfInch = _cursor.getFloat(_cursorIndexOfCalfInch);
        _item.setCalfInch(_tmpCalfInch);
        // Every element is a separate object, so changing one list entry never affects another or
        // the stored data until it is saved.
        _result.add(_item);
      }
      // Returned before finally closes the cursor. The list holds plain objects, so it stays valid
      // after the cursor is closed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the photoUri text of the profile's rows that have one. The result is empty, not null,
   * when no row qualifies.
   */
  @Override
  public List<String> findDatesByType(final int profileId) {
    // The filter drops rows whose photoUri is NULL and rows whose photoUri is the empty text. With
    // no ORDER BY, the order of the strings is whatever SQLite produces.
    final String _sql = "SELECT photoUri FROM Measurement WHERE profileId = ? AND photoUri IS NOT NULL AND photoUri NOT LIKE \"\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor's row count, like the lists that hold whole rows.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          // Only one column is selected, so it is read from index 0 without looking up its name.
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of every profile, newest first. The list is empty, not null, when the table
   * has no rows.
   */
  @Override
  public List<Measurement> getAll() {
    // No WHERE clause, so rows from all profiles come back mixed together and ordered by timestamp
    // alone.
    final String _sql = "SELECT * FROM Measurement ORDER BY timestamp DESC";
    // Zero arguments because the SQL has no placeholders. The pooled object still has to be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValueKg = CursorUtil.getColumnIndexOrThrow(_cursor, "valueKg");
      final int _cursorIndexOfValueLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLbs");
      final int _cursorIndexOfValueStones = CursorUtil.getColumnIndexOrThrow(_cursor, "valueStones");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
      final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
      final int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "fatPerc");
      final int _cursorIndexOfCustomBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "customBmi");
      final int _cursorIndexOfCustomFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "customFatPerc");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNeckCm = CursorUtil.getColumnIndexOrThrow(_cursor, "neckCm");
      final int _cursorIndexOfShouldersCm = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersCm");
      final int _cursorIndexOfChestCm = CursorUtil.getColumnIndexOrThrow(_cursor, "chestCm");
      final int _cursorIndexOfBustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bustCm");
      final int _cursorIndexOfUnderbustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustCm");
      final int _cursorIndexOfBicepsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsCm");
      final int _cursorIndexOfBicepLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLCm");
      final int _cursorIndexOfForearmCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmCm");
      final int _cursorIndexOfForearmLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLCm");
      final int _cursorIndexOfWaistCm = CursorUtil.getColumnIndexOrThrow(_cursor, "waistCm");
      final int _cursorIndexOfAbdomenCm = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenCm");
      final int _cursorIndexOfHipsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsCm");
      final int _cursorIndexOfButtocksCm = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksCm");
      final int _cursorIndexOfThighCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighCm");
      final int _cursorIndexOfThighLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLCm");
      final int _cursorIndexOfCalfCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfCm");
      final int _cursorIndexOfCalfLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLCm");
      final int _cursorIndexOfNeckInch = CursorUtil.getColumnIndexOrThrow(_cursor, "neckInch");
      final int _cursorIndexOfShouldersInch = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersInch");
      final int _cursorIndexOfChestInch = CursorUtil.getColumnIndexOrThrow(_cursor, "chestInch");
      final int _cursorIndexOfBustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bustInch");
      final int _cursorIndexOfUnderbustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustInch");
      final int _cursorIndexOfBicepsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsInch");
      final int _cursorIndexOfBicepLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLInch");
      final int _cursorIndexOfForearmInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmInch");
      final int _cursorIndexOfForearmLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLInch");
      final int _cursorIndexOfWaistInch = CursorUtil.getColumnIndexOrThrow(_cursor, "waistInch");
      final int _cursorIndexOfAbdomenInch = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenInch");
      final int _cursorIndexOfHipsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsInch");
      final int _cursorIndexOfButtocksInch = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksInch");
      final int _cursorIndexOfThighInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighInch");
      final int _cursorIndexOfThighLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLInch");
      final int _cursorIndexOfCalfLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLInch");
      final int _cursorIndexOfCalfInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfInch");
      // Sized from getCount. For a read of the whole table this builds every row in memory at
      // once.
      final List<Measurement> _result = new ArrayList<Measurement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Measurement _item;
        _item = new Measurement();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpProfileId;
        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        _item.setProfileId(_tmpProfileId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final double _tmpValueKg;
        _tmpValueKg = _cursor.getDouble(_cursorIndexOfValueKg);
        _item.setValueKg(_tmpValueKg);
        final double _tmpValueLbs;
        _tmpValueLbs = _cursor.getDouble(_cursorIndexOfValueLbs);
        _item.setValueLbs(_tmpValueLbs);
        final double _tmpValueStones;
        _tmpValueStones = _cursor.getDouble(_cursorIndexOfValueStones);
        _item.setValueStones(_tmpValueStones);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final double _tmpBmi;
        _tmpBmi = _cursor.getDouble(_cursorIndexOfBmi);
        _item.setBmi(_tmpBmi);
        final double _tmpHeightCm;
        _tmpHeightCm = _cursor.getDouble(_cursorIndexOfHeightCm);
        _item.setHeightCm(_tmpHeightCm);
        final double _tmpHeightInch;
        _tmpHeightInch = _cursor.getDouble(_cursorIndexOfHeightInch);
        _item.setHeightInch(_tmpHeightInch);
        final String _tmpPhotoUri;
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _tmpPhotoUri = null;
        } else {
          _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        _item.setPhotoUri(_tmpPhotoUri);
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        _item.setSynced(_tmpSynced);
        final double _tmpFatPerc;
        _tmpFatPerc = _cursor.getDouble(_cursorIndexOfFatPerc);
        _item.setFatPerc(_tmpFatPerc);
        final boolean _tmpCustomBmi;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomBmi);
        _tmpCustomBmi = _tmp_1 != 0;
        _item.setCustomBmi(_tmpCustomBmi);
        final boolean _tmpCustomFatPerc;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCustomFatPerc);
        _tmpCustomFatPerc = _tmp_2 != 0;
        _item.setCustomFatPerc(_tmpCustomFatPerc);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final float _tmpNeckCm;
        _tmpNeckCm = _cursor.getFloat(_cursorIndexOfNeckCm);
        _item.setNeckCm(_tmpNeckCm);
        final float _tmpShouldersCm;
        _tmpShouldersCm = _cursor.getFloat(_cursorIndexOfShouldersCm);
        _item.setShouldersCm(_tmpShouldersCm);
        final float _tmpChestCm;
        _tmpChestCm = _cursor.getFloat(_cursorIndexOfChestCm);
        _item.setChestCm(_tmpChestCm);
        final float _tmpBustCm;
        _tmpBustCm = _cursor.getFloat(_cursorIndexOfBustCm);
        _item.setBustCm(_tmpBustCm);
        final float _tmpUnderbustCm;
        _tmpUnderbustCm = _cursor.getFloat(_cursorIndexOfUnderbustCm);
        _item.setUnderbustCm(_tmpUnderbustCm);
        final float _tmpBicepsCm;
        _tmpBicepsCm = _cursor.getFloat(_cursorIndexOfBicepsCm);
        _item.setBicepsCm(_tmpBicepsCm);
        final float _tmpBicepLCm;
        _tmpBicepLCm = _cursor.getFloat(_cursorIndexOfBicepLCm);
        _item.setBicepLCm(_tmpBicepLCm);
        final float _tmpForearmCm;
        _tmpForearmCm = _cursor.getFloat(_cursorIndexOfForearmCm);
        _item.setForearmCm(_tmpForearmCm);
        final float _tmpForearmLCm;
        _tmpForearmLCm = _cursor.getFloat(_cursorIndexOfForearmLCm);
        _item.setForearmLCm(_tmpForearmLCm);
        final float _tmpWaistCm;
        _tmpWaistCm = _cursor.getFloat(_cursorIndexOfWaistCm);
        _item.setWaistCm(_tmpWaistCm);
        final float _tmpAbdomenCm;
        _tmpAbdomenCm = _cursor.getFloat(_cursorIndexOfAbdomenCm);
        _item.setAbdomenCm(_tmpAbdomenCm);
        final float _tmpHipsCm;
        _tmpHipsCm = _cursor.getFloat(_cursorIndexOfHipsCm);
        _item.setHipsCm(_tmpHipsCm);
        final float _tmpButtocksCm;
        _tmpButtocksCm = _cursor.getFloat(_cursorIndexOfButtocksCm);
        _item.setButtocksCm(_tmpButtocksCm);
        final float _tmpThighCm;
        _tmpThighCm = _cursor.getFloat(_cursorIndexOfThighCm);
        _item.setThighCm(_tmpThighCm);
        final float _tmpThighLCm;
        _tmpThighLCm = _cursor.getFloat(_cursorIndexOfThighLCm);
        _item.setThighLCm(_tmpThighLCm);
        final float _tmpCalfCm;
        _tmpCalfCm = _cursor.getFloat(_cursorIndexOfCalfCm);
        _item.setCalfCm(_tmpCalfCm);
        final float _tmpCalfLCm;
        _tmpCalfLCm = _cursor.getFloat(_cursorIndexOfCalfLCm);
        _item.setCalfLCm(_tmpCalfLCm);
        final float _tmpNeckInch;
        _tmpNeckInch = _cursor.getFloat(_cursorIndexOfNeckInch);
        _item.setNeckInch(_tmpNeckInch);
        final float _tmpShouldersInch;
        _tmpShouldersInch = _cursor.getFloat(_cursorIndexOfShouldersInch);
        _item.setShouldersInch(_tmpShouldersInch);
        final float _tmpChestInch;
        _tmpChestInch = _cursor.getFloat(_cursorIndexOfChestInch);
        _item.setChestInch(_tmpChestInch);
        final float _tmpBustInch;
        _tmpBustInch = _cursor.getFloat(_cursorIndexOfBustInch);
        _item.setBustInch(_tmpBustInch);
        final float _tmpUnderbustInch;
        _tmpUnderbustInch = _cursor.getFloat(_cursorIndexOfUnderbustInch);
        _item.setUnderbustInch(_tmpUnderbustInch);
        final float _tmpBicepsInch;
        _tmpBicepsInch = _cursor.getFloat(_cursorIndexOfBicepsInch);
        _item.setBicepsInch(_tmpBicepsInch);
        final float _tmpBicepLInch;
        _tmpBicepLInch = _cursor.getFloat(_cursorIndexOfBicepLInch);
        _item.setBicepLInch(_tmpBicepLInch);
        final float _tmpForearmInch;
        _tmpForearmInch = _cursor.getFloat(_cursorIndexOfForearmInch);
        _item.setForearmInch(_tmpForearmInch);
        final float _tmpForearmLInch;
        _tmpForearmLInch = _cursor.getFloat(_cursorIndexOfForearmLInch);
        _item.setForearmLInch(_tmpForearmLInch);
        final float _tmpWaistInch;
        _tmpWaistInch = _cursor.getFloat(_cursorIndexOfWaistInch);
        _item.setWaistInch(_tmpWaistInch);
        final float _tmpAbdomenInch;
        _tmpAbdomenInch = _cursor.getFloat(_cursorIndexOfAbdomenInch);
        _item.setAbdomenInch(_tmpAbdomenInch);
        final float _tmpHipsInch;
        _tmpHipsInch = _cursor.getFloat(_cursorIndexOfHipsInch);
        _item.setHipsInch(_tmpHipsInch);
        final float _tmpButtocksInch;
        _tmpButtocksInch = _cursor.getFloat(_cursorIndexOfButtocksInch);
        _item.setButtocksInch(_tmpButtocksInch);
        final float _tmpThighInch;
        _tmpThighInch = _cursor.getFloat(_cursorIndexOfThighInch);
        _item.setThighInch(_tmpThighInch);
        final float _tmpThighLInch;
        _tmpThighLInch = _cursor.getFloat(_cursorIndexOfThighLInch);
        _item.setThighLInch(_tmpThighLInch);
        final float _tmpCalfLInch;
        _tmpCalfLInch = _cursor.getFloat(_cursorIndexOfCalfLInch);
        _item.setCalfLInch(_tmpCalfLInch);
        final float _tmpCalfInch;
        _tmpCalfInch = _cursor.getFloat(_cursorIndexOfCalfInch);
        _item.setCalfInch(_tmpCalfInch);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose timestamp equals the given value exactly, from any profile, or
   * null when none matches.
   */
  @Override
  public Measurement findByTimestamp(final long timestamp) {
    // The match is exact equality on the stored integer. A timestamp that differs by one unit does
    // not match.
    final String _sql = "SELECT * FROM Measurement WHERE timestamp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only argument; the profile is not part of this lookup.
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValueKg = CursorUtil.getColumnIndexOrThrow(_cursor, "valueKg");
      final int _cursorIndexOfValueLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLbs");
      final int _cursorIndexOfValueStones = CursorUtil.getColumnIndexOrThrow(_cursor, "valueStones");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
      final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
      final int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "fatPerc");
      final int _cursorIndexOfCustomBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "customBmi");
      final int _cursorIndexOfCustomFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "customFatPerc");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNeckCm = CursorUtil.getColumnIndexOrThrow(_cursor, "neckCm");
      final int _cursorIndexOfShouldersCm = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersCm");
      final int _cursorIndexOfChestCm = CursorUtil.getColumnIndexOrThrow(_cursor, "chestCm");
      final int _cursorIndexOfBustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bustCm");
      final int _cursorIndexOfUnderbustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustCm");
      final int _cursorIndexOfBicepsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsCm");
      final int _cursorIndexOfBicepLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLCm");
      final int _cursorIndexOfForearmCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmCm");
      final int _cursorIndexOfForearmLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLCm");
      final int _cursorIndexOfWaistCm = CursorUtil.getColumnIndexOrThrow(_cursor, "waistCm");
      final int _cursorIndexOfAbdomenCm = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenCm");
      final int _cursorIndexOfHipsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsCm");
      final int _cursorIndexOfButtocksCm = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksCm");
      final int _cursorIndexOfThighCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighCm");
      final int _cursorIndexOfThighLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLCm");
      final int _cursorIndexOfCalfCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfCm");
      final int _cursorIndexOfCalfLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLCm");
      final int _cursorIndexOfNeckInch = CursorUtil.getColumnIndexOrThrow(_cursor, "neckInch");
      final int _cursorIndexOfShouldersInch = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersInch");
      final int _cursorIndexOfChestInch = CursorUtil.getColumnIndexOrThrow(_cursor, "chestInch");
      final int _cursorIndexOfBustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bustInch");
      final int _cursorIndexOfUnderbustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustInch");
      final int _cursorIndexOfBicepsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsInch");
      final int _cursorIndexOfBicepLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLInch");
      final int _cursorIndexOfForearmInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmInch");
      final int _cursorIndexOfForearmLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLInch");
      final int _cursorIndexOfWaistInch = CursorUtil.getColumnIndexOrThrow(_cursor, "waistInch");
      final int _cursorIndexOfAbdomenInch = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenInch");
      final int _cursorIndexOfHipsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsInch");
      final int _cursorIndexOfButtocksInch = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksInch");
      final int _cursorIndexOfThighInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighInch");
      final int _cursorIndexOfThighLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLInch");
      final int _cursorIndexOfCalfLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLInch");
      final int _cursorIndexOfCalfInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfInch");
      final Measurement _result;
      // With no ORDER BY, when two rows share the timestamp the SQL does not fix which one
      // moveToFirst lands on.
      if (_cursor.moveToFirst()) {
        final long _tmpProfileId;
        final long _tmpTimestamp;
        final double _tmpValueKg;
        final double _tmpValueLbs;
        final double _tmpValueStones;
        final String _tmpNote;
        final double _tmpBmi;
        final double _tmpHeightCm;
        final double _tmpHeightInch;
        final String _tmpPhotoUri;
        final boolean _tmpSynced;
        final double _tmpFatPerc;
        final boolean _tmpCustomBmi;
        final boolean _tmpCustomFatPerc;
        final int _tmpVersion;
        final float _tmpNeckCm;
        final float _tmpShouldersCm;
        final float _tmpChestCm;
        final float _tmpBustCm;
        final float _tmpUnderbustCm;
        final float _tmpBicepsCm;
        final float _tmpBicepLCm;
        final float _tmpForearmCm;
        final float _tmpForearmLCm;
        final float _tmpWaistCm;
        final float _tmpAbdomenCm;
        final float _tmpHipsCm;
        final float _tmpButtocksCm;
        final float _tmpThighCm;
        final float _tmpThighLCm;
        final float _tmpCalfCm;
        final float _tmpCalfLCm;
        final float _tmpNeckInch;
        final float _tmpShouldersInch;
        final float _tmpChestInch;
        final float _tmpBustInch;
        final float _tmpUnderbustInch;
        final float _tmpBicepsInch;
        final float _tmpBicepLInch;
        final float _tmpForearmInch;
        final float _tmpForearmLInch;
        final float _tmpWaistInch;
        final float _tmpAbdomenInch;
        final float _tmpHipsInch;
        final float _tmpButtocksInch;
        final float _tmpThighInch;
        final float _tmpThighLInch;
        final float _tmpCalfLInch;
        final float _tmpCalfInch;
        _result = new Measurement();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        _result.setProfileId(_tmpProfileId);
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        _tmpValueKg = _cursor.getDouble(_cursorIndexOfValueKg);
        _result.setValueKg(_tmpValueKg);
        _tmpValueLbs = _cursor.getDouble(_cursorIndexOfValueLbs);
        _result.setValueLbs(_tmpValueLbs);
        _tmpValueStones = _cursor.getDouble(_cursorIndexOfValueStones);
        _result.setValueStones(_tmpValueStones);
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        _tmpBmi = _cursor.getDouble(_cursorIndexOfBmi);
        _result.setBmi(_tmpBmi);
        _tmpHeightCm = _cursor.getDouble(_cursorIndexOfHeightCm);
        _result.setHeightCm(_tmpHeightCm);
        _tmpHeightInch = _cursor.getDouble(_cursorIndexOfHeightInch);
        _result.setHeightInch(_tmpHeightInch);
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _tmpPhotoUri = null;
        } else {
          _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        _result.setPhotoUri(_tmpPhotoUri);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        _result.setSynced(_tmpSynced);
        _tmpFatPerc = _cursor.getDouble(_cursorIndexOfFatPerc);
        _result.setFatPerc(_tmpFatPerc);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomBmi);
        _tmpCustomBmi = _tmp_1 != 0;
        _result.setCustomBmi(_tmpCustomBmi);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCustomFatPerc);
        _tmpCustomFatPerc = _tmp_2 != 0;
        _result.setCustomFatPerc(_tmpCustomFatPerc);
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        _tmpNeckCm = _cursor.getFloat(_cursorIndexOfNeckCm);
        _result.setNeckCm(_tmpNeckCm);
        _tmpShouldersCm = _cursor.getFloat(_cursorIndexOfShouldersCm);
        _result.setShouldersCm(_tmpShouldersCm);
        _tmpChestCm = _cursor.getFloat(_cursorIndexOfChestCm);
        _result.setChestCm(_tmpChestCm);
        _tmpBustCm = _cursor.getFloat(_cursorIndexOfBustCm);
        _result.setBustCm(_tmpBustCm);
        _tmpUnderbustCm = _cursor.getFloat(_cursorIndexOfUnderbustCm);
        _result.setUnderbustCm(_tmpUnderbustCm);
        _tmpBicepsCm = _cursor.getFloat(_cursorIndexOfBicepsCm);
        _result.setBicepsCm(_tmpBicepsCm);
        _tmpBicepLCm = _cursor.getFloat(_cursorIndexOfBicepLCm);
        _result.setBicepLCm(_tmpBicepLCm);
        _tmpForearmCm = _cursor.getFloat(_cursorIndexOfForearmCm);
        _result.setForearmCm(_tmpForearmCm);
        _tmpForearmLCm = _cursor.getFloat(_cursorIndexOfForearmLCm);
        _result.setForearmLCm(_tmpForearmLCm);
        _tmpWaistCm = _cursor.getFloat(_cursorIndexOfWaistCm);
        _result.setWaistCm(_tmpWaistCm);
        _tmpAbdomenCm = _cursor.getFloat(_cursorIndexOfAbdomenCm);
        _result.setAbdomenCm(_tmpAbdomenCm);
        _tmpHipsCm = _cursor.getFloat(_cursorIndexOfHipsCm);
        _result.setHipsCm(_tmpHipsCm);
        _tmpButtocksCm = _cursor.getFloat(_cursorIndexOfButtocksCm);
        _result.setButtocksCm(_tmpButtocksCm);
        _tmpThighCm = _cursor.getFloat(_cursorIndexOfThighCm);
        _result.setThighCm(_tmpThighCm);
        _tmpThighLCm = _cursor.getFloat(_cursorIndexOfThighLCm);
        _result.setThighLCm(_tmpThighLCm);
        _tmpCalfCm = _cursor.getFloat(_cursorIndexOfCalfCm);
        _result.setCalfCm(_tmpCalfCm);
        _tmpCalfLCm = _cursor.getFloat(_cursorIndexOfCalfLCm);
        _result.setCalfLCm(_tmpCalfLCm);
        _tmpNeckInch = _cursor.getFloat(_cursorIndexOfNeckInch);
        _result.setNeckInch(_tmpNeckInch);
        _tmpShouldersInch = _cursor.getFloat(_cursorIndexOfShouldersInch);
        _result.setShouldersInch(_tmpShouldersInch);
        _tmpChestInch = _cursor.getFloat(_cursorIndexOfChestInch);
        _result.setChestInch(_tmpChestInch);
        _tmpBustInch = _cursor.getFloat(_cursorIndexOfBustInch);
        _result.setBustInch(_tmpBustInch);
        _tmpUnderbustInch = _cursor.getFloat(_cursorIndexOfUnderbustInch);
        _result.setUnderbustInch(_tmpUnderbustInch);
        _tmpBicepsInch = _cursor.getFloat(_cursorIndexOfBicepsInch);
        _result.setBicepsInch(_tmpBicepsInch);
        _tmpBicepLInch = _cursor.getFloat(_cursorIndexOfBicepLInch);
        _result.setBicepLInch(_tmpBicepLInch);
        _tmpForearmInch = _cursor.getFloat(_cursorIndexOfForearmInch);
        _result.setForearmInch(_tmpForearmInch);
        _tmpForearmLInch = _cursor.getFloat(_cursorIndexOfForearmLInch);
        _result.setForearmLInch(_tmpForearmLInch);
        _tmpWaistInch = _cursor.getFloat(_cursorIndexOfWaistInch);
        _result.setWaistInch(_tmpWaistInch);
        _tmpAbdomenInch = _cursor.getFloat(_cursorIndexOfAbdomenInch);
        _result.setAbdomenInch(_tmpAbdomenInch);
        _tmpHipsInch = _cursor.getFloat(_cursorIndexOfHipsInch);
        _result.setHipsInch(_tmpHipsInch);
        _tmpButtocksInch = _cursor.getFloat(_cursorIndexOfButtocksInch);
        _result.setButtocksInch(_tmpButtocksInch);
        _tmpThighInch = _cursor.getFloat(_cursorIndexOfThighInch);
        _result.setThighInch(_tmpThighInch);
        _tmpThighLInch = _cursor.getFloat(_cursorIndexOfThighLInch);
        _result.setThighLInch(_tmpThighLInch);
        _tmpCalfLInch = _cursor.getFloat(_cursorIndexOfCalfLInch);
        _result.setCalfLInch(_tmpCalfLInch);
        _tmpCalfInch = _cursor.getFloat(_cursorIndexOfCalfInch);
        _result.setCalfInch(_tmpCalfInch);
      } else {
        // Null when no row carries that exact timestamp.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the profile's newest row at or before the given timestamp. Returns null when the
   * profile has nothing that early.
   */
  @Override
  public Measurement findLatestBefore(final int profileId, final long timestamp) {
    // Same nesting as findInRange with only an upper bound. <= includes a row exactly at the
    // timestamp. Example: rows at 100, 200 and 300. Timestamp 250 gives MAX 200, and timestamp 200
    // also gives 200. Timestamp 50 gives NULL and an empty cursor.
    final String _sql = "SELECT * FROM Measurement WHERE timestamp = (SELECT MAX(timestamp) FROM (SELECT * FROM Measurement WHERE (timestamp <= ? AND profileId=?)))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The SQL takes timestamp first and profileId second, the reverse of this method's parameter
    // order, so the indexes here follow the SQL.
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValueKg = CursorUtil.getColumnIndexOrThrow(_cursor, "valueKg");
      final int _cursorIndexOfValueLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLbs");
      final int _cursorIndexOfValueStones = CursorUtil.getColumnIndexOrThrow(_cursor, "valueStones");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
      final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
      final int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "fatPerc");
      final int _cursorIndexOfCustomBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "customBmi");
      final int _cursorIndexOfCustomFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "customFatPerc");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNeckCm = CursorUtil.getColumnIndexOrThrow(_cursor, "neckCm");
      final int _cursorIndexOfShouldersCm = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersCm");
      final int _cursorIndexOfChestCm = CursorUtil.getColumnIndexOrThrow(_cursor, "chestCm");
      final int _cursorIndexOfBustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bustCm");
      final int _cursorIndexOfUnderbustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustCm");
      final int _cursorIndexOfBicepsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsCm");
      final int _cursorIndexOfBicepLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLCm");
      final int _cursorIndexOfForearmCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmCm");
      final int _cursorIndexOfForearmLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLCm");
      final int _cursorIndexOfWaistCm = CursorUtil.getColumnIndexOrThrow(_cursor, "waistCm");
      final int _cursorIndexOfAbdomenCm = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenCm");
      final int _cursorIndexOfHipsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsCm");
      final int _cursorIndexOfButtocksCm = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksCm");
      final int _cursorIndexOfThighCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighCm");
      final int _cursorIndexOfThighLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLCm");
      final int _cursorIndexOfCalfCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfCm");
      final int _cursorIndexOfCalfLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLCm");
      final int _cursorIndexOfNeckInch = CursorUtil.getColumnIndexOrThrow(_cursor, "neckInch");
      final int _cursorIndexOfShouldersInch = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersInch");
      final int _cursorIndexOfChestInch = CursorUtil.getColumnIndexOrThrow(_cursor, "chestInch");
      final int _cursorIndexOfBustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bustInch");
      final int _cursorIndexOfUnderbustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustInch");
      final int _cursorIndexOfBicepsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsInch");
      final int _cursorIndexOfBicepLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLInch");
      final int _cursorIndexOfForearmInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmInch");
      final int _cursorIndexOfForearmLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLInch");
      final int _cursorIndexOfWaistInch = CursorUtil.getColumnIndexOrThrow(_cursor, "waistInch");
      final int _cursorIndexOfAbdomenInch = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenInch");
      final int _cursorIndexOfHipsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsInch");
      final int _cursorIndexOfButtocksInch = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksInch");
      final int _cursorIndexOfThighInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighInch");
      final int _cursorIndexOfThighLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLInch");
      final int _cursorIndexOfCalfLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLInch");
      final int _cursorIndexOfCalfInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfInch");
      final Measurement _result;
      // Only the first row is mapped. If more than one row has the winning timestamp, the others
      // are ignored.
      if (_cursor.moveToFirst()) {
        final long _tmpProfileId;
        final long _tmpTimestamp;
        final double _tmpValueKg;
        final double _tmpValueLbs;
        final double _tmpValueStones;
        final String _tmpNote;
        final double _tmpBmi;
        final double _tmpHeightCm;
        final double _tmpHeightInch;
        final String _tmpPhotoUri;
        final boolean _tmpSynced;
        final double _tmpFatPerc;
        final boolean _tmpCustomBmi;
        final boolean _tmpCustomFatPerc;
        final int _tmpVersion;
        final float _tmpNeckCm;
        final float _tmpShouldersCm;
        final float _tmpChestCm;
        final float _tmpBustCm;
        final float _tmpUnderbustCm;
        final float _tmpBicepsCm;
        final float _tmpBicepLCm;
        final float _tmpForearmCm;
        final float _tmpForearmLCm;
        final float _tmpWaistCm;
        final float _tmpAbdomenCm;
        final float _tmpHipsCm;
        final float _tmpButtocksCm;
        final float _tmpThighCm;
        final float _tmpThighLCm;
        final float _tmpCalfCm;
        final float _tmpCalfLCm;
        final float _tmpNeckInch;
        final float _tmpShouldersInch;
        final float _tmpChestInch;
        final float _tmpBustInch;
        final float _tmpUnderbustInch;
        final float _tmpBicepsInch;
        final float _tmpBicepLInch;
        final float _tmpForearmInch;
        final float _tmpForearmLInch;
        final float _tmpWaistInch;
        final float _tmpAbdomenInch;
        final float _tmpHipsInch;
        final float _tmpButtocksInch;
        final float _tmpThighInch;
        final float _tmpThighLInch;
        final float _tmpCalfLInch;
        final float _tmpCalfInch;
        _result = new Measurement();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        _result.setProfileId(_tmpProfileId);
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        _tmpValueKg = _cursor.getDouble(_cursorIndexOfValueKg);
        _result.setValueKg(_tmpValueKg);
        _tmpValueLbs = _cursor.getDouble(_cursorIndexOfValueLbs);
        _result.setValueLbs(_tmpValueLbs);
        _tmpValueStones = _cursor.getDouble(_cursorIndexOfValueStones);
        _result.setValueStones(_tmpValueStones);
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        _tmpBmi = _cursor.getDouble(_cursorIndexOfBmi);
        _result.setBmi(_tmpBmi);
        _tmpHeightCm = _cursor.getDouble(_cursorIndexOfHeightCm);
        _result.setHeightCm(_tmpHeightCm);
        _tmpHeightInch = _cursor.getDouble(_cursorIndexOfHeightInch);
        _result.setHeightInch(_tmpHeightInch);
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _tmpPhotoUri = null;
        } else {
          _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        _result.setPhotoUri(_tmpPhotoUri);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        _result.setSynced(_tmpSynced);
        _tmpFatPerc = _cursor.getDouble(_cursorIndexOfFatPerc);
        _result.setFatPerc(_tmpFatPerc);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomBmi);
        _tmpCustomBmi = _tmp_1 != 0;
        _result.setCustomBmi(_tmpCustomBmi);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCustomFatPerc);
        _tmpCustomFatPerc = _tmp_2 != 0;
        _result.setCustomFatPerc(_tmpCustomFatPerc);
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        _tmpNeckCm = _cursor.getFloat(_cursorIndexOfNeckCm);
        _result.setNeckCm(_tmpNeckCm);
        _tmpShouldersCm = _cursor.getFloat(_cursorIndexOfShouldersCm);
        _result.setShouldersCm(_tmpShouldersCm);
        _tmpChestCm = _cursor.getFloat(_cursorIndexOfChestCm);
        _result.setChestCm(_tmpChestCm);
        _tmpBustCm = _cursor.getFloat(_cursorIndexOfBustCm);
        _result.setBustCm(_tmpBustCm);
        _tmpUnderbustCm = _cursor.getFloat(_cursorIndexOfUnderbustCm);
        _result.setUnderbustCm(_tmpUnderbustCm);
        _tmpBicepsCm = _cursor.getFloat(_cursorIndexOfBicepsCm);
        _result.setBicepsCm(_tmpBicepsCm);
        _tmpBicepLCm = _cursor.getFloat(_cursorIndexOfBicepLCm);
        _result.setBicepLCm(_tmpBicepLCm);
        _tmpForearmCm = _cursor.getFloat(_cursorIndexOfForearmCm);
        _result.setForearmCm(_tmpForearmCm);
        _tmpForearmLCm = _cursor.getFloat(_cursorIndexOfForearmLCm);
        _result.setForearmLCm(_tmpForearmLCm);
        _tmpWaistCm = _cursor.getFloat(_cursorIndexOfWaistCm);
        _result.setWaistCm(_tmpWaistCm);
        _tmpAbdomenCm = _cursor.getFloat(_cursorIndexOfAbdomenCm);
        _result.setAbdomenCm(_tmpAbdomenCm);
        _tmpHipsCm = _cursor.getFloat(_cursorIndexOfHipsCm);
        _result.setHipsCm(_tmpHipsCm);
        _tmpButtocksCm = _cursor.getFloat(_cursorIndexOfButtocksCm);
        _result.setButtocksCm(_tmpButtocksCm);
        _tmpThighCm = _cursor.getFloat(_cursorIndexOfThighCm);
        _result.setThighCm(_tmpThighCm);
        _tmpThighLCm = _cursor.getFloat(_cursorIndexOfThighLCm);
        _result.setThighLCm(_tmpThighLCm);
        _tmpCalfCm = _cursor.getFloat(_cursorIndexOfCalfCm);
        _result.setCalfCm(_tmpCalfCm);
        _tmpCalfLCm = _cursor.getFloat(_cursorIndexOfCalfLCm);
        _result.setCalfLCm(_tmpCalfLCm);
        _tmpNeckInch = _cursor.getFloat(_cursorIndexOfNeckInch);
        _result.setNeckInch(_tmpNeckInch);
        _tmpShouldersInch = _cursor.getFloat(_cursorIndexOfShouldersInch);
        _result.setShouldersInch(_tmpShouldersInch);
        _tmpChestInch = _cursor.getFloat(_cursorIndexOfChestInch);
        _result.setChestInch(_tmpChestInch);
        _tmpBustInch = _cursor.getFloat(_cursorIndexOfBustInch);
        _result.setBustInch(_tmpBustInch);
        _tmpUnderbustInch = _cursor.getFloat(_cursorIndexOfUnderbustInch);
        _result.setUnderbustInch(_tmpUnderbustInch);
        _tmpBicepsInch = _cursor.getFloat(_cursorIndexOfBicepsInch);
        _result.setBicepsInch(_tmpBicepsInch);
        _tmpBicepLInch = _cursor.getFloat(_cursorIndexOfBicepLInch);
        _result.setBicepLInch(_tmpBicepLInch);
        _tmpForearmInch = _cursor.getFloat(_cursorIndexOfForearmInch);
        _result.setForearmInch(_tmpForearmInch);
        _tmpForearmLInch = _cursor.getFloat(_cursorIndexOfForearmLInch);
        _result.setForearmLInch(_tmpForearmLInch);
        _tmpWaistInch = _cursor.getFloat(_cursorIndexOfWaistInch);
        _result.setWaistInch(_tmpWaistInch);
        _tmpAbdomenInch = _cursor.getFloat(_cursorIndexOfAbdomenInch);
        _result.setAbdomenInch(_tmpAbdomenInch);
        _tmpHipsInch = _cursor.getFloat(_cursorIndexOfHipsInch);
        _result.setHipsInch(_tmpHipsInch);
        _tmpButtocksInch = _cursor.getFloat(_cursorIndexOfButtocksInch);
        _result.setButtocksInch(_tmpButtocksInch);
        _tmpThighInch = _cursor.getFloat(_cursorIndexOfThighInch);
        _result.setThighInch(_tmpThighInch);
        _tmpThighLInch = _cursor.getFloat(_cursorIndexOfThighLInch);
        _result.setThighLInch(_tmpThighLInch);
        _tmpCalfLInch = _cursor.getFloat(_cursorIndexOfCalfLInch);
        _result.setCalfLInch(_tmpCalfLInch);
        _tmpCalfInch = _cursor.getFloat(_cursorIndexOfCalfInch);
        _result.setCalfInch(_tmpCalfInch);
      } else {
        // Null when nothing qualifies, including a profile that has no rows at all.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one row by id. Returns null when no row has that id, for example the id 0 of a
   * Measurement that was never saved.
   */
  @Override
  public Measurement get(final int id) {
    // The id here is the same column that the delete and update adapters match on.
    final String _sql = "SELECT * FROM Measurement WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValueKg = CursorUtil.getColumnIndexOrThrow(_cursor, "valueKg");
      final int _cursorIndexOfValueLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLbs");
      final int _cursorIndexOfValueStones = CursorUtil.getColumnIndexOrThrow(_cursor, "valueStones");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
      final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
      final int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "fatPerc");
      final int _cursorIndexOfCustomBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "customBmi");
      final int _cursorIndexOfCustomFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "customFatPerc");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNeckCm = CursorUtil.getColumnIndexOrThrow(_cursor, "neckCm");
      final int _cursorIndexOfShouldersCm = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersCm");
      final int _cursorIndexOfChestCm = CursorUtil.getColumnIndexOrThrow(_cursor, "chestCm");
      final int _cursorIndexOfBustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bustCm");
      final int _cursorIndexOfUnderbustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustCm");
      final int _cursorIndexOfBicepsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsCm");
      final int _cursorIndexOfBicepLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLCm");
      final int _cursorIndexOfForearmCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmCm");
      final int _cursorIndexOfForearmLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLCm");
      final int _cursorIndexOfWaistCm = CursorUtil.getColumnIndexOrThrow(_cursor, "waistCm");
      final int _cursorIndexOfAbdomenCm = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenCm");
      final int _cursorIndexOfHipsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsCm");
      final int _cursorIndexOfButtocksCm = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksCm");
      final int _cursorIndexOfThighCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighCm");
      final int _cursorIndexOfThighLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLCm");
      final int _cursorIndexOfCalfCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfCm");
      final int _cursorIndexOfCalfLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLCm");
      final int _cursorIndexOfNeckInch = CursorUtil.getColumnIndexOrThrow(_cursor, "neckInch");
      final int _cursorIndexOfShouldersInch = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersInch");
      final int _cursorIndexOfChestInch = CursorUtil.getColumnIndexOrThrow(_cursor, "chestInch");
      final int _cursorIndexOfBustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bustInch");
      final int _cursorIndexOfUnderbustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustInch");
      final int _cursorIndexOfBicepsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsInch");
      final int _cursorIndexOfBicepLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLInch");
      final int _cursorIndexOfForearmInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmInch");
      final int _cursorIndexOfForearmLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLInch");
      final int _cursorIndexOfWaistInch = CursorUtil.getColumnIndexOrThrow(_cursor, "waistInch");
      final int _cursorIndexOfAbdomenInch = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenInch");
      final int _cursorIndexOfHipsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsInch");
      final int _cursorIndexOfButtocksInch = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksInch");
      final int _cursorIndexOfThighInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighInch");
      final int _cursorIndexOfThighLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLInch");
      final int _cursorIndexOfCalfLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLInch");
      final int _cursorIndexOfCalfInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfInch");
      final Measurement _result;
      // At most one row is expected for an id, and in any case only the first row would be read.
      if (_cursor.moveToFirst()) {
        final long _tmpProfileId;
        final long _tmpTimestamp;
        final double _tmpValueKg;
        final double _tmpValueLbs;
        final double _tmpValueStones;
        final String _tmpNote;
        final double _tmpBmi;
        final double _tmpHeightCm;
        final double _tmpHeightInch;
        final String _tmpPhotoUri;
        final boolean _tmpSynced;
        final double _tmpFatPerc;
        final boolean _tmpCustomBmi;
        final boolean _tmpCustomFatPerc;
        final int _tmpVersion;
        final float _tmpNeckCm;
        final float _tmpShouldersCm;
        final float _tmpChestCm;
        final float _tmpBustCm;
        final float _tmpUnderbustCm;
        final float _tmpBicepsCm;
        final float _tmpBicepLCm;
        final float _tmpForearmCm;
        final float _tmpForearmLCm;
        final float _tmpWaistCm;
        final float _tmpAbdomenCm;
        final float _tmpHipsCm;
        final float _tmpButtocksCm;
        final float _tmpThighCm;
        final float _tmpThighLCm;
        final float _tmpCalfCm;
        final float _tmpCalfLCm;
        final float _tmpNeckInch;
        final float _tmpShouldersInch;
        final float _tmpChestInch;
        final float _tmpBustInch;
        final float _tmpUnderbustInch;
        final float _tmpBicepsInch;
        final float _tmpBicepLInch;
        final float _tmpForearmInch;
        final float _tmpForearmLInch;
        final float _tmpWaistInch;
        final float _tmpAbdomenInch;
        final float _tmpHipsInch;
        final float _tmpButtocksInch;
        final float _tmpThighInch;
        final float _tmpThighLInch;
        final float _tmpCalfLInch;
        final float _tmpCalfInch;
        _result = new Measurement();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        _result.setProfileId(_tmpProfileId);
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        _tmpValueKg = _cursor.getDouble(_cursorIndexOfValueKg);
        _result.setValueKg(_tmpValueKg);
        _tmpValueLbs = _cursor.getDouble(_cursorIndexOfValueLbs);
        _result.setValueLbs(_tmpValueLbs);
        _tmpValueStones = _cursor.getDouble(_cursorIndexOfValueStones);
        _result.setValueStones(_tmpValueStones);
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        _tmpBmi = _cursor.getDouble(_cursorIndexOfBmi);
        _result.setBmi(_tmpBmi);
        _tmpHeightCm = _cursor.getDouble(_cursorIndexOfHeightCm);
        _result.setHeightCm(_tmpHeightCm);
        _tmpHeightInch = _cursor.getDouble(_cursorIndexOfHeightInch);
        _result.setHeightInch(_tmpHeightInch);
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _tmpPhotoUri = null;
        } else {
          _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        _result.setPhotoUri(_tmpPhotoUri);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        _result.setSynced(_tmpSynced);
        _tmpFatPerc = _cursor.getDouble(_cursorIndexOfFatPerc);
        _result.setFatPerc(_tmpFatPerc);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomBmi);
        _tmpCustomBmi = _tmp_1 != 0;
        _result.setCustomBmi(_tmpCustomBmi);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCustomFatPerc);
        _tmpCustomFatPerc = _tmp_2 != 0;
        _result.setCustomFatPerc(_tmpCustomFatPerc);
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        _tmpNeckCm = _cursor.getFloat(_cursorIndexOfNeckCm);
        _result.setNeckCm(_tmpNeckCm);
        _tmpShouldersCm = _cursor.getFloat(_cursorIndexOfShouldersCm);
        _result.setShouldersCm(_tmpShouldersCm);
        _tmpChestCm = _cursor.getFloat(_cursorIndexOfChestCm);
        _result.setChestCm(_tmpChestCm);
        _tmpBustCm = _cursor.getFloat(_cursorIndexOfBustCm);
        _result.setBustCm(_tmpBustCm);
        _tmpUnderbustCm = _cursor.getFloat(_cursorIndexOfUnderbustCm);
        _result.setUnderbustCm(_tmpUnderbustCm);
        _tmpBicepsCm = _cursor.getFloat(_cursorIndexOfBicepsCm);
        _result.setBicepsCm(_tmpBicepsCm);
        _tmpBicepLCm = _cursor.getFloat(_cursorIndexOfBicepLCm);
        _result.setBicepLCm(_tmpBicepLCm);
        _tmpForearmCm = _cursor.getFloat(_cursorIndexOfForearmCm);
        _result.setForearmCm(_tmpForearmCm);
        _tmpForearmLCm = _cursor.getFloat(_cursorIndexOfForearmLCm);
        _result.setForearmLCm(_tmpForearmLCm);
        _tmpWaistCm = _cursor.getFloat(_cursorIndexOfWaistCm);
        _result.setWaistCm(_tmpWaistCm);
        _tmpAbdomenCm = _cursor.getFloat(_cursorIndexOfAbdomenCm);
        _result.setAbdomenCm(_tmpAbdomenCm);
        _tmpHipsCm = _cursor.getFloat(_cursorIndexOfHipsCm);
        _result.setHipsCm(_tmpHipsCm);
        _tmpButtocksCm = _cursor.getFloat(_cursorIndexOfButtocksCm);
        _result.setButtocksCm(_tmpButtocksCm);
        _tmpThighCm = _cursor.getFloat(_cursorIndexOfThighCm);
        _result.setThighCm(_tmpThighCm);
        _tmpThighLCm = _cursor.getFloat(_cursorIndexOfThighLCm);
        _result.setThighLCm(_tmpThighLCm);
        _tmpCalfCm = _cursor.getFloat(_cursorIndexOfCalfCm);
        _result.setCalfCm(_tmpCalfCm);
        _tmpCalfLCm = _cursor.getFloat(_cursorIndexOfCalfLCm);
        _result.setCalfLCm(_tmpCalfLCm);
        _tmpNeckInch = _cursor.getFloat(_cursorIndexOfNeckInch);
        _result.setNeckInch(_tmpNeckInch);
        _tmpShouldersInch = _cursor.getFloat(_cursorIndexOfShouldersInch);
        _result.setShouldersInch(_tmpShouldersInch);
        _tmpChestInch = _cursor.getFloat(_cursorIndexOfChestInch);
        _result.setChestInch(_tmpChestInch);
        _tmpBustInch = _cursor.getFloat(_cursorIndexOfBustInch);
        _result.setBustInch(_tmpBustInch);
        _tmpUnderbustInch = _cursor.getFloat(_cursorIndexOfUnderbustInch);
        _result.setUnderbustInch(_tmpUnderbustInch);
        _tmpBicepsInch = _cursor.getFloat(_cursorIndexOfBicepsInch);
        _result.setBicepsInch(_tmpBicepsInch);
        _tmpBicepLInch = _cursor.getFloat(_cursorIndexOfBicepLInch);
        _result.setBicepLInch(_tmpBicepLInch);
        _tmpForearmInch = _cursor.getFloat(_cursorIndexOfForearmInch);
        _result.setForearmInch(_tmpForearmInch);
        _tmpForearmLInch = _cursor.getFloat(_cursorIndexOfForearmLInch);
        _result.setForearmLInch(_tmpForearmLInch);
        _tmpWaistInch = _cursor.getFloat(_cursorIndexOfWaistInch);
        _result.setWaistInch(_tmpWaistInch);
        _tmpAbdomenInch = _cursor.getFloat(_cursorIndexOfAbdomenInch);
        _result.setAbdomenInch(_tmpAbdomenInch);
        _tmpHipsInch = _cursor.getFloat(_cursorIndexOfHipsInch);
        _result.setHipsInch(_tmpHipsInch);
        _tmpButtocksInch = _cursor.getFloat(_cursorIndexOfButtocksInch);
        _result.setButtocksInch(_tmpButtocksInch);
        _tmpThighInch = _cursor.getFloat(_cursorIndexOfThighInch);
        _result.setThighInch(_tmpThighInch);
        _tmpThighLInch = _cursor.getFloat(_cursorIndexOfThighLInch);
        _result.setThighLInch(_tmpThighLInch);
        _tmpCalfLInch = _cursor.getFloat(_cursorIndexOfCalfLInch);
        _result.setCalfLInch(_tmpCalfLInch);
        _tmpCalfInch = _cursor.getFloat(_cursorIndexOfCalfInch);
        _result.setCalfInch(_tmpCalfInch);
      } else {
        // Null for an id that no row has.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData list of one profile's rows, newest first. While the LiveData is observed,
   * any change to the Measurement table makes it run the query again.
   */
  @Override
  public LiveData<List<Measurement>> observeByType(final int profileId) {
    // Same SQL and ordering as findAllByType. The difference is that the result is delivered
    // through LiveData and refreshed after changes.
    final String _sql = "SELECT * FROM Measurement WHERE profileId = ? ORDER BY timestamp DESC";
    // Acquired once and reused by every rerun of call, so neither this method nor call may release
    // it at the end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The profile id is bound once here. Every later refresh uses this same value, so observing
    // another profile needs a new LiveData.
    _statement.bindLong(_argIndex, profileId);
    // Watching the Measurement table means any insert, update or delete on it triggers a new call
    // while the LiveData is active. false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Measurement"}, false, new Callable<List<Measurement>>() {
      @Override
      public List<Measurement> call() throws Exception {
        // Runs on Room's background executor each time the value is computed. It has no
        // assertNotSuspendingTransaction of its own because Room, not the caller, invokes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfValueKg = CursorUtil.getColumnIndexOrThrow(_cursor, "valueKg");
          final int _cursorIndexOfValueLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLbs");
          final int _cursorIndexOfValueStones = CursorUtil.getColumnIndexOrThrow(_cursor, "valueStones");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
          final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
          final int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "fatPerc");
          final int _cursorIndexOfCustomBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "customBmi");
          final int _cursorIndexOfCustomFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "customFatPerc");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfNeckCm = CursorUtil.getColumnIndexOrThrow(_cursor, "neckCm");
          final int _cursorIndexOfShouldersCm = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersCm");
          final int _cursorIndexOfChestCm = CursorUtil.getColumnIndexOrThrow(_cursor, "chestCm");
          final int _cursorIndexOfBustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bustCm");
          final int _cursorIndexOfUnderbustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustCm");
          final int _cursorIndexOfBicepsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsCm");
          final int _cursorIndexOfBicepLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLCm");
          final int _cursorIndexOfForearmCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmCm");
          final int _cursorIndexOfForearmLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLCm");
          final int _cursorIndexOfWaistCm = CursorUtil.getColumnIndexOrThrow(_cursor, "waistCm");
          final int _cursorIndexOfAbdomenCm = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenCm");
          final int _cursorIndexOfHipsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsCm");
          final int _cursorIndexOfButtocksCm = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksCm");
          final int _cursorIndexOfThighCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighCm");
          final int _cursorIndexOfThighLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLCm");
          final int _cursorIndexOfCalfCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfCm");
          final int _cursorIndexOfCalfLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLCm");
          final int _cursorIndexOfNeckInch = CursorUtil.getColumnIndexOrThrow(_cursor, "neckInch");
          final int _cursorIndexOfShouldersInch = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersInch");
          final int _cursorIndexOfChestInch = CursorUtil.getColumnIndexOrThrow(_cursor, "chestInch");
          final int _cursorIndexOfBustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bustInch");
          final int _cursorIndexOfUnderbustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustInch");
          final int _cursorIndexOfBicepsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsInch");
          final int _cursorIndexOfBicepLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLInch");
          final int _cursorIndexOfForearmInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmInch");
          final int _cursorIndexOfForearmLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLInch");
          final int _cursorIndexOfWaistInch = CursorUtil.getColumnIndexOrThrow(_cursor, "waistInch");
          final int _cursorIndexOfAbdomenInch = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenInch");
          final int _cursorIndexOfHipsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsInch");
          final int _cursorIndexOfButtocksInch = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksInch");
          final int _cursorIndexOfThighInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighInch");
          final int _cursorIndexOfThighLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLInch");
          final int _cursorIndexOfCalfLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLInch");
          final int _cursorIndexOfCalfInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfInch");
          // A new list on each refresh, so observers receive a new object instead of an old one
          // changed in place.
          final List<Measurement> _result = new ArrayList<Measurement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Measurement _item;
            _item = new Measurement();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            _item.setProfileId(_tmpProfileId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final double _tmpValueKg;
            _tmpValueKg = _cursor.getDouble(_cursorIndexOfValueKg);
            _item.setValueKg(_tmpValueKg);
            final double _tmpValueLbs;
            _tmpValueLbs = _cursor.getDouble(_cursorIndexOfValueLbs);
            _item.setValueLbs(_tmpValueLbs);
            final double _tmpValueStones;
            _tmpValueStones = _cursor.getDouble(_cursorIndexOfValueStones);
            _item.setValueStones(_tmpValueStones);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final double _tmpBmi;
            _tmpBmi = _cursor.getDouble(_cursorIndexOfBmi);
            _item.setBmi(_tmpBmi);
            final double _tmpHeightCm;
            _tmpHeightCm = _cursor.getDouble(_cursorIndexOfHeightCm);
            _item.setHeightCm(_tmpHeightCm);
            final double _tmpHeightInch;
            _tmpHeightInch = _cursor.getDouble(_cursorIndexOfHeightInch);
            _item.setHeightInch(_tmpHeightInch);
            final String _tmpPhotoUri;
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _tmpPhotoUri = null;
            } else {
              _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            _item.setPhotoUri(_tmpPhotoUri);
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            _item.setSynced(_tmpSynced);
            final double _tmpFatPerc;
            _tmpFatPerc = _cursor.getDouble(_cursorIndexOfFatPerc);
            _item.setFatPerc(_tmpFatPerc);
            final boolean _tmpCustomBmi;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCustomBmi);
            _tmpCustomBmi = _tmp_1 != 0;
            _item.setCustomBmi(_tmpCustomBmi);
            final boolean _tmpCustomFatPerc;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCustomFatPerc);
            _tmpCustomFatPerc = _tmp_2 != 0;
            _item.setCustomFatPerc(_tmpCustomFatPerc);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _item.setVersion(_tmpVersion);
            final float _tmpNeckCm;
            _tmpNeckCm = _cursor.getFloat(_cursorIndexOfNeckCm);
            _item.setNeckCm(_tmpNeckCm);
            final float _tmpShouldersCm;
            _tmpShouldersCm = _cursor.getFloat(_cursorIndexOfShouldersCm);
            _item.setShouldersCm(_tmpShouldersCm);
            final float _tmpChestCm;
            _tmpChestCm = _cursor.getFloat(_cursorIndexOfChestCm);
            _item.setChestCm(_tmpChestCm);
            final float _tmpBustCm;
            _tmpBustCm = _cursor.getFloat(_cursorIndexOfBustCm);
            _item.setBustCm(_tmpBustCm);
            final float _tmpUnderbustCm;
            _tmpUnderbustCm = _cursor.getFloat(_cursorIndexOfUnderbustCm);
            _item.setUnderbustCm(_tmpUnderbustCm);
            final float _tmpBicepsCm;
            _tmpBicepsCm = _cursor.getFloat(_cursorIndexOfBicepsCm);
            _item.setBicepsCm(_tmpBicepsCm);
            final float _tmpBicepLCm;
            _tmpBicepLCm = _cursor.getFloat(_cursorIndexOfBicepLCm);
            _item.setBicepLCm(_tmpBicepLCm);
            final float _tmpForearmCm;
            _tmpForearmCm = _cursor.getFloat(_cursorIndexOfForearmCm);
            _item.setForearmCm(_tmpForearmCm);
            final float _tmpForearmLCm;
            _tmpForearmLCm = _cursor.getFloat(_cursorIndexOfForearmLCm);
            _item.setForearmLCm(_tmpForearmLCm);
            final float _tmpWaistCm;
            _tmpWaistCm = _cursor.getFloat(_cursorIndexOfWaistCm);
            _item.setWaistCm(_tmpWaistCm);
            final float _tmpAbdomenCm;
            _tmpAbdomenCm = _cursor.getFloat(_cursorIndexOfAbdomenCm);
            _item.setAbdomenCm(_tmpAbdomenCm);
            final float _tmpHipsCm;
            _tmpHipsCm = _cursor.getFloat(_cursorIndexOfHipsCm);
            _item.setHipsCm(_tmpHipsCm);
            final float _tmpButtocksCm;
            _tmpButtocksCm = _cursor.getFloat(_cursorIndexOfButtocksCm);
            _item.setButtocksCm(_tmpButtocksCm);
            final float _tmpThighCm;
            _tmpThighCm = _cursor.getFloat(_cursorIndexOfThighCm);
            _item.setThighCm(_tmpThighCm);
            final float _tmpThighLCm;
            _tmpThighLCm = _cursor.getFloat(_cursorIndexOfThighLCm);
            _item.setThighLCm(_tmpThighLCm);
            final float _tmpCalfCm;
            _tmpCalfCm = _cursor.getFloat(_cursorIndexOfCalfCm);
            _item.setCalfCm(_tmpCalfCm);
            final float _tmpCalfLCm;
            _tmpCalfLCm = _cursor.getFloat(_cursorIndexOfCalfLCm);
            _item.setCalfLCm(_tmpCalfLCm);
            final float _tmpNeckInch;
            _tmpNeckInch = _cursor.getFloat(_cursorIndexOfNeckInch);
            _item.setNeckInch(_tmpNeckInch);
            final float _tmpShouldersInch;
            _tmpShouldersInch = _cursor.getFloat(_cursorIndexOfShouldersInch);
            _item.setShouldersInch(_tmpShouldersInch);
            final float _tmpChestInch;
            _tmpChestInch = _cursor.getFloat(_cursorIndexOfChestInch);
            _item.setChestInch(_tmpChestInch);
            final float _tmpBustInch;
            _tmpBustInch = _cursor.getFloat(_cursorIndexOfBustInch);
            _item.setBustInch(_tmpBustInch);
            final float _tmpUnderbustInch;
            _tmpUnderbustInch = _cursor.getFloat(_cursorIndexOfUnderbustInch);
            _item.setUnderbustInch(_tmpUnderbustInch);
            final float _tmpBicepsInch;
            _tmpBicepsInch = _cursor.getFloat(_cursorIndexOfBicepsInch);
            _item.setBicepsInch(_tmpBicepsInch);
            final float _tmpBicepLInch;
            _tmpBicepLInch = _cursor.getFloat(_cursorIndexOfBicepLInch);
            _item.setBicepLInch(_tmpBicepLInch);
            final float _tmpForearmInch;
            _tmpForearmInch = _cursor.getFloat(_cursorIndexOfForearmInch);
            _item.setForearmInch(_tmpForearmInch);
            final float _tmpForearmLInch;
            _tmpForearmLInch = _cursor.getFloat(_cursorIndexOfForearmLInch);
            _item.setForearmLInch(_tmpForearmLInch);
            final float _tmpWaistInch;
            _tmpWaistInch = _cursor.getFloat(_cursorIndexOfWaistInch);
            _item.setWaistInch(_tmpWaistInch);
            final float _tmpAbdomenInch;
            _tmpAbdomenInch = _cursor.getFloat(_cursorIndexOfAbdomenInch);
            _item.setAbdomenInch(_tmpAbdomenInch);
            final float _tmpHipsInch;
            _tmpHipsInch = _cursor.getFloat(_cursorIndexOfHipsInch);
            _item.setHipsInch(_tmpHipsInch);
            final float _tmpButtocksInch;
            _tmpButtocksInch = _cursor.getFloat(_cursorIndexOfButtocksInch);
            _item.setButtocksInch(_tmpButtocksInch);
            final float _tmpThighInch;
            _tmpThighInch = _cursor.getFloat(_cursorIndexOfThighInch);
            _item.setThighInch(_tmpThighInch);
            final float _tmpThighLInch;
            _tmpThighLInch = _cursor.getFloat(_cursorIndexOfThighLInch);
            _item.setThighLInch(_tmpThighLInch);
            final float _tmpCalfLInch;
            _tmpCalfLInch = _cursor.getFloat(_cursorIndexOfCalfLInch);
            _item.setCalfLInch(_tmpCalfLInch);
            final float _tmpCalfInch;
            _tmpCalfInch = _cursor.getFloat(_cursorIndexOfCalfInch);
            _item.setCalfInch(_tmpCalfInch);
            _result.add(_item);
          }
          // This list becomes the LiveData's next value.
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays bound for the next refresh.
          _cursor.close();
        }
      }

      // the query is released once the LiveData's callable is collected
      @Override
      public void finalize() {
        // Returns the pooled query to Room. It runs when the collector finalizes the callable, so
        // the query stays out of the pool until then.
        _statement.release();
      }
    });
  }

  /**
   * Like observeByType but oldest first. While observed, it re-runs after every change to the
   * Measurement table.
   */
  @Override
  public LiveData<List<Measurement>> observeAscendingByType(final int profileId) {
    // ASC puts the smallest timestamp at index 0, the reverse of observeByType.
    final String _sql = "SELECT * FROM Measurement WHERE profileId = ? ORDER BY timestamp ASC";
    // Lives as long as the callable below and is reused on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // Same table watch and same no-transaction flag as observeByType.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Measurement"}, false, new Callable<List<Measurement>>() {
      @Override
      public List<Measurement> call() throws Exception {
        // Runs on each refresh with the profile id bound once above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfValueKg = CursorUtil.getColumnIndexOrThrow(_cursor, "valueKg");
          final int _cursorIndexOfValueLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLbs");
          final int _cursorIndexOfValueStones = CursorUtil.getColumnIndexOrThrow(_cursor, "valueStones");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
          final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
          final int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
          final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "fatPerc");
          final int _cursorIndexOfCustomBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "customBmi");
          final int _cursorIndexOfCustomFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "customFatPerc");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfNeckCm = CursorUtil.getColumnIndexOrThrow(_cursor, "neckCm");
          final int _cursorIndexOfShouldersCm = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersCm");
          final int _cursorIndexOfChestCm = CursorUtil.getColumnIndexOrThrow(_cursor, "chestCm");
          final int _cursorIndexOfBustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bustCm");
          final int _cursorIndexOfUnderbustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustCm");
          final int _cursorIndexOfBicepsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsCm");
          final int _cursorIndexOfBicepLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLCm");
          final int _cursorIndexOfForearmCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmCm");
          final int _cursorIndexOfForearmLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLCm");
          final int _cursorIndexOfWaistCm = CursorUtil.getColumnIndexOrThrow(_cursor, "waistCm");
          final int _cursorIndexOfAbdomenCm = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenCm");
          final int _cursorIndexOfHipsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsCm");
          final int _cursorIndexOfButtocksCm = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksCm");
          final int _cursorIndexOfThighCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighCm");
          final int _cursorIndexOfThighLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLCm");
          final int _cursorIndexOfCalfCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfCm");
          final int _cursorIndexOfCalfLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLCm");
          final int _cursorIndexOfNeckInch = CursorUtil.getColumnIndexOrThrow(_cursor, "neckInch");
          final int _cursorIndexOfShouldersInch = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersInch");
          final int _cursorIndexOfChestInch = CursorUtil.getColumnIndexOrThrow(_cursor, "chestInch");
          final int _cursorIndexOfBustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bustInch");
          final int _cursorIndexOfUnderbustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustInch");
          final int _cursorIndexOfBicepsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsInch");
          final int _cursorIndexOfBicepLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLInch");
          final int _cursorIndexOfForearmInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmInch");
          final int _cursorIndexOfForearmLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLInch");
          final int _cursorIndexOfWaistInch = CursorUtil.getColumnIndexOrThrow(_cursor, "waistInch");
          final int _cursorIndexOfAbdomenInch = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenInch");
          final int _cursorIndexOfHipsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsInch");
          final int _cursorIndexOfButtocksInch = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksInch");
          final int _cursorIndexOfThighInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighInch");
          final int _cursorIndexOfThighLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLInch");
          final int _cursorIndexOfCalfLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLInch");
          final int _cursorIndexOfCalfInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfInch");
          // A new list per refresh, sized to that refresh's row count.
          final List<Measurement> _result = new ArrayList<Measurement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Measurement _item;
            _item = new Measurement();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            _item.setProfileId(_tmpProfileId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final double _tmpValueKg;
            _tmpValueKg = _cursor.getDouble(_cursorIndexOfValueKg);
            _item.setValueKg(_tmpValueKg);
            final double _tmpValueLbs;
            _tmpValueLbs = _cursor.getDouble(_cursorIndexOfValueLbs);
            _item.setValueLbs(_tmpValueLbs);
            final double _tmpValueStones;
            _tmpValueStones = _cursor.getDouble(_cursorIndexOfValueStones);
            _item.setValueStones(_tmpValueStones);
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(_tmpNote);
            final double _tmpBmi;
            _tmpBmi = _cursor.getDouble(_cursorIndexOfBmi);
            _item.setBmi(_tmpBmi);
            final double _tmpHeightCm;
            _tmpHeightCm = _cursor.getDouble(_cursorIndexOfHeightCm);
            _item.setHeightCm(_tmpHeightCm);
            final double _tmpHeightInch;
            _tmpHeightInch = _cursor.getDouble(_cursorIndexOfHeightInch);
            _item.setHeightInch(_tmpHeightInch);
            final String _tmpPhotoUri;
            if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
              _tmpPhotoUri = null;
            } else {
              _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
            }
            _item.setPhotoUri(_tmpPhotoUri);
            final boolean _tmpSynced;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp != 0;
            _item.setSynced(_tmpSynced);
            final double _tmpFatPerc;
            _tmpFatPerc = _cursor.getDouble(_cursorIndexOfFatPerc);
            _item.setFatPerc(_tmpFatPerc);
            final boolean _tmpCustomBmi;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCustomBmi);
            _tmpCustomBmi = _tmp_1 != 0;
            _item.setCustomBmi(_tmpCustomBmi);
            final boolean _tmpCustomFatPerc;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCustomFatPerc);
            _tmpCustomFatPerc = _tmp_2 != 0;
            _item.setCustomFatPerc(_tmpCustomFatPerc);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _item.setVersion(_tmpVersion);
            final float _tmpNeckCm;
            _tmpNeckCm = _cursor.getFloat(_cursorIndexOfNeckCm);
            _item.setNeckCm(_tmpNeckCm);
            final float _tmpShouldersCm;
            _tmpShouldersCm = _cursor.getFloat(_cursorIndexOfShouldersCm);
            _item.setShouldersCm(_tmpShouldersCm);
            final float _tmpChestCm;
            _tmpChestCm = _cursor.getFloat(_cursorIndexOfChestCm);
            _item.setChestCm(_tmpChestCm);
            final float _tmpBustCm;
            _tmpBustCm = _cursor.getFloat(_cursorIndexOfBustCm);
            _item.setBustCm(_tmpBustCm);
            final float _tmpUnderbustCm;
            _tmpUnderbustCm = _cursor.getFloat(_cursorIndexOfUnderbustCm);
            _item.setUnderbustCm(_tmpUnderbustCm);
            final float _tmpBicepsCm;
            _tmpBicepsCm = _cursor.getFloat(_cursorIndexOfBicepsCm);
            _item.setBicepsCm(_tmpBicepsCm);
            final float _tmpBicepLCm;
            _tmpBicepLCm = _cursor.getFloat(_cursorIndexOfBicepLCm);
            _item.setBicepLCm(_tmpBicepLCm);
            final float _tmpForearmCm;
            _tmpForearmCm = _cursor.getFloat(_cursorIndexOfForearmCm);
            _item.setForearmCm(_tmpForearmCm);
            final float _tmpForearmLCm;
            _tmpForearmLCm = _cursor.getFloat(_cursorIndexOfForearmLCm);
            _item.setForearmLCm(_tmpForearmLCm);
            final float _tmpWaistCm;
            _tmpWaistCm = _cursor.getFloat(_cursorIndexOfWaistCm);
            _item.setWaistCm(_tmpWaistCm);
            final float _tmpAbdomenCm;
            _tmpAbdomenCm = _cursor.getFloat(_cursorIndexOfAbdomenCm);
            _item.setAbdomenCm(_tmpAbdomenCm);
            final float _tmpHipsCm;
            _tmpHipsCm = _cursor.getFloat(_cursorIndexOfHipsCm);
            _item.setHipsCm(_tmpHipsCm);
            final float _tmpButtocksCm;
            _tmpButtocksCm = _cursor.getFloat(_cursorIndexOfButtocksCm);
            _item.setButtocksCm(_tmpButtocksCm);
            final float _tmpThighCm;
            _tmpThighCm = _cursor.getFloat(_cursorIndexOfThighCm);
            _item.setThighCm(_tmpThighCm);
            final float _tmpThighLCm;
            _tmpThighLCm = _cursor.getFloat(_cursorIndexOfThighLCm);
            _item.setThighLCm(_tmpThighLCm);
            final float _tmpCalfCm;
            _tmpCalfCm = _cursor.getFloat(_cursorIndexOfCalfCm);
            _item.setCalfCm(_tmpCalfCm);
            final float _tmpCalfLCm;
            _tmpCalfLCm = _cursor.getFloat(_cursorIndexOfCalfLCm);
            _item.setCalfLCm(_tmpCalfLCm);
            final float _tmpNeckInch;
            _tmpNeckInch = _cursor.getFloat(_cursorIndexOfNeckInch);
            _item.setNeckInch(_tmpNeckInch);
            final float _tmpShouldersInch;
            _tmpShouldersInch = _cursor.getFloat(_cursorIndexOfShouldersInch);
            _item.setShouldersInch(_tmpShouldersInch);
            final float _tmpChestInch;
            _tmpChestInch = _cursor.getFloat(_cursorIndexOfChestInch);
            _item.setChestInch(_tmpChestInch);
            final float _tmpBustInch;
            _tmpBustInch = _cursor.getFloat(_cursorIndexOfBustInch);
            _item.setBustInch(_tmpBustInch);
            final float _tmpUnderbustInch;
            _tmpUnderbustInch = _cursor.getFloat(_cursorIndexOfUnderbustInch);
            _item.setUnderbustInch(_tmpUnderbustInch);
            final float _tmpBicepsInch;
            _tmpBicepsInch = _cursor.getFloat(_cursorIndexOfBicepsInch);
            _item.setBicepsInch(_tmpBicepsInch);
            final float _tmpBicepLInch;
            _tmpBicepLInch = _cursor.getFloat(_cursorIndexOfBicepLInch);
            _item.setBicepLInch(_tmpBicepLInch);
            final float _tmpForearmInch;
            _tmpForearmInch = _cursor.getFloat(_cursorIndexOfForearmInch);
            _item.setForearmInch(_tmpForearmInch);
            final float _tmpForearmLInch;
            _tmpForearmLInch = _cursor.getFloat(_cursorIndexOfForearmLInch);
            _item.setForearmLInch(_tmpForearmLInch);
            final float _tmpWaistInch;
            _tmpWaistInch = _cursor.getFloat(_cursorIndexOfWaistInch);
            _item.setWaistInch(_tmpWaistInch);
            final float _tmpAbdomenInch;
            _tmpAbdomenInch = _cursor.getFloat(_cursorIndexOfAbdomenInch);
            _item.setAbdomenInch(_tmpAbdomenInch);
            final float _tmpHipsInch;
            _tmpHipsInch = _cursor.getFloat(_cursorIndexOfHipsInch);
            _item.setHipsInch(_tmpHipsInch);
            final float _tmpButtocksInch;
            _tmpButtocksInch = _cursor.getFloat(_cursorIndexOfButtocksInch);
            _item.setButtocksInch(_tmpButtocksInch);
            final float _tmpThighInch;
            _tmpThighInch = _cursor.getFloat(_cursorIndexOfThighInch);
            _item.setThighInch(_tmpThighInch);
            final float _tmpThighLInch;
            _tmpThighLInch = _cursor.getFloat(_cursorIndexOfThighLInch);
            _item.setThighLInch(_tmpThighLInch);
            final float _tmpCalfLInch;
            _tmpCalfLInch = _cursor.getFloat(_cursorIndexOfCalfLInch);
            _item.setCalfLInch(_tmpCalfLInch);
            final float _tmpCalfInch;
            _tmpCalfInch = _cursor.getFloat(_cursorIndexOfCalfInch);
            _item.setCalfInch(_tmpCalfInch);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement stays open across refreshes; closing only the cursor is what lets call
          // run again.
          _cursor.close();
        }
      }

      // This override is the only place that releases the query bound above. Nothing else in this
      // class frees it.
      @Override
      public void finalize() {
        // Runs at most once, since Java finalizes an object at most once, so the pooled query is
        // never released twice.
        _statement.release();
      }
    });
  }

  /**
   * Deletes the row with obj's id in one transaction. The other fields of obj are ignored, and a
   * missing row is not an error.
   */
  @Override
  public void delete(final Measurement obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. The affected-row count it returns is discarded,
      // so callers cannot tell whether a row was removed.
      __deletionAdapterOfMeasurement.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      // Rolls back if handle threw, because the success mark was then never set.
      __db.endTransaction();
    }
  }

  /**
   * Returns the profile's rows newest first, matching the profile with LIKE instead of =.
   */
  @Override
  public List<Measurement> findRecentByType(final int profileId) {
    // LIKE compares text. The integer argument becomes its decimal text, which contains no
    // wildcards, so a row matches when its profileId text equals it. Example: argument 5 matches
    // profileId 5 but not 15 or 50. There is no LIMIT, so every matching row is returned.
    final String _sql = "SELECT * FROM Measurement WHERE profileId LIKE ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as an integer. SQLite turns it into text for the LIKE comparison.
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValueKg = CursorUtil.getColumnIndexOrThrow(_cursor, "valueKg");
      final int _cursorIndexOfValueLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLbs");
      final int _cursorIndexOfValueStones = CursorUtil.getColumnIndexOrThrow(_cursor, "valueStones");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
      final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
      final int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "fatPerc");
      final int _cursorIndexOfCustomBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "customBmi");
      final int _cursorIndexOfCustomFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "customFatPerc");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNeckCm = CursorUtil.getColumnIndexOrThrow(_cursor, "neckCm");
      final int _cursorIndexOfShouldersCm = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersCm");
      final int _cursorIndexOfChestCm = CursorUtil.getColumnIndexOrThrow(_cursor, "chestCm");
      final int _cursorIndexOfBustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bustCm");
      final int _cursorIndexOfUnderbustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustCm");
      final int _cursorIndexOfBicepsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsCm");
      final int _cursorIndexOfBicepLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLCm");
      final int _cursorIndexOfForearmCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmCm");
      final int _cursorIndexOfForearmLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLCm");
      final int _cursorIndexOfWaistCm = CursorUtil.getColumnIndexOrThrow(_cursor, "waistCm");
      final int _cursorIndexOfAbdomenCm = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenCm");
      final int _cursorIndexOfHipsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsCm");
      final int _cursorIndexOfButtocksCm = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksCm");
      final int _cursorIndexOfThighCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighCm");
      final int _cursorIndexOfThighLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLCm");
      final int _cursorIndexOfCalfCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfCm");
      final int _cursorIndexOfCalfLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLCm");
      final int _cursorIndexOfNeckInch = CursorUtil.getColumnIndexOrThrow(_cursor, "neckInch");
      final int _cursorIndexOfShouldersInch = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersInch");
      final int _cursorIndexOfChestInch = CursorUtil.getColumnIndexOrThrow(_cursor, "chestInch");
      final int _cursorIndexOfBustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bustInch");
      final int _cursorIndexOfUnderbustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustInch");
      final int _cursorIndexOfBicepsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsInch");
      final int _cursorIndexOfBicepLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLInch");
      final int _cursorIndexOfForearmInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmInch");
      final int _cursorIndexOfForearmLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLInch");
      final int _cursorIndexOfWaistInch = CursorUtil.getColumnIndexOrThrow(_cursor, "waistInch");
      final int _cursorIndexOfAbdomenInch = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenInch");
      final int _cursorIndexOfHipsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsInch");
      final int _cursorIndexOfButtocksInch = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksInch");
      final int _cursorIndexOfThighInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighInch");
      final int _cursorIndexOfThighLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLInch");
      final int _cursorIndexOfCalfLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLInch");
      final int _cursorIndexOfCalfInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfInch");
      // Sized to the full number of matches; no cap on rows applies.
      final List<Measurement> _result = new ArrayList<Measurement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Measurement _item;
        _item = new Measurement();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpProfileId;
        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        _item.setProfileId(_tmpProfileId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final double _tmpValueKg;
        _tmpValueKg = _cursor.getDouble(_cursorIndexOfValueKg);
        _item.setValueKg(_tmpValueKg);
        final double _tmpValueLbs;
        _tmpValueLbs = _cursor.getDouble(_cursorIndexOfValueLbs);
        _item.setValueLbs(_tmpValueLbs);
        final double _tmpValueStones;
        _tmpValueStones = _cursor.getDouble(_cursorIndexOfValueStones);
        _item.setValueStones(_tmpValueStones);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final double _tmpBmi;
        _tmpBmi = _cursor.getDouble(_cursorIndexOfBmi);
        _item.setBmi(_tmpBmi);
        final double _tmpHeightCm;
        _tmpHeightCm = _cursor.getDouble(_cursorIndexOfHeightCm);
        _item.setHeightCm(_tmpHeightCm);
        final double _tmpHeightInch;
        _tmpHeightInch = _cursor.getDouble(_cursorIndexOfHeightInch);
        _item.setHeightInch(_tmpHeightInch);
        final String _tmpPhotoUri;
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _tmpPhotoUri = null;
        } else {
          _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        _item.setPhotoUri(_tmpPhotoUri);
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        _item.setSynced(_tmpSynced);
        final double _tmpFatPerc;
        _tmpFatPerc = _cursor.getDouble(_cursorIndexOfFatPerc);
        _item.setFatPerc(_tmpFatPerc);
        final boolean _tmpCustomBmi;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomBmi);
        _tmpCustomBmi = _tmp_1 != 0;
        _item.setCustomBmi(_tmpCustomBmi);
        final boolean _tmpCustomFatPerc;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCustomFatPerc);
        _tmpCustomFatPerc = _tmp_2 != 0;
        _item.setCustomFatPerc(_tmpCustomFatPerc);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final float _tmpNeckCm;
        _tmpNeckCm = _cursor.getFloat(_cursorIndexOfNeckCm);
        _item.setNeckCm(_tmpNeckCm);
        final float _tmpShouldersCm;
        _tmpShouldersCm = _cursor.getFloat(_cursorIndexOfShouldersCm);
        _item.setShouldersCm(_tmpShouldersCm);
        final float _tmpChestCm;
        _tmpChestCm = _cursor.getFloat(_cursorIndexOfChestCm);
        _item.setChestCm(_tmpChestCm);
        final float _tmpBustCm;
        _tmpBustCm = _cursor.getFloat(_cursorIndexOfBustCm);
        _item.setBustCm(_tmpBustCm);
        final float _tmpUnderbustCm;
        _tmpUnderbustCm = _cursor.getFloat(_cursorIndexOfUnderbustCm);
        _item.setUnderbustCm(_tmpUnderbustCm);
        final float _tmpBicepsCm;
        _tmpBicepsCm = _cursor.getFloat(_cursorIndexOfBicepsCm);
        _item.setBicepsCm(_tmpBicepsCm);
        final float _tmpBicepLCm;
        _tmpBicepLCm = _cursor.getFloat(_cursorIndexOfBicepLCm);
        _item.setBicepLCm(_tmpBicepLCm);
        final float _tmpForearmCm;
        _tmpForearmCm = _cursor.getFloat(_cursorIndexOfForearmCm);
        _item.setForearmCm(_tmpForearmCm);
        final float _tmpForearmLCm;
        _tmpForearmLCm = _cursor.getFloat(_cursorIndexOfForearmLCm);
        _item.setForearmLCm(_tmpForearmLCm);
        final float _tmpWaistCm;
        _tmpWaistCm = _cursor.getFloat(_cursorIndexOfWaistCm);
        _item.setWaistCm(_tmpWaistCm);
        final float _tmpAbdomenCm;
        _tmpAbdomenCm = _cursor.getFloat(_cursorIndexOfAbdomenCm);
        _item.setAbdomenCm(_tmpAbdomenCm);
        final float _tmpHipsCm;
        _tmpHipsCm = _cursor.getFloat(_cursorIndexOfHipsCm);
        _item.setHipsCm(_tmpHipsCm);
        final float _tmpButtocksCm;
        _tmpButtocksCm = _cursor.getFloat(_cursorIndexOfButtocksCm);
        _item.setButtocksCm(_tmpButtocksCm);
        final float _tmpThighCm;
        _tmpThighCm = _cursor.getFloat(_cursorIndexOfThighCm);
        _item.setThighCm(_tmpThighCm);
        final float _tmpThighLCm;
        _tmpThighLCm = _cursor.getFloat(_cursorIndexOfThighLCm);
        _item.setThighLCm(_tmpThighLCm);
        final float _tmpCalfCm;
        _tmpCalfCm = _cursor.getFloat(_cursorIndexOfCalfCm);
        _item.setCalfCm(_tmpCalfCm);
        final float _tmpCalfLCm;
        _tmpCalfLCm = _cursor.getFloat(_cursorIndexOfCalfLCm);
        _item.setCalfLCm(_tmpCalfLCm);
        final float _tmpNeckInch;
        _tmpNeckInch = _cursor.getFloat(_cursorIndexOfNeckInch);
        _item.setNeckInch(_tmpNeckInch);
        final float _tmpShouldersInch;
        _tmpShouldersInch = _cursor.getFloat(_cursorIndexOfShouldersInch);
        _item.setShouldersInch(_tmpShouldersInch);
        final float _tmpChestInch;
        _tmpChestInch = _cursor.getFloat(_cursorIndexOfChestInch);
        _item.setChestInch(_tmpChestInch);
        final float _tmpBustInch;
        _tmpBustInch = _cursor.getFloat(_cursorIndexOfBustInch);
        _item.setBustInch(_tmpBustInch);
        final float _tmpUnderbustInch;
        _tmpUnderbustInch = _cursor.getFloat(_cursorIndexOfUnderbustInch);
        _item.setUnderbustInch(_tmpUnderbustInch);
        final float _tmpBicepsInch;
        _tmpBicepsInch = _cursor.getFloat(_cursorIndexOfBicepsInch);
        _item.setBicepsInch(_tmpBicepsInch);
        final float _tmpBicepLInch;
        _tmpBicepLInch = _cursor.getFloat(_cursorIndexOfBicepLInch);
        _item.setBicepLInch(_tmpBicepLInch);
        final float _tmpForearmInch;
        _tmpForearmInch = _cursor.getFloat(_cursorIndexOfForearmInch);
        _item.setForearmInch(_tmpForearmInch);
        final float _tmpForearmLInch;
        _tmpForearmLInch = _cursor.getFloat(_cursorIndexOfForearmLInch);
        _item.setForearmLInch(_tmpForearmLInch);
        final float _tmpWaistInch;
        _tmpWaistInch = _cursor.getFloat(_cursorIndexOfWaistInch);
        _item.setWaistInch(_tmpWaistInch);
        final float _tmpAbdomenInch;
        _tmpAbdomenInch = _cursor.getFloat(_cursorIndexOfAbdomenInch);
        _item.setAbdomenInch(_tmpAbdomenInch);
        final float _tmpHipsInch;
        _tmpHipsInch = _cursor.getFloat(_cursorIndexOfHipsInch);
        _item.setHipsInch(_tmpHipsInch);
        final float _tmpButtocksInch;
        _tmpButtocksInch = _cursor.getFloat(_cursorIndexOfButtocksInch);
        _item.setButtocksInch(_tmpButtocksInch);
        final float _tmpThighInch;
        _tmpThighInch = _cursor.getFloat(_cursorIndexOfThighInch);
        _item.setThighInch(_tmpThighInch);
        final float _tmpThighLInch;
        _tmpThighLInch = _cursor.getFloat(_cursorIndexOfThighLInch);
        _item.setThighLInch(_tmpThighLInch);
        final float _tmpCalfLInch;
        _tmpCalfLInch = _cursor.getFloat(_cursorIndexOfCalfLInch);
        _item.setCalfLInch(_tmpCalfLInch);
        final float _tmpCalfInch;
        _tmpCalfInch = _cursor.getFloat(_cursorIndexOfCalfInch);
        _item.setCalfInch(_tmpCalfInch);
        _result.add(_item);
      }
      // An empty list when nothing matches, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the profile's rows oldest first as a one-time list. observeAscendingByType delivers
   * the same rows through LiveData.
   */
  @Override
  public List<Measurement> findValuesByType(final int profileId) {
    // Ascending by timestamp. Rows with equal timestamps have no guaranteed order relative to each
    // other.
    final String _sql = "SELECT * FROM Measurement WHERE profileId = ? ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValueKg = CursorUtil.getColumnIndexOrThrow(_cursor, "valueKg");
      final int _cursorIndexOfValueLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLbs");
      final int _cursorIndexOfValueStones = CursorUtil.getColumnIndexOrThrow(_cursor, "valueStones");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
      final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
      final int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "fatPerc");
      final int _cursorIndexOfCustomBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "customBmi");
      final int _cursorIndexOfCustomFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "customFatPerc");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNeckCm = CursorUtil.getColumnIndexOrThrow(_cursor, "neckCm");
      final int _cursorIndexOfShouldersCm = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersCm");
      final int _cursorIndexOfChestCm = CursorUtil.getColumnIndexOrThrow(_cursor, "chestCm");
      final int _cursorIndexOfBustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bustCm");
      final int _cursorIndexOfUnderbustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustCm");
      final int _cursorIndexOfBicepsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsCm");
      final int _cursorIndexOfBicepLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLCm");
      final int _cursorIndexOfForearmCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmCm");
      final int _cursorIndexOfForearmLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLCm");
      final int _cursorIndexOfWaistCm = CursorUtil.getColumnIndexOrThrow(_cursor, "waistCm");
      final int _cursorIndexOfAbdomenCm = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenCm");
      final int _cursorIndexOfHipsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsCm");
      final int _cursorIndexOfButtocksCm = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksCm");
      final int _cursorIndexOfThighCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighCm");
      final int _cursorIndexOfThighLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLCm");
      final int _cursorIndexOfCalfCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfCm");
      final int _cursorIndexOfCalfLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLCm");
      final int _cursorIndexOfNeckInch = CursorUtil.getColumnIndexOrThrow(_cursor, "neckInch");
      final int _cursorIndexOfShouldersInch = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersInch");
      final int _cursorIndexOfChestInch = CursorUtil.getColumnIndexOrThrow(_cursor, "chestInch");
      final int _cursorIndexOfBustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bustInch");
      final int _cursorIndexOfUnderbustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustInch");
      final int _cursorIndexOfBicepsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsInch");
      final int _cursorIndexOfBicepLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLInch");
      final int _cursorIndexOfForearmInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmInch");
      final int _cursorIndexOfForearmLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLInch");
      final int _cursorIndexOfWaistInch = CursorUtil.getColumnIndexOrThrow(_cursor, "waistInch");
      final int _cursorIndexOfAbdomenInch = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenInch");
      final int _cursorIndexOfHipsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsInch");
      final int _cursorIndexOfButtocksInch = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksInch");
      final int _cursorIndexOfThighInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighInch");
      final int _cursorIndexOfThighLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLInch");
      final int _cursorIndexOfCalfLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLInch");
      final int _cursorIndexOfCalfInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfInch");
      // Sized from the cursor's row count.
      final List<Measurement> _result = new ArrayList<Measurement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Measurement _item;
        _item = new Measurement();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpProfileId;
        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        _item.setProfileId(_tmpProfileId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final double _tmpValueKg;
        _tmpValueKg = _cursor.getDouble(_cursorIndexOfValueKg);
        _item.setValueKg(_tmpValueKg);
        final double _tmpValueLbs;
        _tmpValueLbs = _cursor.getDouble(_cursorIndexOfValueLbs);
        _item.setValueLbs(_tmpValueLbs);
        final double _tmpValueStones;
        _tmpValueStones = _cursor.getDouble(_cursorIndexOfValueStones);
        _item.setValueStones(_tmpValueStones);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        final double _tmpBmi;
        _tmpBmi = _cursor.getDouble(_cursorIndexOfBmi);
        _item.setBmi(_tmpBmi);
        final double _tmpHeightCm;
        _tmpHeightCm = _cursor.getDouble(_cursorIndexOfHeightCm);
        _item.setHeightCm(_tmpHeightCm);
        final double _tmpHeightInch;
        _tmpHeightInch = _cursor.getDouble(_cursorIndexOfHeightInch);
        _item.setHeightInch(_tmpHeightInch);
        final String _tmpPhotoUri;
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _tmpPhotoUri = null;
        } else {
          _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        _item.setPhotoUri(_tmpPhotoUri);
        final boolean _tmpSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        _item.setSynced(_tmpSynced);
        final double _tmpFatPerc;
        _tmpFatPerc = _cursor.getDouble(_cursorIndexOfFatPerc);
        _item.setFatPerc(_tmpFatPerc);
        final boolean _tmpCustomBmi;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomBmi);
        _tmpCustomBmi = _tmp_1 != 0;
        _item.setCustomBmi(_tmpCustomBmi);
        final boolean _tmpCustomFatPerc;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCustomFatPerc);
        _tmpCustomFatPerc = _tmp_2 != 0;
        _item.setCustomFatPerc(_tmpCustomFatPerc);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final float _tmpNeckCm;
        _tmpNeckCm = _cursor.getFloat(_cursorIndexOfNeckCm);
        _item.setNeckCm(_tmpNeckCm);
        final float _tmpShouldersCm;
        _tmpShouldersCm = _cursor.getFloat(_cursorIndexOfShouldersCm);
        _item.setShouldersCm(_tmpShouldersCm);
        final float _tmpChestCm;
        _tmpChestCm = _cursor.getFloat(_cursorIndexOfChestCm);
        _item.setChestCm(_tmpChestCm);
        final float _tmpBustCm;
        _tmpBustCm = _cursor.getFloat(_cursorIndexOfBustCm);
        _item.setBustCm(_tmpBustCm);
        final float _tmpUnderbustCm;
        _tmpUnderbustCm = _cursor.getFloat(_cursorIndexOfUnderbustCm);
        _item.setUnderbustCm(_tmpUnderbustCm);
        final float _tmpBicepsCm;
        _tmpBicepsCm = _cursor.getFloat(_cursorIndexOfBicepsCm);
        _item.setBicepsCm(_tmpBicepsCm);
        final float _tmpBicepLCm;
        _tmpBicepLCm = _cursor.getFloat(_cursorIndexOfBicepLCm);
        _item.setBicepLCm(_tmpBicepLCm);
        final float _tmpForearmCm;
        _tmpForearmCm = _cursor.getFloat(_cursorIndexOfForearmCm);
        _item.setForearmCm(_tmpForearmCm);
        final float _tmpForearmLCm;
        _tmpForearmLCm = _cursor.getFloat(_cursorIndexOfForearmLCm);
        _item.setForearmLCm(_tmpForearmLCm);
        final float _tmpWaistCm;
        _tmpWaistCm = _cursor.getFloat(_cursorIndexOfWaistCm);
        _item.setWaistCm(_tmpWaistCm);
        final float _tmpAbdomenCm;
        _tmpAbdomenCm = _cursor.getFloat(_cursorIndexOfAbdomenCm);
        _item.setAbdomenCm(_tmpAbdomenCm);
        final float _tmpHipsCm;
        _tmpHipsCm = _cursor.getFloat(_cursorIndexOfHipsCm);
        _item.setHipsCm(_tmpHipsCm);
        final float _tmpButtocksCm;
        _tmpButtocksCm = _cursor.getFloat(_cursorIndexOfButtocksCm);
        _item.setButtocksCm(_tmpButtocksCm);
        final float _tmpThighCm;
        _tmpThighCm = _cursor.getFloat(_cursorIndexOfThighCm);
        _item.setThighCm(_tmpThighCm);
        final float _tmpThighLCm;
        _tmpThighLCm = _cursor.getFloat(_cursorIndexOfThighLCm);
        _item.setThighLCm(_tmpThighLCm);
        final float _tmpCalfCm;
        _tmpCalfCm = _cursor.getFloat(_cursorIndexOfCalfCm);
        _item.setCalfCm(_tmpCalfCm);
        final float _tmpCalfLCm;
        _tmpCalfLCm = _cursor.getFloat(_cursorIndexOfCalfLCm);
        _item.setCalfLCm(_tmpCalfLCm);
        final float _tmpNeckInch;
        _tmpNeckInch = _cursor.getFloat(_cursorIndexOfNeckInch);
        _item.setNeckInch(_tmpNeckInch);
        final float _tmpShouldersInch;
        _tmpShouldersInch = _cursor.getFloat(_cursorIndexOfShouldersInch);
        _item.setShouldersInch(_tmpShouldersInch);
        final float _tmpChestInch;
        _tmpChestInch = _cursor.getFloat(_cursorIndexOfChestInch);
        _item.setChestInch(_tmpChestInch);
        final float _tmpBustInch;
        _tmpBustInch = _cursor.getFloat(_cursorIndexOfBustInch);
        _item.setBustInch(_tmpBustInch);
        final float _tmpUnderbustInch;
        _tmpUnderbustInch = _cursor.getFloat(_cursorIndexOfUnderbustInch);
        _item.setUnderbustInch(_tmpUnderbustInch);
        final float _tmpBicepsInch;
        _tmpBicepsInch = _cursor.getFloat(_cursorIndexOfBicepsInch);
        _item.setBicepsInch(_tmpBicepsInch);
        final float _tmpBicepLInch;
        _tmpBicepLInch = _cursor.getFloat(_cursorIndexOfBicepLInch);
        _item.setBicepLInch(_tmpBicepLInch);
        final float _tmpForearmInch;
        _tmpForearmInch = _cursor.getFloat(_cursorIndexOfForearmInch);
        _item.setForearmInch(_tmpForearmInch);
        final float _tmpForearmLInch;
        _tmpForearmLInch = _cursor.getFloat(_cursorIndexOfForearmLInch);
        _item.setForearmLInch(_tmpForearmLInch);
        final float _tmpWaistInch;
        _tmpWaistInch = _cursor.getFloat(_cursorIndexOfWaistInch);
        _item.setWaistInch(_tmpWaistInch);
        final float _tmpAbdomenInch;
        _tmpAbdomenInch = _cursor.getFloat(_cursorIndexOfAbdomenInch);
        _item.setAbdomenInch(_tmpAbdomenInch);
        final float _tmpHipsInch;
        _tmpHipsInch = _cursor.getFloat(_cursorIndexOfHipsInch);
        _item.setHipsInch(_tmpHipsInch);
        final float _tmpButtocksInch;
        _tmpButtocksInch = _cursor.getFloat(_cursorIndexOfButtocksInch);
        _item.setButtocksInch(_tmpButtocksInch);
        final float _tmpThighInch;
        _tmpThighInch = _cursor.getFloat(_cursorIndexOfThighInch);
        _item.setThighInch(_tmpThighInch);
        final float _tmpThighLInch;
        _tmpThighLInch = _cursor.getFloat(_cursorIndexOfThighLInch);
        _item.setThighLInch(_tmpThighLInch);
        final float _tmpCalfLInch;
        _tmpCalfLInch = _cursor.getFloat(_cursorIndexOfCalfLInch);
        _item.setCalfLInch(_tmpCalfLInch);
        final float _tmpCalfInch;
        _tmpCalfInch = _cursor.getFloat(_cursorIndexOfCalfInch);
        _item.setCalfInch(_tmpCalfInch);
        _result.add(_item);
      }
      // Never null; empty for a profile with no rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the profile's newest row, or null when the profile has no rows.
   */
  @Override
  public Measurement findLatest(final int profileId) {
    // The innermost select keeps the profile's rows, MAX gives their latest timestamp, and the
    // outer select fetches rows with that timestamp. Example: rows at 100 and 300 give 300. A
    // profile with no rows makes MAX NULL, so the cursor comes back empty.
    final String _sql = "SELECT * FROM Measurement WHERE timestamp = (SELECT MAX(timestamp) FROM (SELECT * FROM Measurement WHERE profileId=?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single argument, the profile id used by the inner filter.
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfValueKg = CursorUtil.getColumnIndexOrThrow(_cursor, "valueKg");
      final int _cursorIndexOfValueLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "valueLbs");
      final int _cursorIndexOfValueStones = CursorUtil.getColumnIndexOrThrow(_cursor, "valueStones");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "bmi");
      final int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
      final int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "fatPerc");
      final int _cursorIndexOfCustomBmi = CursorUtil.getColumnIndexOrThrow(_cursor, "customBmi");
      final int _cursorIndexOfCustomFatPerc = CursorUtil.getColumnIndexOrThrow(_cursor, "customFatPerc");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNeckCm = CursorUtil.getColumnIndexOrThrow(_cursor, "neckCm");
      final int _cursorIndexOfShouldersCm = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersCm");
      final int _cursorIndexOfChestCm = CursorUtil.getColumnIndexOrThrow(_cursor, "chestCm");
      final int _cursorIndexOfBustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bustCm");
      final int _cursorIndexOfUnderbustCm = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustCm");
      final int _cursorIndexOfBicepsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsCm");
      final int _cursorIndexOfBicepLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLCm");
      final int _cursorIndexOfForearmCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmCm");
      final int _cursorIndexOfForearmLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLCm");
      final int _cursorIndexOfWaistCm = CursorUtil.getColumnIndexOrThrow(_cursor, "waistCm");
      final int _cursorIndexOfAbdomenCm = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenCm");
      final int _cursorIndexOfHipsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsCm");
      final int _cursorIndexOfButtocksCm = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksCm");
      final int _cursorIndexOfThighCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighCm");
      final int _cursorIndexOfThighLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLCm");
      final int _cursorIndexOfCalfCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfCm");
      final int _cursorIndexOfCalfLCm = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLCm");
      final int _cursorIndexOfNeckInch = CursorUtil.getColumnIndexOrThrow(_cursor, "neckInch");
      final int _cursorIndexOfShouldersInch = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldersInch");
      final int _cursorIndexOfChestInch = CursorUtil.getColumnIndexOrThrow(_cursor, "chestInch");
      final int _cursorIndexOfBustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bustInch");
      final int _cursorIndexOfUnderbustInch = CursorUtil.getColumnIndexOrThrow(_cursor, "underbustInch");
      final int _cursorIndexOfBicepsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepsInch");
      final int _cursorIndexOfBicepLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "bicepLInch");
      final int _cursorIndexOfForearmInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmInch");
      final int _cursorIndexOfForearmLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "forearmLInch");
      final int _cursorIndexOfWaistInch = CursorUtil.getColumnIndexOrThrow(_cursor, "waistInch");
      final int _cursorIndexOfAbdomenInch = CursorUtil.getColumnIndexOrThrow(_cursor, "abdomenInch");
      final int _cursorIndexOfHipsInch = CursorUtil.getColumnIndexOrThrow(_cursor, "hipsInch");
      final int _cursorIndexOfButtocksInch = CursorUtil.getColumnIndexOrThrow(_cursor, "buttocksInch");
      final int _cursorIndexOfThighInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighInch");
      final int _cursorIndexOfThighLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "thighLInch");
      final int _cursorIndexOfCalfLInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfLInch");
      final int _cursorIndexOfCalfInch = CursorUtil.getColumnIndexOrThrow(_cursor, "calfInch");
      final Measurement _result;
      // As in the other newest-row lookups, only the first row at the winning timestamp is mapped.
      if (_cursor.moveToFirst()) {
        final long _tmpProfileId;
        final long _tmpTimestamp;
        final double _tmpValueKg;
        final double _tmpValueLbs;
        final double _tmpValueStones;
        final String _tmpNote;
        final double _tmpBmi;
        final double _tmpHeightCm;
        final double _tmpHeightInch;
        final String _tmpPhotoUri;
        final boolean _tmpSynced;
        final double _tmpFatPerc;
        final boolean _tmpCustomBmi;
        final boolean _tmpCustomFatPerc;
        final int _tmpVersion;
        final float _tmpNeckCm;
        final float _tmpShouldersCm;
        final float _tmpChestCm;
        final float _tmpBustCm;
        final float _tmpUnderbustCm;
        final float _tmpBicepsCm;
        final float _tmpBicepLCm;
        final float _tmpForearmCm;
        final float _tmpForearmLCm;
        final float _tmpWaistCm;
        final float _tmpAbdomenCm;
        final float _tmpHipsCm;
        final float _tmpButtocksCm;
        final float _tmpThighCm;
        final float _tmpThighLCm;
        final float _tmpCalfCm;
        final float _tmpCalfLCm;
        final float _tmpNeckInch;
        final float _tmpShouldersInch;
        final float _tmpChestInch;
        final float _tmpBustInch;
        final float _tmpUnderbustInch;
        final float _tmpBicepsInch;
        final float _tmpBicepLInch;
        final float _tmpForearmInch;
        final float _tmpForearmLInch;
        final float _tmpWaistInch;
        final float _tmpAbdomenInch;
        final float _tmpHipsInch;
        final float _tmpButtocksInch;
        final float _tmpThighInch;
        final float _tmpThighLInch;
        final float _tmpCalfLInch;
        final float _tmpCalfInch;
        _result = new Measurement();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
        _result.setProfileId(_tmpProfileId);
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        _tmpValueKg = _cursor.getDouble(_cursorIndexOfValueKg);
        _result.setValueKg(_tmpValueKg);
        _tmpValueLbs = _cursor.getDouble(_cursorIndexOfValueLbs);
        _result.setValueLbs(_tmpValueLbs);
        _tmpValueStones = _cursor.getDouble(_cursorIndexOfValueStones);
        _result.setValueStones(_tmpValueStones);
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
        _tmpBmi = _cursor.getDouble(_cursorIndexOfBmi);
        _result.setBmi(_tmpBmi);
        _tmpHeightCm = _cursor.getDouble(_cursorIndexOfHeightCm);
        _result.setHeightCm(_tmpHeightCm);
        _tmpHeightInch = _cursor.getDouble(_cursorIndexOfHeightInch);
        _result.setHeightInch(_tmpHeightInch);
        if (_cursor.isNull(_cursorIndexOfPhotoUri)) {
          _tmpPhotoUri = null;
        } else {
          _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
        }
        _result.setPhotoUri(_tmpPhotoUri);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp != 0;
        _result.setSynced(_tmpSynced);
        _tmpFatPerc = _cursor.getDouble(_cursorIndexOfFatPerc);
        _result.setFatPerc(_tmpFatPerc);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomBmi);
        _tmpCustomBmi = _tmp_1 != 0;
        _result.setCustomBmi(_tmpCustomBmi);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCustomFatPerc);
        _tmpCustomFatPerc = _tmp_2 != 0;
        _result.setCustomFatPerc(_tmpCustomFatPerc);
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        _tmpNeckCm = _cursor.getFloat(_cursorIndexOfNeckCm);
        _result.setNeckCm(_tmpNeckCm);
        _tmpShouldersCm = _cursor.getFloat(_cursorIndexOfShouldersCm);
        _result.setShouldersCm(_tmpShouldersCm);
        _tmpChestCm = _cursor.getFloat(_cursorIndexOfChestCm);
        _result.setChestCm(_tmpChestCm);
        _tmpBustCm = _cursor.getFloat(_cursorIndexOfBustCm);
        _result.setBustCm(_tmpBustCm);
        _tmpUnderbustCm = _cursor.getFloat(_cursorIndexOfUnderbustCm);
        _result.setUnderbustCm(_tmpUnderbustCm);
        _tmpBicepsCm = _cursor.getFloat(_cursorIndexOfBicepsCm);
        _result.setBicepsCm(_tmpBicepsCm);
        _tmpBicepLCm = _cursor.getFloat(_cursorIndexOfBicepLCm);
        _result.setBicepLCm(_tmpBicepLCm);
        _tmpForearmCm = _cursor.getFloat(_cursorIndexOfForearmCm);
        _result.setForearmCm(_tmpForearmCm);
        _tmpForearmLCm = _cursor.getFloat(_cursorIndexOfForearmLCm);
        _result.setForearmLCm(_tmpForearmLCm);
        _tmpWaistCm = _cursor.getFloat(_cursorIndexOfWaistCm);
        _result.setWaistCm(_tmpWaistCm);
        _tmpAbdomenCm = _cursor.getFloat(_cursorIndexOfAbdomenCm);
        _result.setAbdomenCm(_tmpAbdomenCm);
        _tmpHipsCm = _cursor.getFloat(_cursorIndexOfHipsCm);
        _result.setHipsCm(_tmpHipsCm);
        _tmpButtocksCm = _cursor.getFloat(_cursorIndexOfButtocksCm);
        _result.setButtocksCm(_tmpButtocksCm);
        _tmpThighCm = _cursor.getFloat(_cursorIndexOfThighCm);
        _result.setThighCm(_tmpThighCm);
        _tmpThighLCm = _cursor.getFloat(_cursorIndexOfThighLCm);
        _result.setThighLCm(_tmpThighLCm);
        _tmpCalfCm = _cursor.getFloat(_cursorIndexOfCalfCm);
        _result.setCalfCm(_tmpCalfCm);
        _tmpCalfLCm = _cursor.getFloat(_cursorIndexOfCalfLCm);
        _result.setCalfLCm(_tmpCalfLCm);
        _tmpNeckInch = _cursor.getFloat(_cursorIndexOfNeckInch);
        _result.setNeckInch(_tmpNeckInch);
        _tmpShouldersInch = _cursor.getFloat(_cursorIndexOfShouldersInch);
        _result.setShouldersInch(_tmpShouldersInch);
        _tmpChestInch = _cursor.getFloat(_cursorIndexOfChestInch);
        _result.setChestInch(_tmpChestInch);
        _tmpBustInch = _cursor.getFloat(_cursorIndexOfBustInch);
        _result.setBustInch(_tmpBustInch);
        _tmpUnderbustInch = _cursor.getFloat(_cursorIndexOfUnderbustInch);
        _result.setUnderbustInch(_tmpUnderbustInch);
        _tmpBicepsInch = _cursor.getFloat(_cursorIndexOfBicepsInch);
        _result.setBicepsInch(_tmpBicepsInch);
        _tmpBicepLInch = _cursor.getFloat(_cursorIndexOfBicepLInch);
        _result.setBicepLInch(_tmpBicepLInch);
        _tmpForearmInch = _cursor.getFloat(_cursorIndexOfForearmInch);
        _result.setForearmInch(_tmpForearmInch);
        _tmpForearmLInch = _cursor.getFloat(_cursorIndexOfForearmLInch);
        _result.setForearmLInch(_tmpForearmLInch);
        _tmpWaistInch = _cursor.getFloat(_cursorIndexOfWaistInch);
        _result.setWaistInch(_tmpWaistInch);
        _tmpAbdomenInch = _cursor.getFloat(_cursorIndexOfAbdomenInch);
        _result.setAbdomenInch(_tmpAbdomenInch);
        _tmpHipsInch = _cursor.getFloat(_cursorIndexOfHipsInch);
        _result.setHipsInch(_tmpHipsInch);
        _tmpButtocksInch = _cursor.getFloat(_cursorIndexOfButtocksInch);
        _result.setButtocksInch(_tmpButtocksInch);
        _tmpThighInch = _cursor.getFloat(_cursorIndexOfThighInch);
        _result.setThighInch(_tmpThighInch);
        _tmpThighLInch = _cursor.getFloat(_cursorIndexOfThighLInch);
        _result.setThighLInch(_tmpThighLInch);
        _tmpCalfLInch = _cursor.getFloat(_cursorIndexOfCalfLInch);
        _result.setCalfLInch(_tmpCalfLInch);
        _tmpCalfInch = _cursor.getFloat(_cursorIndexOfCalfInch);
        _result.setCalfInch(_tmpCalfInch);
      } else {
        // Null for a profile that has no rows.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many rows the profile has. COUNT does the counting in SQL, so no Measurement
   * objects are built.
   */
  @Override
  public int countByType(final int profileId) {
    // COUNT(id) counts the matching rows whose id is not NULL. Example: three rows for profile 4
    // give 3, and a profile with no rows gives 0.
    final String _sql = "SELECT COUNT(id) FROM Measurement WHERE profileId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate with no GROUP BY returns exactly one row even when nothing matches, and that
      // row holds 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rewrites every column of the row with obj's id in one transaction. If no row has that id,
   * nothing changes and no error is raised, so update never inserts.
   */
  @Override
  public void update(final Measurement obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 51 parameters and runs the UPDATE. Its row count is discarded, so the
      // caller cannot tell whether a row was found.
      __updateAdapterOfMeasurement.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      // Commits when the update succeeded and rolls back otherwise. Any exception still reaches
      // the caller.
      __db.endTransaction();
    }
  }
}
