/*
 * Maps Profile objects to and from the Profile table of a Room database for the rest of the
 * program. The constructor builds one insertion adapter, one update adapter and two shared delete
 * statements, all bound to the same RoomDatabase. The write methods run through these inside a
 * transaction that commits only if setTransactionSuccessful is reached before endTransaction. Each
 * read acquires a pooled RoomSQLiteQuery, opens a cursor and copies the 23 named columns of each
 * row into a new Profile. It then closes the cursor and releases the query. Two reads return
 * LiveData, which Room runs again after writes to the Profile table.
 */
package app.datasource.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvino.bodydiary.datasource.model.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds no per-call state of its own. The adapters and statements made in the constructor are
 * reused by every call, and each read builds and releases its own query object, except the two
 * LiveData reads, which keep theirs alive between runs.
 */
public final class ProfileDaoImpl implements ProfileDao {
    /**
     * Database that every adapter, shared statement and query here runs against. Its
     * beginTransaction, setTransactionSuccessful and endTransaction calls wrap each write method.
     */
    public final RoomDatabase __db;
    /**
     * Writes all 23 columns of a Profile over the row whose id equals the profile's id. In the
     * code shown, delete(Profile) is the only method that uses it.
     */
    public final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;
    /**
     * Inserts a whole Profile row, replacing one it conflicts with. insertAndGetId and insertAll
     * both go through it.
     */
    public final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;
    /**
     * Parameterless statement that deleteAll acquires and releases around each call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Single-parameter statement that deleteById binds with the profile id before each run.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * No SQL runs here. Each adapter or statement only records the database it was given and the
     * SQL text its createQuery returns, so the order in which they are built does not matter.
     */
    public ProfileDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Profile entity) {
                // Parameter indexes follow the column list in createQuery: id is 1 and diet is 23,
                // so adding or reordering a column means changing both places together. Index 1
                // feeds nullif(?, 0) in the SQL, so a Profile whose id is 0 is written with a NULL
                // id.
                statement.bindLong(1, (long) entity.getId());
                // Name and photoUri are the only fields checked for null before binding. A null
                // value is stored as SQL NULL, which the readers below turn back into a null
                // string.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // Booleans are stored as 1 or 0. The readers turn any non-zero value back into
                // true, so a stored 2 would also read as true.
                statement.bindLong(3, entity.isUseCustomAvatar() ? 1L : 0L);
                statement.bindLong(4, entity.isUseAvatar() ? 1L : 0L);
                statement.bindLong(5, entity.getStartTimestampForWeightChange());
                statement.bindLong(6, entity.getCreationTimestamp());
                // The goal weight is written in three units, each to its own column. Nothing here
                // converts one unit into another; each value is stored exactly as the Profile
                // holds it.
                statement.bindDouble(7, entity.getWeightGoalKg());
                statement.bindDouble(8, entity.getWeightGoalLbs());
                statement.bindDouble(9, entity.getWeightGoalStones());
                statement.bindLong(10, entity.getWeightGoalTimestamp());
                statement.bindLong(11, entity.getWeightGoalPath());
                statement.bindDouble(12, entity.getHeightCm());
                statement.bindDouble(13, entity.getHeightInch());
                // Gender, year of birth and the last four fields are int values widened to long,
                // because the statement binds whole numbers only as long.
                statement.bindLong(14, (long) entity.getGender());
                statement.bindLong(15, entity.isAgeSet() ? 1L : 0L);
                statement.bindLong(16, (long) entity.getYearOfBirth());
                statement.bindLong(17, entity.getVersion());
                statement.bindLong(18, entity.isToDelete() ? 1L : 0L);
                if (entity.getPhotoUri() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getPhotoUri());
                }
                statement.bindLong(20, (long) entity.getAvatarOrdinal());
                statement.bindLong(21, (long) entity.getActivityLevel());
                statement.bindLong(22, (long) entity.getBmrFormula());
                statement.bindLong(23, (long) entity.getDiet());
            }

            @Override
            public String createQuery() {
                // OR REPLACE removes a row that conflicts with the new one instead of failing the
                // insert. Example: a profile with id 5 replaces an existing row 5 when id is the
                // unique key. A profile with id 0 becomes NULL through nullif(0, 0), so SQLite
                // assigns a fresh id when id is the integer primary key, and insertAndReturnId
                // hands that id back.
                return "INSERT OR REPLACE INTO `Profile` (`id`,`name`,`useCustomAvatar`,`useAvatar`,`startTimestampForWeightChange`,`creationTimestamp`,`weightGoalKg`,`weightGoalLbs`,`weightGoalStones`,`weightGoalTimestamp`,`weightGoalPath`,`heightCm`,`heightInch`,`gender`,`ageSet`,`yearOfBirth`,`version`,`toDelete`,`photoUri`,`avatarOrdinal`,`activityLevel`,`bmrFormula`,`diet`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // instance is not kept
        new AtomicBoolean(false);
        // Update counterpart of the insertion adapter. It binds the same 23 values, plus the id
        // once more for the WHERE clause.
        this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Profile entity) {
                // Parameters 1 to 23 fill the SET list in the same order as the insert binding.
                // Because id is also set from getId, the matched row keeps its id.
                statement.bindLong(1, (long) entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.isUseCustomAvatar() ? 1L : 0L);
                statement.bindLong(4, entity.isUseAvatar() ? 1L : 0L);
                statement.bindLong(5, entity.getStartTimestampForWeightChange());
                statement.bindLong(6, entity.getCreationTimestamp());
                statement.bindDouble(7, entity.getWeightGoalKg());
                statement.bindDouble(8, entity.getWeightGoalLbs());
                statement.bindDouble(9, entity.getWeightGoalStones());
                statement.bindLong(10, entity.getWeightGoalTimestamp());
                statement.bindLong(11, entity.getWeightGoalPath());
                statement.bindDouble(12, entity.getHeightCm());
                statement.bindDouble(13, entity.getHeightInch());
                statement.bindLong(14, (long) entity.getGender());
                statement.bindLong(15, entity.isAgeSet() ? 1L : 0L);
                statement.bindLong(16, (long) entity.getYearOfBirth());
                statement.bindLong(17, entity.getVersion());
                statement.bindLong(18, entity.isToDelete() ? 1L : 0L);
                if (entity.getPhotoUri() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getPhotoUri());
                }
                statement.bindLong(20, (long) entity.getAvatarOrdinal());
                statement.bindLong(21, (long) entity.getActivityLevel());
                statement.bindLong(22, (long) entity.getBmrFormula());
                statement.bindLong(23, (long) entity.getDiet());
                // Parameter 24 is the WHERE id, so the row chosen is the one whose id equals the
                // profile's current id.
                statement.bindLong(24, (long) entity.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure stop this statement with an error. If no row
                // has the given id, the update changes nothing and raises no error.
                return "UPDATE OR ABORT `Profile` SET `id` = ?,`name` = ?,`useCustomAvatar` = ?,`useAvatar` = ?,`startTimestampForWeightChange` = ?,`creationTimestamp` = ?,`weightGoalKg` = ?,`weightGoalLbs` = ?,`weightGoalStones` = ?,`weightGoalTimestamp` = ?,`weightGoalPath` = ?,`heightCm` = ?,`heightInch` = ?,`gender` = ?,`ageSet` = ?,`yearOfBirth` = ?,`version` = ?,`toDelete` = ?,`photoUri` = ?,`avatarOrdinal` = ?,`activityLevel` = ?,`bmrFormula` = ?,`diet` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every Profile row at once, including rows whose toDelete flag is 0.
                return "DELETE FROM Profile";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only rows whose id equals the bound value are removed. A value that matches no
                // row removes nothing.
                return "DELETE FROM Profile WHERE id = ?";
            }
        };
    }

    /**
     * Inserts one profile in its own transaction and returns the row id SQLite reports for the
     * inserted row, which is the new id when the profile's id was 0. If the insert throws,
     * setTransactionSuccessful is skipped, endTransaction rolls the write back, and the exception
     * reaches the caller.
     */
    @Override
    public long insertAndGetId(Profile profile) {
        // Room's guard that throws if this blocking call is made from inside a suspending
        // transaction. It runs before beginTransaction, so a failed check opens no transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfProfile.insertAndReturnId(profile);
            // Marks the work to be kept. It must come after the insert and before endTransaction,
            // or endTransaction rolls the insert back.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // In finally so the transaction is closed on both the normal path and the exception
            // path. A transaction left open would hold the database for later calls.
            this.__db.endTransaction();
        }
    }

    /**
     * Returns every profile whose toDelete column is 1, in no set order since the query has no
     * ORDER BY. A table with no such rows gives an empty list, not null.
     */
    @Override
    public List<Profile> getAllCached() {
        // The second argument is the number of bound parameters, which is zero here. acquire may
        // hand back a pooled object, which is why it is released in the finally block.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Profile WHERE toDelete = 1", 0);
        this.__db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread. The false and null arguments turn off cursor
        // copying and pass no cancellation signal, so the cursor reads straight from the database.
        Cursor _cursor = DBUtil.query(this.__db, _sql, false, null);
        try {
            // Columns are found by name, not position, so SELECT * may return them in any order. A
            // column missing from the table throws here, before any row is read, rather than
            // filling the wrong field.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfUseCustomAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useCustomAvatar");
            int _cursorIndexOfUseAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useAvatar");
            int _cursorIndexOfStartTimestampForWeightChange = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestampForWeightChange");
            int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
            int _cursorIndexOfWeightGoalKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalKg");
            int _cursorIndexOfWeightGoalLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalLbs");
            int _cursorIndexOfWeightGoalStones = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalStones");
            int _cursorIndexOfWeightGoalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalTimestamp");
            int _cursorIndexOfWeightGoalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalPath");
            int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
            int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfAgeSet = CursorUtil.getColumnIndexOrThrow(_cursor, "ageSet");
            int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOfBirth");
            int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            int _cursorIndexOfToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toDelete");
            int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
            int _cursorIndexOfAvatarOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarOrdinal");
            int _cursorIndexOfActivityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLevel");
            int _cursorIndexOfBmrFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "bmrFormula");
            int _cursorIndexOfDiet = CursorUtil.getColumnIndexOrThrow(_cursor, "diet");
            // getCount sizes the list to the number of rows up front, so adding the rows does not
            // make the list grow.
            List<Profile> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits the first row and each
            // later one once, and stops when it returns false.
            while (_cursor.moveToNext()) {
                Profile _item = new Profile();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                // Only name and photoUri are checked with isNull. The other columns are read
                // directly as int, long or double.
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setUseCustomAvatar(_cursor.getInt(_cursorIndexOfUseCustomAvatar) != 0);
                _item.setUseAvatar(_cursor.getInt(_cursorIndexOfUseAvatar) != 0);
                _item.setStartTimestampForWeightChange(_cursor.getLong(_cursorIndexOfStartTimestampForWeightChange));
                _item.setCreationTimestamp(_cursor.getLong(_cursorIndexOfCreationTimestamp));
                _item.setWeightGoalKg(_cursor.getDouble(_cursorIndexOfWeightGoalKg));
                _item.setWeightGoalLbs(_cursor.getDouble(_cursorIndexOfWeightGoalLbs));
                _item.setWeightGoalStones(_cursor.getDouble(_cursorIndexOfWeightGoalStones));
                _item.setWeightGoalTimestamp(_cursor.getLong(_cursorIndexOfWeightGoalTimestamp));
                _item.setWeightGoalPath(_cursor.getInt(_cursorIndexOfWeightGoalPath));
                _item.setHeightCm(_cursor.getDouble(_cursorIndexOfHeightCm));
                _item.setHeightInch(_cursor.getDouble(_cursorIndexOfHeightInch));
                _item.setGender(_cursor.getInt(_cursorIndexOfGender));
                _item.setAgeSet(_cursor.getInt(_cursorIndexOfAgeSet) != 0);
                _item.setYearOfBirth(_cursor.getInt(_cursorIndexOfYearOfBirth));
                _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
                _item.setToDelete(_cursor.getInt(_cursorIndexOfToDelete) != 0);
                _item.setPhotoUri(_cursor.isNull(_cursorIndexOfPhotoUri) ? null : _cursor.getString(_cursorIndexOfPhotoUri));
                _item.setAvatarOrdinal(_cursor.getInt(_cursorIndexOfAvatarOrdinal));
                _item.setActivityLevel(_cursor.getInt(_cursorIndexOfActivityLevel));
                _item.setBmrFormula(_cursor.getInt(_cursorIndexOfBmrFormula));
                _item.setDiet(_cursor.getInt(_cursorIndexOfDiet));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if a lookup or setter throws. The cursor is closed first, then the query
            // goes back to Room's pool, so _sql must not be touched after this.
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Runs the update adapter on the given profile inside a transaction. Every column of the row
     * whose id equals profile.getId() is overwritten with the profile's values, and a profile
     * whose id matches no row changes nothing.
     */
    @Override
    public void delete(Profile profile) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the profile and runs the UPDATE statement once. A constraint failure
            // throws, which skips setTransactionSuccessful below.
            this.__updateAdapterOfProfile.handle(profile);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Reads the whole Profile table on the calling thread into a new list, in no set order. Rows
     * whose toDelete flag is 1 are included, unlike in getAllCached.
     */
    @Override
    public List<Profile> loadAll() {
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Profile", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _sql, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfUseCustomAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useCustomAvatar");
            int _cursorIndexOfUseAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useAvatar");
            int _cursorIndexOfStartTimestampForWeightChange = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestampForWeightChange");
            int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
            int _cursorIndexOfWeightGoalKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalKg");
            int _cursorIndexOfWeightGoalLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalLbs");
            int _cursorIndexOfWeightGoalStones = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalStones");
            int _cursorIndexOfWeightGoalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalTimestamp");
            int _cursorIndexOfWeightGoalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalPath");
            int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
            int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfAgeSet = CursorUtil.getColumnIndexOrThrow(_cursor, "ageSet");
            int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOfBirth");
            int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            int _cursorIndexOfToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toDelete");
            int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
            int _cursorIndexOfAvatarOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarOrdinal");
            int _cursorIndexOfActivityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLevel");
            int _cursorIndexOfBmrFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "bmrFormula");
            int _cursorIndexOfDiet = CursorUtil.getColumnIndexOrThrow(_cursor, "diet");
            // An empty table yields an empty list here, never null.
            List<Profile> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Profile _item = new Profile();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setUseCustomAvatar(_cursor.getInt(_cursorIndexOfUseCustomAvatar) != 0);
                _item.setUseAvatar(_cursor.getInt(_cursorIndexOfUseAvatar) != 0);
                _item.setStartTimestampForWeightChange(_cursor.getLong(_cursorIndexOfStartTimestampForWeightChange));
                _item.setCreationTimestamp(_cursor.getLong(_cursorIndexOfCreationTimestamp));
                _item.setWeightGoalKg(_cursor.getDouble(_cursorIndexOfWeightGoalKg));
                _item.setWeightGoalLbs(_cursor.getDouble(_cursorIndexOfWeightGoalLbs));
                _item.setWeightGoalStones(_cursor.getDouble(_cursorIndexOfWeightGoalStones));
                _item.setWeightGoalTimestamp(_cursor.getLong(_cursorIndexOfWeightGoalTimestamp));
                _item.setWeightGoalPath(_cursor.getInt(_cursorIndexOfWeightGoalPath));
                _item.setHeightCm(_cursor.getDouble(_cursorIndexOfHeightCm));
                _item.setHeightInch(_cursor.getDouble(_cursorIndexOfHeightInch));
                _item.setGender(_cursor.getInt(_cursorIndexOfGender));
                _item.setAgeSet(_cursor.getInt(_cursorIndexOfAgeSet) != 0);
                _item.setYearOfBirth(_cursor.getInt(_cursorIndexOfYearOfBirth));
                _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
                _item.setToDelete(_cursor.getInt(_cursorIndexOfToDelete) != 0);
                _item.setPhotoUri(_cursor.isNull(_cursorIndexOfPhotoUri) ? null : _cursor.getString(_cursorIndexOfPhotoUri));
                _item.setAvatarOrdinal(_cursor.getInt(_cursorIndexOfAvatarOrdinal));
                _item.setActivityLevel(_cursor.getInt(_cursorIndexOfActivityLevel));
                _item.setBmrFormula(_cursor.getInt(_cursorIndexOfBmrFormula));
                _item.setDiet(_cursor.getInt(_cursorIndexOfDiet));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Looks up one profile by id and returns null when no row matches. moveToFirst reads only the
     * first row the cursor yields.
     */
    @Override
    public Profile getById(long id) {
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Profile WHERE id = ?", 1);
        // The id is bound as a parameter rather than joined into the SQL text. It is read back
        // with getInt, since Profile's id setter receives an int.
        _sql.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _sql, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfUseCustomAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useCustomAvatar");
            int _cursorIndexOfUseAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useAvatar");
            int _cursorIndexOfStartTimestampForWeightChange = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestampForWeightChange");
            int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
            int _cursorIndexOfWeightGoalKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalKg");
            int _cursorIndexOfWeightGoalLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalLbs");
            int _cursorIndexOfWeightGoalStones = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalStones");
            int _cursorIndexOfWeightGoalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalTimestamp");
            int _cursorIndexOfWeightGoalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalPath");
            int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
            int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfAgeSet = CursorUtil.getColumnIndexOrThrow(_cursor, "ageSet");
            int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOfBirth");
            int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            int _cursorIndexOfToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toDelete");
            int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
            int _cursorIndexOfAvatarOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarOrdinal");
            int _cursorIndexOfActivityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLevel");
            int _cursorIndexOfBmrFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "bmrFormula");
            int _cursorIndexOfDiet = CursorUtil.getColumnIndexOrThrow(_cursor, "diet");
            // Stays null unless moveToFirst finds a row, which is what the caller receives for an
            // unknown id.
            Profile _result = null;
            if (_cursor.moveToFirst()) {
                Profile _item = new Profile();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setUseCustomAvatar(_cursor.getInt(_cursorIndexOfUseCustomAvatar) != 0);
                _item.setUseAvatar(_cursor.getInt(_cursorIndexOfUseAvatar) != 0);
                _item.setStartTimestampForWeightChange(_cursor.getLong(_cursorIndexOfStartTimestampForWeightChange));
                _item.setCreationTimestamp(_cursor.getLong(_cursorIndexOfCreationTimestamp));
                _item.setWeightGoalKg(_cursor.getDouble(_cursorIndexOfWeightGoalKg));
                _item.setWeightGoalLbs(_cursor.getDouble(_cursorIndexOfWeightGoalLbs));
                _item.setWeightGoalStones(_cursor.getDouble(_cursorIndexOfWeightGoalStones));
                _item.setWeightGoalTimestamp(_cursor.getLong(_cursorIndexOfWeightGoalTimestamp));
                _item.setWeightGoalPath(_cursor.getInt(_cursorIndexOfWeightGoalPath));
                _item.setHeightCm(_cursor.getDouble(_cursorIndexOfHeightCm));
                _item.setHeightInch(_cursor.getDouble(_cursorIndexOfHeightInch));
                _item.setGender(_cursor.getInt(_cursorIndexOfGender));
                _item.setAgeSet(_cursor.getInt(_cursorIndexOfAgeSet) != 0);
                _item.setYearOfBirth(_cursor.getInt(_cursorIndexOfYearOfBirth));
                _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
                _item.setToDelete(_cursor.getInt(_cursorIndexOfToDelete) != 0);
                _item.setPhotoUri(_cursor.isNull(_cursorIndexOfPhotoUri) ? null : _cursor.getString(_cursorIndexOfPhotoUri));
                _item.setAvatarOrdinal(_cursor.getInt(_cursorIndexOfAvatarOrdinal));
                _item.setActivityLevel(_cursor.getInt(_cursorIndexOfActivityLevel));
                _item.setBmrFormula(_cursor.getInt(_cursorIndexOfBmrFormula));
                _item.setDiet(_cursor.getInt(_cursorIndexOfDiet));
                _result = _item;
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Empties the Profile table in one transaction. The shared statement is acquired before the
     * transaction and released after it ends.
     */
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows were removed, but that count is not passed
            // back to the caller.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction in the same finally block, so the shared statement is
            // returned even when the delete throws.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes the row with the given id in one transaction. An id that matches nothing deletes
     * nothing and raises no error. Example: deleteById(4) binds 4 as a long to the single
     * placeholder and removes row 4 if it exists.
     */
    @Override
    public void deleteById(int profileId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
        // The int is widened to long for binding. The value is bound before the transaction opens
        // and before the statement runs.
        _stmt.bindLong(1, (long) profileId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Returns LiveData for one profile that Room fills by running call on a background thread.
     * Room runs call again after writes to the Profile table, and delivers null while no row has
     * that id.
     */
    @Override
    public LiveData<Profile> get(int profileId) {
        // The query is built and bound once and reused on every run of call. That is why it is
        // released only in finalize and not after each run.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Profile WHERE id = ?", 1);
        _sql.bindLong(1, (long) profileId);
        // The table array names what the invalidation tracker watches. false means call runs
        // outside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"Profile"}, false, new Callable<Profile>() {
            @Override
            public Profile call() throws Exception {
                // Uses the outer class's database through ProfileDaoImpl.this, because call runs
                // on the anonymous Callable. Unlike the blocking reads, it makes no
                // assertNotSuspendingTransaction check.
                Cursor _cursor = DBUtil.query(ProfileDaoImpl.this.__db, _sql, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfUseCustomAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useCustomAvatar");
                    int _cursorIndexOfUseAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useAvatar");
                    int _cursorIndexOfStartTimestampForWeightChange = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestampForWeightChange");
                    int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
                    int _cursorIndexOfWeightGoalKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalKg");
                    int _cursorIndexOfWeightGoalLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalLbs");
                    int _cursorIndexOfWeightGoalStones = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalStones");
                    int _cursorIndexOfWeightGoalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalTimestamp");
                    int _cursorIndexOfWeightGoalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalPath");
                    int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
                    int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
                    int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    int _cursorIndexOfAgeSet = CursorUtil.getColumnIndexOrThrow(_cursor, "ageSet");
                    int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOfBirth");
                    int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    int _cursorIndexOfToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toDelete");
                    int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
                    int _cursorIndexOfAvatarOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarOrdinal");
                    int _cursorIndexOfActivityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLevel");
                    int _cursorIndexOfBmrFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "bmrFormula");
                    int _cursorIndexOfDiet = CursorUtil.getColumnIndexOrThrow(_cursor, "diet");
                    Profile _result = null;
                    // moveToFirst returns false on an empty cursor, so an unknown id leaves
                    // _result null and the observers receive null.
                    if (_cursor.moveToFirst()) {
                        Profile _item = new Profile();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _item.setUseCustomAvatar(_cursor.getInt(_cursorIndexOfUseCustomAvatar) != 0);
                        _item.setUseAvatar(_cursor.getInt(_cursorIndexOfUseAvatar) != 0);
                        _item.setStartTimestampForWeightChange(_cursor.getLong(_cursorIndexOfStartTimestampForWeightChange));
                        _item.setCreationTimestamp(_cursor.getLong(_cursorIndexOfCreationTimestamp));
                        _item.setWeightGoalKg(_cursor.getDouble(_cursorIndexOfWeightGoalKg));
                        _item.setWeightGoalLbs(_cursor.getDouble(_cursorIndexOfWeightGoalLbs));
                        _item.setWeightGoalStones(_cursor.getDouble(_cursorIndexOfWeightGoalStones));
                        _item.setWeightGoalTimestamp(_cursor.getLong(_cursorIndexOfWeightGoalTimestamp));
                        _item.setWeightGoalPath(_cursor.getInt(_cursorIndexOfWeightGoalPath));
                        _item.setHeightCm(_cursor.getDouble(_cursorIndexOfHeightCm));
                        _item.setHeightInch(_cursor.getDouble(_cursorIndexOfHeightInch));
                        _item.setGender(_cursor.getInt(_cursorIndexOfGender));
                        _item.setAgeSet(_cursor.getInt(_cursorIndexOfAgeSet) != 0);
                        _item.setYearOfBirth(_cursor.getInt(_cursorIndexOfYearOfBirth));
                        _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
                        _item.setToDelete(_cursor.getInt(_cursorIndexOfToDelete) != 0);
                        _item.setPhotoUri(_cursor.isNull(_cursorIndexOfPhotoUri) ? null : _cursor.getString(_cursorIndexOfPhotoUri));
                        _item.setAvatarOrdinal(_cursor.getInt(_cursorIndexOfAvatarOrdinal));
                        _item.setActivityLevel(_cursor.getInt(_cursorIndexOfActivityLevel));
                        _item.setBmrFormula(_cursor.getInt(_cursorIndexOfBmrFormula));
                        _item.setDiet(_cursor.getInt(_cursorIndexOfDiet));
                        _result = _item;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run. _sql stays alive for the next run that a
                    // table change triggers.
                    _cursor.close();
                }
            }

            // Releases the shared query only when the Callable is garbage collected, since the
            // LiveData may run call again at any time before then.
            @Override
            public void finalize() {
                _sql.release();
            }
        });
    }

    /**
     * Returns LiveData for every profile, highest id first because of ORDER BY id DESC. Example:
     * ids 1, 2 and 3 arrive as 3, 2, 1. An empty table gives an empty list rather than null.
     */
    @Override
    public LiveData<List<Profile>> getAll() {
        // No parameters are bound, so this query object can serve every run of call unchanged
        // until finalize releases it.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Profile ORDER BY id DESC", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"Profile"}, false, new Callable<List<Profile>>() {
            @Override
            public List<Profile> call() throws Exception {
                Cursor _cursor = DBUtil.query(ProfileDaoImpl.this.__db, _sql, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfUseCustomAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useCustomAvatar");
                    int _cursorIndexOfUseAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useAvatar");
                    int _cursorIndexOfStartTimestampForWeightChange = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestampForWeightChange");
                    int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
                    int _cursorIndexOfWeightGoalKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalKg");
                    int _cursorIndexOfWeightGoalLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalLbs");
                    int _cursorIndexOfWeightGoalStones = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalStones");
                    int _cursorIndexOfWeightGoalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalTimestamp");
                    int _cursorIndexOfWeightGoalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalPath");
                    int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
                    int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
                    int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    int _cursorIndexOfAgeSet = CursorUtil.getColumnIndexOrThrow(_cursor, "ageSet");
                    int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOfBirth");
                    int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    int _cursorIndexOfToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toDelete");
                    int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
                    int _cursorIndexOfAvatarOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarOrdinal");
                    int _cursorIndexOfActivityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLevel");
                    int _cursorIndexOfBmrFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "bmrFormula");
                    int _cursorIndexOfDiet = CursorUtil.getColumnIndexOrThrow(_cursor, "diet");
                    // A new list is built on each run, so a list already delivered to observers is
                    // not changed by a later run.
                    List<Profile> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Profile _item = new Profile();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                        _item.setUseCustomAvatar(_cursor.getInt(_cursorIndexOfUseCustomAvatar) != 0);
                        _item.setUseAvatar(_cursor.getInt(_cursorIndexOfUseAvatar) != 0);
                        _item.setStartTimestampForWeightChange(_cursor.getLong(_cursorIndexOfStartTimestampForWeightChange));
                        _item.setCreationTimestamp(_cursor.getLong(_cursorIndexOfCreationTimestamp));
                        _item.setWeightGoalKg(_cursor.getDouble(_cursorIndexOfWeightGoalKg));
                        _item.setWeightGoalLbs(_cursor.getDouble(_cursorIndexOfWeightGoalLbs));
                        _item.setWeightGoalStones(_cursor.getDouble(_cursorIndexOfWeightGoalStones));
                        _item.setWeightGoalTimestamp(_cursor.getLong(_cursorIndexOfWeightGoalTimestamp));
                        _item.setWeightGoalPath(_cursor.getInt(_cursorIndexOfWeightGoalPath));
                        _item.setHeightCm(_cursor.getDouble(_cursorIndexOfHeightCm));
                        _item.setHeightInch(_cursor.getDouble(_cursorIndexOfHeightInch));
                        _item.setGender(_cursor.getInt(_cursorIndexOfGender));
                        _item.setAgeSet(_cursor.getInt(_cursorIndexOfAgeSet) != 0);
                        _item.setYearOfBirth(_cursor.getInt(_cursorIndexOfYearOfBirth));
                        _item.setVersion(_cursor.getInt(_cursorIndexOfVersion));
                        _item.setToDelete(_cursor.getInt(_cursorIndexOfToDelete) != 0);
                        _item.setPhotoUri(_cursor.isNull(_cursorIndexOfPhotoUri) ? null : _cursor.getString(_cursorIndexOfPhotoUri));
                        _item.setAvatarOrdinal(_cursor.getInt(_cursorIndexOfAvatarOrdinal));
                        _item.setActivityLevel(_cursor.getInt(_cursorIndexOfActivityLevel));
                        _item.setBmrFormula(_cursor.getInt(_cursorIndexOfBmrFormula));
                        _item.setDiet(_cursor.getInt(_cursorIndexOfDiet));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _sql.release();
            }
        });
    }

    /**
     * Builds the IN list at run time with one placeholder per array element, then reads the
     * matching rows into a list. Rows come back in no set order, and an id with no row is skipped.
     * A repeated id still yields its row once, since IN tests membership.
     */
    @Override
    public List<Profile> getByIds(long[] idArray) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM Profile WHERE id IN (");
        int _inputSize = idArray.length;
        // Appends as many question marks as idArray has elements, separated by commas. Example:
        // two ids give "?,?", so the text becomes SELECT * FROM Profile WHERE id IN (?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The declared parameter count must equal the number of placeholders appended above, or
        // binding the last ids would go past the end.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + _inputSize);
        // SQLite parameter indexes start at 1, so {3, 7} binds 3 at index 1 and 7 at index 2.
        int _argIndex = 1;
        for (long _item : idArray) {
            _sql.bindLong(_argIndex, _item);
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _sql, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfUseCustomAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useCustomAvatar");
            int _cursorIndexOfUseAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useAvatar");
            int _cursorIndexOfStartTimestampForWeightChange = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestampForWeightChange");
            int _cursorIndexOfCreationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimestamp");
            int _cursorIndexOfWeightGoalKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalKg");
            int _cursorIndexOfWeightGoalLbs = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalLbs");
            int _cursorIndexOfWeightGoalStones = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalStones");
            int _cursorIndexOfWeightGoalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalTimestamp");
            int _cursorIndexOfWeightGoalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "weightGoalPath");
            int _cursorIndexOfHeightCm = CursorUtil.getColumnIndexOrThrow(_cursor, "heightCm");
            int _cursorIndexOfHeightInch = CursorUtil.getColumnIndexOrThrow(_cursor, "heightInch");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfAgeSet = CursorUtil.getColumnIndexOrThrow(_cursor, "ageSet");
            int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOfBirth");
            int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            int _cursorIndexOfToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toDelete");
            int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUri");
            int _cursorIndexOfAvatarOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarOrdinal");
            int _cursorIndexOfActivityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLevel");
            int _cursorIndexOfBmrFormula = CursorUtil.getColumnIndexOrThrow(_cursor, "bmrFormula");
            int _cursorIndexOfDiet = CursorUtil.getColumnIndexOrThrow(_cursor, "diet");
            // Sized from the number of rows returned, which can be smaller than idArray when some
            // ids have no row.
            List<Profile> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Profile _item2 = new Profile();
                _item2.setId(_cursor.getInt(_cursorIndexOfId));
                _item2.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item2.setUseCustomAvatar(_cursor.getInt(_cursorIndexOfUseCustomAvatar) != 0);
                _item2.setUseAvatar(_cursor.getInt(_cursorIndexOfUseAvatar) != 0);
                _item2.setStartTimestampForWeightChange(_cursor.getLong(_cursorIndexOfStartTimestampForWeightChange));
                _item2.setCreationTimestamp(_cursor.getLong(_cursorIndexOfCreationTimestamp));
                _item2.setWeightGoalKg(_cursor.getDouble(_cursorIndexOfWeightGoalKg));
                _item2.setWeightGoalLbs(_cursor.getDouble(_cursorIndexOfWeightGoalLbs));
                _item2.setWeightGoalStones(_cursor.getDouble(_cursorIndexOfWeightGoalStones));
                _item2.setWeightGoalTimestamp(_cursor.getLong(_cursorIndexOfWeightGoalTimestamp));
                _item2.setWeightGoalPath(_cursor.getInt(_cursorIndexOfWeightGoalPath));
                _item2.setHeightCm(_cursor.getDouble(_cursorIndexOfHeightCm));
                _item2.setHeightInch(_cursor.getDouble(_cursorIndexOfHeightInch));
                _item2.setGender(_cursor.getInt(_cursorIndexOfGender));
                _item2.setAgeSet(_cursor.getInt(_cursorIndexOfAgeSet) != 0);
                _item2.setYearOfBirth(_cursor.getInt(_cursorIndexOfYearOfBirth));
                _item2.setVersion(_cursor.getInt(_cursorIndexOfVersion));
                _item2.setToDelete(_cursor.getInt(_cursorIndexOfToDelete) != 0);
                _item2.setPhotoUri(_cursor.isNull(_cursorIndexOfPhotoUri) ? null : _cursor.getString(_cursorIndexOfPhotoUri));
                _item2.setAvatarOrdinal(_cursor.getInt(_cursorIndexOfAvatarOrdinal));
                _item2.setActivityLevel(_cursor.getInt(_cursorIndexOfActivityLevel));
                _item2.setBmrFormula(_cursor.getInt(_cursorIndexOfBmrFormula));
                _item2.setDiet(_cursor.getInt(_cursorIndexOfDiet));
                _result.add(_item2);
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Inserts each profile in array order inside one transaction and returns their row ids at
     * matching positions. If any insert throws, none of them are kept. Example: two profiles with
     * id 0 get two fresh ids, returned as a two-element array. An empty call inserts nothing and
     * returns an empty array.
     */
    @Override
    public long[] insertAll(Profile... entities) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            EntityInsertionAdapter<Profile> _adapter = this.__insertionAdapterOfProfile;
            // The adapter's statement is acquired for the whole batch and released in the inner
            // finally, before the transaction ends, even if an insert throws.
            SupportSQLiteStatement _stmt = _adapter.acquire();
            long[] _result;
            try {
                _result = new long[entities.length];
                int _index = 0;
                for (Profile _item : entities) {
                    // Position _index in the result matches position _index in entities, so
                    // callers can pair each id with the profile they passed in.
                    _result[_index] = _adapter.insertAndReturnId(_item);
                    _index++;
                }
            } finally {
                _adapter.release(_stmt);
            }
            // Reached only if every insert succeeded. Any exception jumps to the outer finally
            // without it, and endTransaction discards the whole batch.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }
}
