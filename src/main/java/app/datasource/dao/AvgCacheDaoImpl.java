/*
 * Persists AvgCache rows in a Room database, each holding an average value keyed by two ordinals.
 * insertAll writes a list in one transaction with INSERT OR REPLACE, getAll reads every row back
 * into a list, and deleteAll empties the table. The insert adapter and the delete statement are
 * built once in the constructor and reused by every call.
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

import com.valvino.bodydiary.datasource.model.AvgCache;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AvgCacheDaoImpl implements AvgCacheDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AvgCache> __insertionAdapterOfAvgCache;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AvgCacheDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAvgCache = new EntityInsertionAdapter<AvgCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an id of 0 is never stored as 0. A nonzero
        // id is passed through, and REPLACE overwrites any row it clashes with.
        return "INSERT OR REPLACE INTO `AvgCache` (`id`,`dataTypeOrdinal`,`timeIntervalOrdinal`,`avgValue`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AvgCache value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDataTypeOrdinal());
        stmt.bindLong(3, value.getTimeIntervalOrdinal());
        stmt.bindDouble(4, value.getAvgValue());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AvgCache";
        return _query;
      }
    };
  }

  // The whole list is written in one transaction, so if any insert throws, none of the list is
  // kept. An empty list runs no inserts and commits nothing.
  @Override
  public void insertAll(final List<AvgCache> avgCacheList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAvgCache.insert(avgCacheList);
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

  // Returns every row in cursor order, with each column read by name.
  @Override
  public List<AvgCache> getAll() {
    final String _sql = "SELECT * FROM AvgCache";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDataTypeOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTypeOrdinal");
      final int _cursorIndexOfTimeIntervalOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "timeIntervalOrdinal");
      final int _cursorIndexOfAvgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "avgValue");
      // The list is sized to the row count so it never has to grow. An empty table gives an empty
      // list, never null.
      final List<AvgCache> _result = new ArrayList<AvgCache>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AvgCache _item;
        final int _tmpDataTypeOrdinal;
        _tmpDataTypeOrdinal = _cursor.getInt(_cursorIndexOfDataTypeOrdinal);
        final int _tmpTimeIntervalOrdinal;
        _tmpTimeIntervalOrdinal = _cursor.getInt(_cursorIndexOfTimeIntervalOrdinal);
        final double _tmpAvgValue;
        _tmpAvgValue = _cursor.getDouble(_cursorIndexOfAvgValue);
        // The constructor takes the three value columns, and the id is set afterwards from its own
        // column.
        _item = new AvgCache(_tmpDataTypeOrdinal,_tmpTimeIntervalOrdinal,_tmpAvgValue);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
