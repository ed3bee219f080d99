/*
 * Implements MessageDao on Room. The constructor prepares the insert, update and delete-all
 * statements. bindMessage fills the first ten parameters for both insert and update, and query
 * turns any SELECT * cursor into Message objects. Writes run inside a transaction that commits
 * only after setTransactionSuccessful. Reads go straight through query, and observe wraps query in
 * LiveData that the invalidation tracker runs again whenever the Message table changes.
 */
package app.inbox.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvino.bodydiary.inbox.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the `Message` table, in the form of the other DAO implementations.
 */
public final class MessageDaoImpl implements MessageDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;
    public final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns a new id; a non-zero id
                // replaces the row that already has that id.
                return "INSERT OR REPLACE INTO `Message` (`id`,`timestamp`,`type`,`title`,`content`,`cta`,`url`,`seen`,`extraStr`,`extraInt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Message value) {
                bindMessage(stmt, value);
            }
        };
        this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Message` SET `id` = ?,`timestamp` = ?,`type` = ?,`title` = ?,`content` = ?,`cta` = ?,`url` = ?,`seen` = ?,`extraStr` = ?,`extraInt` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Message value) {
                bindMessage(stmt, value);
                // Parameters 1 to 10 carry the new column values, and parameter 11 is the id that
                // picks the row to change, the same value as parameter 1.
                stmt.bindLong(11, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Message";
            }
        };
    }

    /**
     * The parameter order has to match the column lists of both queries: id, timestamp, type,
     * title, content, cta, url, seen, extraStr, extraInt.
     */
    static void bindMessage(SupportSQLiteStatement stmt, Message value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        stmt.bindLong(3, value.getType());
        String[] texts = {value.getTitle(), value.getContent(), value.getCta(), value.getUrl()};
        // The four texts take parameters 4 to 7, so for i = 2 the cta goes to 4 + 2 = 6. A null
        // text is bound as SQL NULL.
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) {
                stmt.bindNull(4 + i);
            } else {
                stmt.bindString(4 + i, texts[i]);
            }
        }
        // seen is stored as 1 or 0, which is what the seen = 0 filter in observeUnseen relies on.
        stmt.bindLong(8, value.isSeen() ? 1 : 0);
        if (value.getExtraStr() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getExtraStr());
        }
        stmt.bindLong(10, value.getExtraInt());
    }

    @Override
    public long insert(Message message) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id of the inserted or replaced row, which for a new message is the
            // id SQLite assigned.
            long _result = __insertionAdapterOfMessage.insertAndReturnId(message);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Message message) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMessage.handle(message);
            // Without this call endTransaction rolls back, so an exception thrown by handle leaves
            // the table unchanged.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally, so the
        // next deleteAll can reuse it.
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
    public Message get(int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Message WHERE id = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        List<Message> _list = query(_statement);
        // Only the first matching row is returned, and no match gives null.
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public List<Message> getMessagesByType(int type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Message WHERE type = ? ORDER BY timestamp DESC", 1);
        _statement.bindLong(1, type);
        __db.assertNotSuspendingTransaction();
        return query(_statement);
    }

    @Override
    public LiveData<List<Message>> observeAll() {
        return observe("SELECT * FROM Message ORDER BY timestamp DESC");
    }

    @Override
    public LiveData<List<Message>> observeUnseen() {
        return observe("SELECT * FROM Message WHERE seen = 0 ORDER BY timestamp DESC");
    }

    private LiveData<List<Message>> observe(String sql) {
        // false means the query does not run in a transaction. Each rerun acquires a fresh
        // statement, which query then releases.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Message"}, false,
                () -> query(RoomSQLiteQuery.acquire(sql, 0)));
    }

    private List<Message> query(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfCta = CursorUtil.getColumnIndexOrThrow(_cursor, "cta");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
            final int _cursorIndexOfExtraStr = CursorUtil.getColumnIndexOrThrow(_cursor, "extraStr");
            final int _cursorIndexOfExtraInt = CursorUtil.getColumnIndexOrThrow(_cursor, "extraInt");
            final List<Message> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The constructor takes every column except id, which is set afterwards, and any
                // non-zero seen value reads as true.
                final Message _item = new Message(_cursor.getLong(_cursorIndexOfTimestamp),
                        _cursor.getInt(_cursorIndexOfType), _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfContent), _cursor.getString(_cursorIndexOfCta),
                        _cursor.getString(_cursorIndexOfUrl), _cursor.getInt(_cursorIndexOfSeen) != 0,
                        _cursor.getString(_cursorIndexOfExtraStr), _cursor.getInt(_cursorIndexOfExtraInt));
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally returns them even when
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
