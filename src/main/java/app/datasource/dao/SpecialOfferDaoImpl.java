/*
 * Stores SpecialOffer rows in a Room-managed SQLite table through one insertion adapter and two
 * shared delete statements, all created in the constructor and tied to the same database. Writes
 * run inside a transaction that commits only when the statement completes without throwing. Each
 * shared statement is acquired before that transaction and released after it. The single reader
 * binds flagSkuId into a pooled query, maps at most the first matching row back to a SpecialOffer,
 * and returns null when none matches.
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

import com.valvino.bodydiary.datasource.model.SpecialOffer;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpecialOfferDaoImpl implements SpecialOfferDao {
    // Database on which every adapter and statement here is prepared and every transaction runs.
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<SpecialOffer> __insertionAdapterOfSpecialOffer;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByFlagSkuId;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SpecialOfferDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSpecialOffer = new EntityInsertionAdapter<SpecialOffer>(__db) {
            @Override
            public String createQuery() {
                // On a constraint conflict, OR REPLACE removes the clashing row, so the insert
                // overwrites it rather than failing.
                return "INSERT OR REPLACE INTO `SpecialOffer` (`flagSkuId`,`promoSkuId`,`saving`,`endTimestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SpecialOffer value) {
                // Both string columns may be null and go through bindNull; saving and endTimestamp
                // are bound as longs.
                if (value.getFlagSkuId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFlagSkuId());
                }
                if (value.getPromoSkuId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPromoSkuId());
                }
                stmt.bindLong(3, value.getSaving());
                stmt.bindLong(4, value.getEndTimestamp());
            }
        };
        this.__preparedStmtOfDeleteByFlagSkuId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // In SQL, flagSkuId = ? is never true when the bound value is NULL, so
                // deleteByFlagSkuId(null) removes nothing.
                final String _query = "DELETE FROM SpecialOffer WHERE flagSkuId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unfiltered, so executing it clears the whole SpecialOffer table.
                final String _query = "DELETE FROM SpecialOffer";
                return _query;
            }
        };
    }

    @Override
    public void insert(SpecialOffer specialOffers) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Unlike insertAndReturnId, this call returns nothing, so the caller gets no row id
            // back.
            __insertionAdapterOfSpecialOffer.insert(specialOffers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByFlagSkuId(String skuId) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before binding and returned in the finally block, even if the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFlagSkuId.acquire();
        int _argIndex = 1;
        // A null skuId is bound as NULL instead of calling bindString.
        if (skuId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, skuId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByFlagSkuId.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        // Not declared in SpecialOfferDao, so the @Override means it comes from BaseDao or one of
        // its supertypes.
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
    public SpecialOffer getByFlagSkuId(String flagSkuId) {
        final String _sql = "SELECT * FROM SpecialOffer WHERE flagSkuId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null flagSkuId is bound as NULL, which the = comparison never matches, so the method
        // then returns null.
        if (flagSkuId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, flagSkuId);
        }
        __db.assertNotSuspendingTransaction();
        // Reads outside an explicit transaction and passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name; a missing column throws instead of reading the
            // wrong field.
            final int _cursorIndexOfFlagSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "flagSkuId");
            final int _cursorIndexOfPromoSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoSkuId");
            final int _cursorIndexOfSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "saving");
            final int _cursorIndexOfEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp");
            final SpecialOffer _result;
            // Only the first row is mapped; with no matching row, the result is null rather than
            // an exception.
            if (_cursor.moveToFirst()) {
                final String _tmpFlagSkuId;
                if (_cursor.isNull(_cursorIndexOfFlagSkuId)) {
                    _tmpFlagSkuId = null;
                } else {
                    _tmpFlagSkuId = _cursor.getString(_cursorIndexOfFlagSkuId);
                }
                final String _tmpPromoSkuId;
                if (_cursor.isNull(_cursorIndexOfPromoSkuId)) {
                    _tmpPromoSkuId = null;
                } else {
                    _tmpPromoSkuId = _cursor.getString(_cursorIndexOfPromoSkuId);
                }
                final int _tmpSaving;
                _tmpSaving = _cursor.getInt(_cursorIndexOfSaving);
                // The constructor takes flagSkuId, promoSkuId and saving. endTimestamp is then
                // read with getLong and set separately, so a value wider than an int is kept
                // intact.
                _result = new SpecialOffer(_tmpFlagSkuId, _tmpPromoSkuId, _tmpSaving);
                final long _tmpEndTimestamp;
                _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfEndTimestamp);
                _result.setEndTimestamp(_tmpEndTimestamp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor closes before the pooled query is released, and both steps run even when
            // mapping the row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
