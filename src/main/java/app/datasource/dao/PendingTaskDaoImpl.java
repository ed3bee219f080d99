/*
 * Persists PendingTask rows in a Room-managed SQLite table. The constructor builds an insert
 * adapter, a delete adapter, an update adapter and two reusable delete statements, all bound to
 * the same database. Each write method wraps its statement in a transaction that commits only if
 * the statement returns without throwing. The two readers run SELECT * through pooled query
 * objects, look up each column index by name once, then rebuild every PendingTask through its
 * five-argument constructor plus setters. Every cursor, pooled query and shared statement is
 * released in a finally block, so a failing query still gives it back.
 */
package app.datasource.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvino.bodydiary.datasource.model.PendingTask;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingTaskDaoImpl implements PendingTaskDao {
    // Database shared by every adapter and statement below; every transaction in this class begins
    // and ends on it.
    public final RoomDatabase __db;
    // Writes all nine columns. On a constraint conflict, INSERT OR REPLACE drops the clashing row
    // and inserts the new one instead of failing.
    public final EntityInsertionAdapter<PendingTask> __insertionAdapterOfPendingTask;
    // Deletes by id alone, so only getId of the passed task matters; its other fields need not
    // match the stored row.
    public final EntityDeletionOrUpdateAdapter<PendingTask> __deletionAdapterOfPendingTask;
    // Rewrites all nine columns of the row whose id matches. UPDATE OR ABORT stops the statement
    // on a constraint violation, so the surrounding transaction is never marked successful.
    public final EntityDeletionOrUpdateAdapter<PendingTask> __updateAdapterOfPendingTask;
    // Compiled once and lent out through acquire and release, so each caller must release exactly
    // what it acquired.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public PendingTaskDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPendingTask = new EntityInsertionAdapter<PendingTask>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PendingTask` (`id`,`measurementId`,`profileId`,`extraArg`,`uriStr`,`taskType`,`status`,`cancelledTimes`,`errorTimes`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PendingTask value) {
                // Placeholders are 1-based and follow the column list in createQuery; reordering
                // either side without the other writes values into the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMeasurementId());
                stmt.bindLong(3, value.getProfileId());
                stmt.bindLong(4, value.getExtraArg());
                // uriStr is the only nullable value bound here, so a null must go through bindNull
                // rather than bindString.
                if (value.getUriStr() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUriStr());
                }
                stmt.bindLong(6, value.getTaskType());
                stmt.bindLong(7, value.getStatus());
                stmt.bindLong(8, value.getCancelledTimes());
                stmt.bindLong(9, value.getErrorTimes());
            }
        };
        this.__deletionAdapterOfPendingTask = new EntityDeletionOrUpdateAdapter<PendingTask>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `PendingTask` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PendingTask value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfPendingTask = new EntityDeletionOrUpdateAdapter<PendingTask>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `PendingTask` SET `id` = ?,`measurementId` = ?,`profileId` = ?,`extraArg` = ?,`uriStr` = ?,`taskType` = ?,`status` = ?,`cancelledTimes` = ?,`errorTimes` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PendingTask value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getMeasurementId());
                stmt.bindLong(3, value.getProfileId());
                stmt.bindLong(4, value.getExtraArg());
                if (value.getUriStr() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUriStr());
                }
                stmt.bindLong(6, value.getTaskType());
                stmt.bindLong(7, value.getStatus());
                stmt.bindLong(8, value.getCancelledTimes());
                stmt.bindLong(9, value.getErrorTimes());
                // id is bound twice: at 1 as the new value and at 10 in the WHERE clause. A task
                // with id 7 therefore rewrites the row WHERE id = 7 and leaves its id at 7.
                stmt.bindLong(10, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unfiltered, so executing it removes every PendingTask row.
                final String _query = "DELETE FROM PendingTask";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is bound by deleteById before each execution.
                final String _query = "DELETE FROM PendingTask WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(PendingTask pendingTask) {
        // Checks that the caller is not inside a suspending transaction; it runs before
        // beginTransaction so the error surfaces before any work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted row, which is also the case when OR
            // REPLACE displaced an older row.
            long _result = __insertionAdapterOfPendingTask.insertAndReturnId(pendingTask);
            // Marks the transaction for commit; if the insert throws, this line is skipped and
            // endTransaction rolls the work back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(PendingTask pendingTask) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If no row has the task's id, the DELETE matches nothing and no error is raised; the
            // count from handle is discarded.
            __deletionAdapterOfPendingTask.handle(pendingTask);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(PendingTask pendingTask) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count from handle is discarded, so updating a task whose id is not
            // stored silently changes nothing.
            __updateAdapterOfPendingTask.handle(pendingTask);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned even when execution throws.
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
    public void deleteById(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Rebinding on each call overwrites whatever id the shared statement held from its
        // previous use.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public List<PendingTask> getAll() {
        final String _sql = "SELECT * FROM PendingTask";
        // Pooled query object with zero arguments; it must be released after the cursor is closed,
        // as the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs outside an explicit transaction and passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by column name once, before the loop; a missing column throws
            // rather than reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMeasurementId = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfExtraArg = CursorUtil.getColumnIndexOrThrow(_cursor, "extraArg");
            final int _cursorIndexOfUriStr = CursorUtil.getColumnIndexOrThrow(_cursor, "uriStr");
            final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCancelledTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledTimes");
            final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimes");
            // Presizes the list to the row count; an empty table yields an empty list, never null.
            final List<PendingTask> _result = new ArrayList<PendingTask>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PendingTask _item;
                final int _tmpMeasurementId;
                _tmpMeasurementId = _cursor.getInt(_cursorIndexOfMeasurementId);
                final int _tmpProfileId;
                _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
                final int _tmpExtraArg;
                _tmpExtraArg = _cursor.getInt(_cursorIndexOfExtraArg);
                final String _tmpUriStr;
                if (_cursor.isNull(_cursorIndexOfUriStr)) {
                    _tmpUriStr = null;
                } else {
                    _tmpUriStr = _cursor.getString(_cursorIndexOfUriStr);
                }
                final int _tmpTaskType;
                _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
                // The constructor takes taskType, profileId, measurementId, extraArg and uriStr in
                // that order, which differs from the table's column order; id, status and the two
                // counters are filled afterwards through setters.
                _item = new PendingTask(_tmpTaskType, _tmpProfileId, _tmpMeasurementId, _tmpExtraArg, _tmpUriStr);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpCancelledTimes;
                _tmpCancelledTimes = _cursor.getInt(_cursorIndexOfCancelledTimes);
                _item.setCancelledTimes(_tmpCancelledTimes);
                final int _tmpErrorTimes;
                _tmpErrorTimes = _cursor.getInt(_cursorIndexOfErrorTimes);
                _item.setErrorTimes(_tmpErrorTimes);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both steps run even
            // when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public PendingTask findById(long id) {
        // Same column mapping as getAll, but restricted by one bound id.
        final String _sql = "SELECT * FROM PendingTask WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMeasurementId = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfExtraArg = CursorUtil.getColumnIndexOrThrow(_cursor, "extraArg");
            final int _cursorIndexOfUriStr = CursorUtil.getColumnIndexOrThrow(_cursor, "uriStr");
            final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCancelledTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledTimes");
            final int _cursorIndexOfErrorTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "errorTimes");
            final PendingTask _result;
            // Only the first row is read. When no row matches, findById returns null rather than
            // throwing.
            if (_cursor.moveToFirst()) {
                final int _tmpMeasurementId;
                _tmpMeasurementId = _cursor.getInt(_cursorIndexOfMeasurementId);
                final int _tmpProfileId;
                _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
                final int _tmpExtraArg;
                _tmpExtraArg = _cursor.getInt(_cursorIndexOfExtraArg);
                final String _tmpUriStr;
                if (_cursor.isNull(_cursorIndexOfUriStr)) {
                    _tmpUriStr = null;
                } else {
                    _tmpUriStr = _cursor.getString(_cursorIndexOfUriStr);
                }
                final int _tmpTaskType;
                _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
                _result = new PendingTask(_tmpTaskType, _tmpProfileId, _tmpMeasurementId, _tmpExtraArg, _tmpUriStr);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final int _tmpCancelledTimes;
                _tmpCancelledTimes = _cursor.getInt(_cursorIndexOfCancelledTimes);
                _result.setCancelledTimes(_tmpCancelledTimes);
                final int _tmpErrorTimes;
                _tmpErrorTimes = _cursor.getInt(_cursorIndexOfErrorTimes);
                _result.setErrorTimes(_tmpErrorTimes);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
