package app.datasource.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import b.s.d0.a_2;
import b.y.g_2;
import b.y.m_2;
import b.y.o;
import b.y.r;
import b.y.u.b_2;
import b.y.u.c_2;

import com.valvino.bodydiary.datasource.model.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProfileDaoImpl implements ProfileDao {
    public final m_2 __db;
    public final b.y.f_2<Profile> __updateAdapterOfProfile;
    public final g_2<Profile> __insertionAdapterOfProfile;
    public final r __preparedStmtOfDeleteAll;
    public final r __preparedStmtOfDeleteById;

    public ProfileDaoImpl(m_2 database) {
        this.__db = database;
        this.__insertionAdapterOfProfile = new g_2<Profile>(database) {
            @Override
            public void e(b.a0.a.f_2 statement, Profile entity) {
                // Bind indices 1 to 23 follow the column list in the INSERT text exactly. Adding,
                // removing or reordering a column means changing both places, or values land in
                // the wrong columns.
                statement.c0(1, (long) entity.getId());
                // name and photoUri are the only values that can be null here. They are bound as
                // SQL NULL so the text bind never receives null.
                if (entity.getName() == null) {
                    statement.l0(2);
                } else {
                    statement.V(2, entity.getName());
                }
                // Booleans are stored as 1 or 0. The readers below treat any nonzero value as
                // true.
                statement.c0(3, entity.isUseCustomAvatar() ? 1L : 0L);
                statement.c0(4, entity.isUseAvatar() ? 1L : 0L);
                statement.c0(5, entity.getStartTimestampForWeightChange());
                statement.c0(6, entity.getCreationTimestamp());
                statement.F0(7, entity.getWeightGoalKg());
                statement.F0(8, entity.getWeightGoalLbs());
                statement.F0(9, entity.getWeightGoalStones());
                statement.c0(10, entity.getWeightGoalTimestamp());
                statement.c0(11, entity.getWeightGoalPath());
                statement.F0(12, entity.getHeightCm());
                statement.F0(13, entity.getHeightInch());
                statement.c0(14, (long) entity.getGender());
                statement.c0(15, entity.isAgeSet() ? 1L : 0L);
                statement.c0(16, (long) entity.getYearOfBirth());
                statement.c0(17, entity.getVersion());
                statement.c0(18, entity.isToDelete() ? 1L : 0L);
                if (entity.getPhotoUri() == null) {
                    statement.l0(19);
                } else {
                    statement.V(19, entity.getPhotoUri());
                }
                statement.c0(20, (long) entity.getAvatarOrdinal());
                statement.c0(21, (long) entity.getActivityLevel());
                statement.c0(22, (long) entity.getBmrFormula());
                statement.c0(23, (long) entity.getDiet());
            }

            @Override
            public String c() {
                // nullif(?, 0) turns an id of 0 into NULL, so a Profile whose id is still 0 gets a
                // new id from SQLite, and any other id is written as given. Because of OR REPLACE,
                // a nonzero id that already exists replaces that whole row instead of failing.
                // With id 0 the value bound is NULL; with id 7 it is 7, and row 7 is overwritten.
                return "INSERT OR REPLACE INTO `Profile` (`id`,`name`,`useCustomAvatar`,`useAvatar`,`startTimestampForWeightChange`,`creationTimestamp`,`weightGoalKg`,`weightGoalLbs`,`weightGoalStones`,`weightGoalTimestamp`,`weightGoalPath`,`heightCm`,`heightInch`,`gender`,`ageSet`,`yearOfBirth`,`version`,`toDelete`,`photoUri`,`avatarOrdinal`,`activityLevel`,`bmrFormula`,`diet`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // instance is not kept
        new AtomicBoolean(false);
        this.__updateAdapterOfProfile = new b.y.f_2<Profile>(database) {
            @Override
            public void e(b.a0.a.f_2 statement, Profile entity) {
                // The update binds the same 23 values in the same order as the insert, so the two
                // must be kept in step whenever the Profile columns change.
                statement.c0(1, (long) entity.getId());
                if (entity.getName() == null) {
                    statement.l0(2);
                } else {
                    statement.V(2, entity.getName());
                }
                // Bind order must match the SET list in the UPDATE text below, with the extra
                // WHERE parameter last at 24.
                statement.c0(3, entity.isUseCustomAvatar() ? 1L : 0L);
                statement.c0(4, entity.isUseAvatar() ? 1L : 0L);
                statement.c0(5, entity.getStartTimestampForWeightChange());
                statement.c0(6, entity.getCreationTimestamp());
                statement.F0(7, entity.getWeightGoalKg());
                statement.F0(8, entity.getWeightGoalLbs());
                statement.F0(9, entity.getWeightGoalStones());
                statement.c0(10, entity.getWeightGoalTimestamp());
                statement.c0(11, entity.getWeightGoalPath());
                statement.F0(12, entity.getHeightCm());
                statement.F0(13, entity.getHeightInch());
                statement.c0(14, (long) entity.getGender());
                statement.c0(15, entity.isAgeSet() ? 1L : 0L);
                statement.c0(16, (long) entity.getYearOfBirth());
                statement.c0(17, entity.getVersion());
                statement.c0(18, entity.isToDelete() ? 1L : 0L);
                if (entity.getPhotoUri() == null) {
                    statement.l0(19);
                } else {
                    statement.V(19, entity.getPhotoUri());
                }
                statement.c0(20, (long) entity.getAvatarOrdinal());
                statement.c0(21, (long) entity.getActivityLevel());
                statement.c0(22, (long) entity.getBmrFormula());
                statement.c0(23, (long) entity.getDiet());
                // Index 24 is the WHERE id and reuses the entity's own id, the same value bound at
                // index 1. An update therefore rewrites the row in place and never moves it to
                // another id. If no row has that id, nothing is changed.
                statement.c0(24, (long) entity.getId());
            }

            @Override
            public String c() {
                // OR ABORT makes a constraint violation stop this statement and undo its changes,
                // rather than replacing or ignoring rows as the insert does.
                return "UPDATE OR ABORT `Profile` SET `id` = ?,`name` = ?,`useCustomAvatar` = ?,`useAvatar` = ?,`startTimestampForWeightChange` = ?,`creationTimestamp` = ?,`weightGoalKg` = ?,`weightGoalLbs` = ?,`weightGoalStones` = ?,`weightGoalTimestamp` = ?,`weightGoalPath` = ?,`heightCm` = ?,`heightInch` = ?,`gender` = ?,`ageSet` = ?,`yearOfBirth` = ?,`version` = ?,`toDelete` = ?,`photoUri` = ?,`avatarOrdinal` = ?,`activityLevel` = ?,`bmrFormula` = ?,`diet` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new r(database) {
            @Override
            public String c() {
                return "DELETE FROM Profile";
            }
        };
        this.__preparedStmtOfDeleteById = new r(database) {
            @Override
            public String c() {
                return "DELETE FROM Profile WHERE id = ?";
            }
        };
    }

    @Override
    public long insertAndGetId(Profile profile) {
        this.__db.b();
        this.__db.c();
        try {
            long _result = this.__insertionAdapterOfProfile.g(profile);
            // Reached only if the insert did not throw. The finally call below runs either way.
            this.__db.n();
            return _result;
        } finally {
            this.__db.f();
        }
    }

    /**
     * Returns only rows whose toDelete column equals exactly 1. A row stored with another nonzero
     * value would read as toDelete true elsewhere but is not matched here.
     */
    @Override
    public List<Profile> loadAllCached() {
        // No parameters are bound, so the argument count is 0.
        o _sql = o.e("SELECT * FROM Profile WHERE toDelete = 1", 0);
        this.__db.b();
        Cursor _cursor = b_2.b(this.__db, _sql, false, null);
        try {
            // Column positions are looked up by name once per query, so the code does not depend
            // on the column order that SELECT * returns.
            int _cursorIndexOfId = a_2.f(_cursor, "id");
            int _cursorIndexOfName = a_2.f(_cursor, "name");
            int _cursorIndexOfUseCustomAvatar = a_2.f(_cursor, "useCustomAvatar");
            int _cursorIndexOfUseAvatar = a_2.f(_cursor, "useAvatar");
            int _cursorIndexOfStartTimestampForWeightChange = a_2.f(_cursor, "startTimestampForWeightChange");
            int _cursorIndexOfCreationTimestamp = a_2.f(_cursor, "creationTimestamp");
            int _cursorIndexOfWeightGoalKg = a_2.f(_cursor, "weightGoalKg");
            int _cursorIndexOfWeightGoalLbs = a_2.f(_cursor, "weightGoalLbs");
            int _cursorIndexOfWeightGoalStones = a_2.f(_cursor, "weightGoalStones");
            int _cursorIndexOfWeightGoalTimestamp = a_2.f(_cursor, "weightGoalTimestamp");
            int _cursorIndexOfWeightGoalPath = a_2.f(_cursor, "weightGoalPath");
            int _cursorIndexOfHeightCm = a_2.f(_cursor, "heightCm");
            int _cursorIndexOfHeightInch = a_2.f(_cursor, "heightInch");
            int _cursorIndexOfGender = a_2.f(_cursor, "gender");
            int _cursorIndexOfAgeSet = a_2.f(_cursor, "ageSet");
            int _cursorIndexOfYearOfBirth = a_2.f(_cursor, "yearOfBirth");
            int _cursorIndexOfVersion = a_2.f(_cursor, "version");
            int _cursorIndexOfToDelete = a_2.f(_cursor, "toDelete");
            int _cursorIndexOfPhotoUri = a_2.f(_cursor, "photoUri");
            int _cursorIndexOfAvatarOrdinal = a_2.f(_cursor, "avatarOrdinal");
            int _cursorIndexOfActivityLevel = a_2.f(_cursor, "activityLevel");
            int _cursorIndexOfBmrFormula = a_2.f(_cursor, "bmrFormula");
            int _cursorIndexOfDiet = a_2.f(_cursor, "diet");
            // The row count sets the list's starting capacity. An empty table gives an empty list,
            // never null.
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
                // version is bound as a long on write but read back with getInt here.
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
            // The cursor is closed and the query released even when reading a row throws.
            _cursor.close();
            _sql.f();
        }
    }

    @Override
    public void update(Profile profile) {
        this.__db.b();
        this.__db.c();
        try {
            // Nothing in this method checks whether a row was actually changed, so updating a
            // missing id passes silently.
            this.__updateAdapterOfProfile.f(profile);
            this.__db.n();
        } finally {
            this.__db.f();
        }
    }

    @Override
    public List<Profile> loadAll() {
        o _sql = o.e("SELECT * FROM Profile", 0);
        this.__db.b();
        Cursor _cursor = b_2.b(this.__db, _sql, false, null);
        try {
            int _cursorIndexOfId = a_2.f(_cursor, "id");
            int _cursorIndexOfName = a_2.f(_cursor, "name");
            int _cursorIndexOfUseCustomAvatar = a_2.f(_cursor, "useCustomAvatar");
            int _cursorIndexOfUseAvatar = a_2.f(_cursor, "useAvatar");
            int _cursorIndexOfStartTimestampForWeightChange = a_2.f(_cursor, "startTimestampForWeightChange");
            int _cursorIndexOfCreationTimestamp = a_2.f(_cursor, "creationTimestamp");
            int _cursorIndexOfWeightGoalKg = a_2.f(_cursor, "weightGoalKg");
            int _cursorIndexOfWeightGoalLbs = a_2.f(_cursor, "weightGoalLbs");
            int _cursorIndexOfWeightGoalStones = a_2.f(_cursor, "weightGoalStones");
            int _cursorIndexOfWeightGoalTimestamp = a_2.f(_cursor, "weightGoalTimestamp");
            int _cursorIndexOfWeightGoalPath = a_2.f(_cursor, "weightGoalPath");
            int _cursorIndexOfHeightCm = a_2.f(_cursor, "heightCm");
            int _cursorIndexOfHeightInch = a_2.f(_cursor, "heightInch");
            int _cursorIndexOfGender = a_2.f(_cursor, "gender");
            int _cursorIndexOfAgeSet = a_2.f(_cursor, "ageSet");
            int _cursorIndexOfYearOfBirth = a_2.f(_cursor, "yearOfBirth");
            int _cursorIndexOfVersion = a_2.f(_cursor, "version");
            int _cursorIndexOfToDelete = a_2.f(_cursor, "toDelete");
            int _cursorIndexOfPhotoUri = a_2.f(_cursor, "photoUri");
            int _cursorIndexOfAvatarOrdinal = a_2.f(_cursor, "avatarOrdinal");
            int _cursorIndexOfActivityLevel = a_2.f(_cursor, "activityLevel");
            int _cursorIndexOfBmrFormula = a_2.f(_cursor, "bmrFormula");
            int _cursorIndexOfDiet = a_2.f(_cursor, "diet");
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
            _sql.f();
        }
    }

    /**
     * Returns null when no row has this id. Only the first row is read.
     */
    @Override
    public Profile getById(long id) {
        o _sql = o.e("SELECT * FROM Profile WHERE id = ?", 1);
        // The long id is bound as is. Ids above the int range still match in SQL, even though the
        // readers below read id with getInt.
        _sql.c0(1, id);
        this.__db.b();
        Cursor _cursor = b_2.b(this.__db, _sql, false, null);
        try {
            int _cursorIndexOfId = a_2.f(_cursor, "id");
            int _cursorIndexOfName = a_2.f(_cursor, "name");
            int _cursorIndexOfUseCustomAvatar = a_2.f(_cursor, "useCustomAvatar");
            int _cursorIndexOfUseAvatar = a_2.f(_cursor, "useAvatar");
            int _cursorIndexOfStartTimestampForWeightChange = a_2.f(_cursor, "startTimestampForWeightChange");
            int _cursorIndexOfCreationTimestamp = a_2.f(_cursor, "creationTimestamp");
            int _cursorIndexOfWeightGoalKg = a_2.f(_cursor, "weightGoalKg");
            int _cursorIndexOfWeightGoalLbs = a_2.f(_cursor, "weightGoalLbs");
            int _cursorIndexOfWeightGoalStones = a_2.f(_cursor, "weightGoalStones");
            int _cursorIndexOfWeightGoalTimestamp = a_2.f(_cursor, "weightGoalTimestamp");
            int _cursorIndexOfWeightGoalPath = a_2.f(_cursor, "weightGoalPath");
            int _cursorIndexOfHeightCm = a_2.f(_cursor, "heightCm");
            int _cursorIndexOfHeightInch = a_2.f(_cursor, "heightInch");
            int _cursorIndexOfGender = a_2.f(_cursor, "gender");
            int _cursorIndexOfAgeSet = a_2.f(_cursor, "ageSet");
            int _cursorIndexOfYearOfBirth = a_2.f(_cursor, "yearOfBirth");
            int _cursorIndexOfVersion = a_2.f(_cursor, "version");
            int _cursorIndexOfToDelete = a_2.f(_cursor, "toDelete");
            int _cursorIndexOfPhotoUri = a_2.f(_cursor, "photoUri");
            int _cursorIndexOfAvatarOrdinal = a_2.f(_cursor, "avatarOrdinal");
            int _cursorIndexOfActivityLevel = a_2.f(_cursor, "activityLevel");
            int _cursorIndexOfBmrFormula = a_2.f(_cursor, "bmrFormula");
            int _cursorIndexOfDiet = a_2.f(_cursor, "diet");
            Profile _result = null;
            // moveToFirst returning false means no match, and the method then returns null rather
            // than throwing.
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
            _sql.f();
        }
    }

    /**
     * Removes every row, including rows with toDelete set.
     */
    @Override
    public void deleteAll() {
        this.__db.b();
        // The prepared statement is taken before the try and handed back in finally, so it is
        // returned even when the delete throws.
        b.a0.a.f_2 _stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.c();
        try {
            _stmt.v();
            this.__db.n();
        } finally {
            this.__db.f();
            this.__preparedStmtOfDeleteAll.d(_stmt);
        }
    }

    @Override
    public void deleteById(int profileId) {
        this.__db.b();
        b.a0.a.f_2 _stmt = this.__preparedStmtOfDeleteById.a();
        // The int id is widened to long for binding. Deleting an id that does not exist changes
        // nothing and does not throw.
        _stmt.c0(1, (long) profileId);
        this.__db.c();
        try {
            _stmt.v();
            this.__db.n();
        } finally {
            this.__db.f();
            this.__preparedStmtOfDeleteById.d(_stmt);
        }
    }

    /**
     * The id is bound once, when the query is built. Later runs always look up this same id and
     * give null while no such row exists.
     */
    @Override
    public LiveData<Profile> get(int profileId) {
        final o _sql = o.e("SELECT * FROM Profile WHERE id = ?", 1);
        _sql.c0(1, (long) profileId);
        // The table name list names only Profile, so only changes to that table are tied to this
        // result.
        return this.__db.e.b(new String[]{"Profile"}, false, new Callable<Profile>() {
            @Override
            public Profile call() throws Exception {
                // Each run opens a fresh cursor and closes it in finally. The bound query stays
                // open for the next run.
                Cursor _cursor = b_2.b(ProfileDaoImpl.this.__db, _sql, false, null);
                try {
                    int _cursorIndexOfId = a_2.f(_cursor, "id");
                    int _cursorIndexOfName = a_2.f(_cursor, "name");
                    int _cursorIndexOfUseCustomAvatar = a_2.f(_cursor, "useCustomAvatar");
                    int _cursorIndexOfUseAvatar = a_2.f(_cursor, "useAvatar");
                    int _cursorIndexOfStartTimestampForWeightChange = a_2.f(_cursor, "startTimestampForWeightChange");
                    int _cursorIndexOfCreationTimestamp = a_2.f(_cursor, "creationTimestamp");
                    int _cursorIndexOfWeightGoalKg = a_2.f(_cursor, "weightGoalKg");
                    int _cursorIndexOfWeightGoalLbs = a_2.f(_cursor, "weightGoalLbs");
                    int _cursorIndexOfWeightGoalStones = a_2.f(_cursor, "weightGoalStones");
                    int _cursorIndexOfWeightGoalTimestamp = a_2.f(_cursor, "weightGoalTimestamp");
                    int _cursorIndexOfWeightGoalPath = a_2.f(_cursor, "weightGoalPath");
                    int _cursorIndexOfHeightCm = a_2.f(_cursor, "heightCm");
                    int _cursorIndexOfHeightInch = a_2.f(_cursor, "heightInch");
                    int _cursorIndexOfGender = a_2.f(_cursor, "gender");
                    int _cursorIndexOfAgeSet = a_2.f(_cursor, "ageSet");
                    int _cursorIndexOfYearOfBirth = a_2.f(_cursor, "yearOfBirth");
                    int _cursorIndexOfVersion = a_2.f(_cursor, "version");
                    int _cursorIndexOfToDelete = a_2.f(_cursor, "toDelete");
                    int _cursorIndexOfPhotoUri = a_2.f(_cursor, "photoUri");
                    int _cursorIndexOfAvatarOrdinal = a_2.f(_cursor, "avatarOrdinal");
                    int _cursorIndexOfActivityLevel = a_2.f(_cursor, "activityLevel");
                    int _cursorIndexOfBmrFormula = a_2.f(_cursor, "bmrFormula");
                    int _cursorIndexOfDiet = a_2.f(_cursor, "diet");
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
                }
            }

            @Override
            public void finalize() {
                // The query object is shared by every run of call(), because the result may be
                // computed again later. So it is released only here, when the callable itself is
                // finalized, and not after each run.
                _sql.f();
            }
        });
    }

    @Override
    public LiveData<List<Profile>> getAll() {
        // Rows come back with the highest id first.
        final o _sql = o.e("SELECT * FROM Profile ORDER BY id DESC", 0);
        return this.__db.e.b(new String[]{"Profile"}, false, new Callable<List<Profile>>() {
            @Override
            public List<Profile> call() throws Exception {
                Cursor _cursor = b_2.b(ProfileDaoImpl.this.__db, _sql, false, null);
                try {
                    int _cursorIndexOfId = a_2.f(_cursor, "id");
                    int _cursorIndexOfName = a_2.f(_cursor, "name");
                    int _cursorIndexOfUseCustomAvatar = a_2.f(_cursor, "useCustomAvatar");
                    int _cursorIndexOfUseAvatar = a_2.f(_cursor, "useAvatar");
                    int _cursorIndexOfStartTimestampForWeightChange = a_2.f(_cursor, "startTimestampForWeightChange");
                    int _cursorIndexOfCreationTimestamp = a_2.f(_cursor, "creationTimestamp");
                    int _cursorIndexOfWeightGoalKg = a_2.f(_cursor, "weightGoalKg");
                    int _cursorIndexOfWeightGoalLbs = a_2.f(_cursor, "weightGoalLbs");
                    int _cursorIndexOfWeightGoalStones = a_2.f(_cursor, "weightGoalStones");
                    int _cursorIndexOfWeightGoalTimestamp = a_2.f(_cursor, "weightGoalTimestamp");
                    int _cursorIndexOfWeightGoalPath = a_2.f(_cursor, "weightGoalPath");
                    int _cursorIndexOfHeightCm = a_2.f(_cursor, "heightCm");
                    int _cursorIndexOfHeightInch = a_2.f(_cursor, "heightInch");
                    int _cursorIndexOfGender = a_2.f(_cursor, "gender");
                    int _cursorIndexOfAgeSet = a_2.f(_cursor, "ageSet");
                    int _cursorIndexOfYearOfBirth = a_2.f(_cursor, "yearOfBirth");
                    int _cursorIndexOfVersion = a_2.f(_cursor, "version");
                    int _cursorIndexOfToDelete = a_2.f(_cursor, "toDelete");
                    int _cursorIndexOfPhotoUri = a_2.f(_cursor, "photoUri");
                    int _cursorIndexOfAvatarOrdinal = a_2.f(_cursor, "avatarOrdinal");
                    int _cursorIndexOfActivityLevel = a_2.f(_cursor, "activityLevel");
                    int _cursorIndexOfBmrFormula = a_2.f(_cursor, "bmrFormula");
                    int _cursorIndexOfDiet = a_2.f(_cursor, "diet");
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
                // Same reason as in get(): the query is reused across runs, so it is released only
                // on finalize.
                _sql.f();
            }
        });
    }

    /**
     * An IN list holds one placeholder per array element. Rows come back in whatever order the
     * database returns them, not in array order. An id that matches no row is simply missing from
     * the result, and a repeated id still yields its row only once. A null array throws at the
     * length read.
     */
    @Override
    public List<Profile> getByIds(long[] idArray) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM Profile WHERE id IN (");
        int _inputSize = idArray.length;
        c_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count must equal the number of placeholders, here the array length. With 3
        // ids there are 3 arguments, bound at indices 1, 2 and 3.
        o _sql = o.e(_stringBuilder.toString(), 0 + _inputSize);
        // SQL parameter indices start at 1, not 0.
        int _argIndex = 1;
        for (long _item : idArray) {
            _sql.c0(_argIndex, _item);
            _argIndex++;
        }
        this.__db.b();
        Cursor _cursor = b_2.b(this.__db, _sql, false, null);
        try {
            int _cursorIndexOfId = a_2.f(_cursor, "id");
            int _cursorIndexOfName = a_2.f(_cursor, "name");
            int _cursorIndexOfUseCustomAvatar = a_2.f(_cursor, "useCustomAvatar");
            int _cursorIndexOfUseAvatar = a_2.f(_cursor, "useAvatar");
            int _cursorIndexOfStartTimestampForWeightChange = a_2.f(_cursor, "startTimestampForWeightChange");
            int _cursorIndexOfCreationTimestamp = a_2.f(_cursor, "creationTimestamp");
            int _cursorIndexOfWeightGoalKg = a_2.f(_cursor, "weightGoalKg");
            int _cursorIndexOfWeightGoalLbs = a_2.f(_cursor, "weightGoalLbs");
            int _cursorIndexOfWeightGoalStones = a_2.f(_cursor, "weightGoalStones");
            int _cursorIndexOfWeightGoalTimestamp = a_2.f(_cursor, "weightGoalTimestamp");
            int _cursorIndexOfWeightGoalPath = a_2.f(_cursor, "weightGoalPath");
            int _cursorIndexOfHeightCm = a_2.f(_cursor, "heightCm");
            int _cursorIndexOfHeightInch = a_2.f(_cursor, "heightInch");
            int _cursorIndexOfGender = a_2.f(_cursor, "gender");
            int _cursorIndexOfAgeSet = a_2.f(_cursor, "ageSet");
            int _cursorIndexOfYearOfBirth = a_2.f(_cursor, "yearOfBirth");
            int _cursorIndexOfVersion = a_2.f(_cursor, "version");
            int _cursorIndexOfToDelete = a_2.f(_cursor, "toDelete");
            int _cursorIndexOfPhotoUri = a_2.f(_cursor, "photoUri");
            int _cursorIndexOfAvatarOrdinal = a_2.f(_cursor, "avatarOrdinal");
            int _cursorIndexOfActivityLevel = a_2.f(_cursor, "activityLevel");
            int _cursorIndexOfBmrFormula = a_2.f(_cursor, "bmrFormula");
            int _cursorIndexOfDiet = a_2.f(_cursor, "diet");
            List<Profile> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The loop variable is named _item2 because _item is already used for the ids in
                // the bind loop above.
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
            // The cursor is closed before the query is released, in the same order as in the other
            // readers.
            _sql.f();
        }
    }

    /**
     * All entities are written with one reused statement, in argument order. _result[i] is the
     * value obtained for entities[i]. With no entities, the result is an empty array.
     */
    @Override
    public long[] insertAll(Profile... entities) {
        this.__db.b();
        this.__db.c();
        try {
            g_2<Profile> _adapter = this.__insertionAdapterOfProfile;
            b.a0.a.f_2 _stmt = _adapter.a();
            long[] _result;
            try {
                _result = new long[entities.length];
                int _index = 0;
                for (Profile _item : entities) {
                    // Binding replaces every value from the previous entity, since all 23 indices
                    // are set on each call.
                    _adapter.e(_stmt, _item);
                    _result[_index] = _stmt.h1();
                    _index++;
                }
            } finally {
                // The statement is handed back in this inner finally, so it is returned even when
                // one insert throws partway through the loop.
                _adapter.d(_stmt);
            }
            // This call is reached only when every entity has been written. If one throws, it is
            // skipped and the outer finally still runs.
            this.__db.n();
            return _result;
        } finally {
            this.__db.f();
        }
    }
}
