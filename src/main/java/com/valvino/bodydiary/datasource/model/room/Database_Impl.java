/*
 * Implements the Room database for seven tables: Measurement, Profile, AppSettingsEntity,
 * PendingTask, Message, SpecialOffer and AvgCache. It creates them on a fresh file, drops them for
 * a destructive rebuild, and checks on open that each existing table has exactly the expected
 * columns. It also hands out seven DAOs, each built lazily. The helper returned by
 * createOpenHelper wraps a RoomOpenHelper whose delegate receives the file's create, open, migrate
 * and validate events. The table names are repeated in the DDL, the drop list, the invalidation
 * tracker, the validation maps and clearAllTables, and every copy must agree. The only state built
 * here is the seven cached DAO fields; each is created on first request under a lock on the
 * database object and reused after that.
 */
package com.valvino.bodydiary.datasource.model.room;

import android.content.Context;

import app.datasource.dao.AppSettingsDao;
import app.datasource.dao.AppSettingsDaoImpl;
import app.datasource.dao.AvgCacheDao;
import app.datasource.dao.AvgCacheDaoImpl;
import app.datasource.dao.MeasurementDao;
import app.datasource.dao.MeasurementDaoImpl;
import app.datasource.dao.PendingTaskDao;
import app.datasource.dao.PendingTaskDaoImpl;
import app.datasource.dao.ProfileDao;
import app.datasource.dao.ProfileDaoImpl;
import app.datasource.dao.SpecialOfferDao;
import app.datasource.dao.SpecialOfferDaoImpl;
import app.inbox.dao.MessageDao;
import app.inbox.dao.MessageDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Overrides the abstract hooks of Database and uses inherited members (mCallbacks, mDatabase, the
 * transaction helpers and the tracker setup) that belong to that base class.
 */
public final class Database_Impl extends Database {
    /**
     * Cached DAO instance, null until its accessor first runs. It is volatile so that the unlocked
     * null check in the accessor sees a fully constructed object when another thread stored it.
     */
    public volatile MeasurementDao measurementDao;
    public volatile PendingTaskDao pendingTaskDao;
    public volatile ProfileDao profileDao;
    public volatile AppSettingsDao appSettingsDao;
    public volatile MessageDao messageDao;
    public volatile SpecialOfferDao specialOfferDao;
    public volatile AvgCacheDao avgCacheDao;

    /**
     * Builds the tracker that records which of the seven tables a write touched, so observers of
     * queries on them can be notified; the names passed must match the table names used in
     * createAllTables.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty with capacity 0 because no table here has an FTS shadow table and
        // createAllTables defines no views, so there is nothing to map.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // The order of names here has no effect on the schema, but every table created below must
        // appear in this list to be tracked.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Measurement", "Profile", "AppSettingsEntity", "PendingTask", "Message", "SpecialOffer", "AvgCache");
    }

    /**
     * Builds the SQLite open helper whose callback is a RoomOpenHelper driven by the delegate
     * below. The context check and helper creation happen after the delegate is built, so nothing
     * touches the file yet.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(21) gives the schema version that RoomOpenHelper compares with the version
        // stored in the file to choose between create, migrate and plain open. The first string
        // after the delegate is the identity value also inserted into room_master_table, and the
        // two must stay identical.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Measurement: note and photoUri are its only nullable columns, and every other
                // column is NOT NULL. The id column uses AUTOINCREMENT, so SQLite never reuses the
                // id of a deleted row. Every type and nullability flag here must be mirrored in
                // _columnsMeasurement in onValidateSchema, or opening fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Measurement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `valueKg` REAL NOT NULL, `valueLbs` REAL NOT NULL, `valueStones` REAL NOT NULL, `note` TEXT, `bmi` REAL NOT NULL, `heightCm` REAL NOT NULL, `heightInch` REAL NOT NULL, `photoUri` TEXT, `synced` INTEGER NOT NULL, `fatPerc` REAL NOT NULL, `customBmi` INTEGER NOT NULL, `customFatPerc` INTEGER NOT NULL, `version` INTEGER NOT NULL, `neckCm` REAL NOT NULL, `shouldersCm` REAL NOT NULL, `chestCm` REAL NOT NULL, `bustCm` REAL NOT NULL, `underbustCm` REAL NOT NULL, `bicepsCm` REAL NOT NULL, `bicepLCm` REAL NOT NULL, `forearmCm` REAL NOT NULL, `forearmLCm` REAL NOT NULL, `waistCm` REAL NOT NULL, `abdomenCm` REAL NOT NULL, `hipsCm` REAL NOT NULL, `buttocksCm` REAL NOT NULL, `thighCm` REAL NOT NULL, `thighLCm` REAL NOT NULL, `calfCm` REAL NOT NULL, `calfLCm` REAL NOT NULL, `neckInch` REAL NOT NULL, `shouldersInch` REAL NOT NULL, `chestInch` REAL NOT NULL, `bustInch` REAL NOT NULL, `underbustInch` REAL NOT NULL, `bicepsInch` REAL NOT NULL, `bicepLInch` REAL NOT NULL, `forearmInch` REAL NOT NULL, `forearmLInch` REAL NOT NULL, `waistInch` REAL NOT NULL, `abdomenInch` REAL NOT NULL, `hipsInch` REAL NOT NULL, `buttocksInch` REAL NOT NULL, `thighInch` REAL NOT NULL, `thighLInch` REAL NOT NULL, `calfLInch` REAL NOT NULL, `calfInch` REAL NOT NULL)");
                // Profile: name and photoUri are the only nullable columns. The id column again
                // uses AUTOINCREMENT, and each column has a matching entry in _columnsProfile.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `useCustomAvatar` INTEGER NOT NULL, `useAvatar` INTEGER NOT NULL, `startTimestampForWeightChange` INTEGER NOT NULL, `creationTimestamp` INTEGER NOT NULL, `weightGoalKg` REAL NOT NULL, `weightGoalLbs` REAL NOT NULL, `weightGoalStones` REAL NOT NULL, `weightGoalTimestamp` INTEGER NOT NULL, `weightGoalPath` INTEGER NOT NULL, `heightCm` REAL NOT NULL, `heightInch` REAL NOT NULL, `gender` INTEGER NOT NULL, `ageSet` INTEGER NOT NULL, `yearOfBirth` INTEGER NOT NULL, `version` INTEGER NOT NULL, `toDelete` INTEGER NOT NULL, `photoUri` TEXT, `avatarOrdinal` INTEGER NOT NULL, `activityLevel` INTEGER NOT NULL, `bmrFormula` INTEGER NOT NULL, `diet` INTEGER NOT NULL)");
                // AppSettingsEntity declares PRIMARY KEY(`id`) without AUTOINCREMENT. Its only
                // nullable columns are themes, reminder, language and pointsOfMeasurements; all
                // other columns are integer NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AppSettingsEntity` (`id` INTEGER NOT NULL, `currentProfileId` INTEGER NOT NULL, `unit` INTEGER NOT NULL, `whatsNewSeenUntilVersionCode` INTEGER NOT NULL, `isAutoSyncEnabled` INTEGER NOT NULL, `showWidgets` INTEGER NOT NULL, `showChartValues` INTEGER NOT NULL, `showPhotos` INTEGER NOT NULL, `preferredViewType` INTEGER NOT NULL, `isFirstRun` INTEGER NOT NULL, `isWelcomeDone` INTEGER NOT NULL, `themes` TEXT, `fontIndex` INTEGER NOT NULL, `reminder` TEXT, `firstDayOfTheWeek` INTEGER NOT NULL, `language` TEXT, `pointsOfMeasurements` TEXT, `showBodyMeasures` INTEGER NOT NULL, `timeOption` INTEGER NOT NULL, `minTimestampCustomPeriod` INTEGER NOT NULL, `maxTimestampCustomPeriod` INTEGER NOT NULL, `version` INTEGER NOT NULL, `isWordsOfEncouragementEnabled` INTEGER NOT NULL, `isWordsOfEncouragementDialogSeen` INTEGER NOT NULL, `hasUsedPremiumCloudAtLeastOnce` INTEGER NOT NULL, `decimals` INTEGER NOT NULL, `decimalsLength` INTEGER NOT NULL, `isReminderBafOn` INTEGER NOT NULL, `isReminderWtOn` INTEGER NOT NULL, `skipReminderSameDay` INTEGER NOT NULL, `chartOptionLineType` INTEGER NOT NULL, `chartOptionShowGoal` INTEGER NOT NULL, `chartOptionCircleType` INTEGER NOT NULL, `chartOptionShowX` INTEGER NOT NULL, `chartOptionShowY` INTEGER NOT NULL, `chartOptionEvenlySpread` INTEGER NOT NULL, `autoCalcOn` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // PendingTask is keyed by a plain INTEGER id without AUTOINCREMENT, and uriStr is
                // its only nullable column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PendingTask` (`id` INTEGER NOT NULL, `measurementId` INTEGER NOT NULL, `profileId` INTEGER NOT NULL, `extraArg` INTEGER NOT NULL, `uriStr` TEXT, `taskType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `cancelledTimes` INTEGER NOT NULL, `errorTimes` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Message uses an AUTOINCREMENT id. Its nullable columns are title, content, cta,
                // url and extraStr, while timestamp, type, seen and extraInt are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `cta` TEXT, `url` TEXT, `seen` INTEGER NOT NULL, `extraStr` TEXT, `extraInt` INTEGER NOT NULL)");
                // SpecialOffer is keyed by the text column flagSkuId, which is NOT NULL, so the
                // table holds at most one row per flagSkuId; promoSkuId is optional.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SpecialOffer` (`flagSkuId` TEXT NOT NULL, `promoSkuId` TEXT, `saving` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, PRIMARY KEY(`flagSkuId`))");
                // AvgCache has no unique constraint on the dataTypeOrdinal and timeIntervalOrdinal
                // pair, so two rows with the same pair can exist side by side; only the
                // AUTOINCREMENT id is unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AvgCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataTypeOrdinal` INTEGER NOT NULL, `timeIntervalOrdinal` INTEGER NOT NULL, `avgValue` REAL NOT NULL)");
                // room_master_table holds the schema identity row that RoomOpenHelper reads when
                // opening an existing file.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the single row with this fixed id, so running
                // createAllTables again leaves exactly one identity row. The stored string must
                // equal the identity string passed to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e77e5a2000fa7308e4a83bd3f1aadbc')");
            }

            // Used when the file is rebuilt destructively: the seven entity tables are dropped,
            // and createAllTables later rewrites the identity row.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets this run on a file where some tables were never created, without
                // throwing.
                _db.execSQL("DROP TABLE IF EXISTS `Measurement`");
                _db.execSQL("DROP TABLE IF EXISTS `Profile`");
                _db.execSQL("DROP TABLE IF EXISTS `AppSettingsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `PendingTask`");
                _db.execSQL("DROP TABLE IF EXISTS `Message`");
                _db.execSQL("DROP TABLE IF EXISTS `SpecialOffer`");
                _db.execSQL("DROP TABLE IF EXISTS `AvgCache`");
                // mCallbacks is null when no callbacks were registered, so every walk over it is
                // guarded.
                if (Database_Impl.this.mCallbacks != null) {
                    int _size = Database_Impl.this.mCallbacks.size();

                    // each registered callback must be non-null
                    for(int _i = 0; _i < _size; ++_i) {
                        Objects.requireNonNull(Database_Impl.this.mCallbacks.get(_i));
                    }
                }

            }

            // Called after createAllTables on a freshly created file, so the tables already exist
            // when the callbacks run.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (Database_Impl.this.mCallbacks != null) {
                    int _size = Database_Impl.this.mCallbacks.size();

                    // Callbacks receive onCreate in list order, each with the same database
                    // handle.
                    for (int _i = 0; _i < _size; ++_i) {
                        Database_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, including after creation or migration.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the opened handle before anything else, so the tracker setup and the
                // callbacks that follow see this instance as holding an open database.
                Database_Impl.this.mDatabase = _db;
                // Prepares the invalidation bookkeeping on the opened file so writes to the
                // tracked tables are recorded from here on; it must run before callbacks so any
                // writes they make are observed.
                Database_Impl.this.internalInitInvalidationTracker(_db);
                if (Database_Impl.this.mCallbacks != null) {
                    int _size = Database_Impl.this.mCallbacks.size();

                    // Open callbacks run last, once the handle and tracker are in place.
                    for (int _i = 0; _i < _size; ++_i) {
                        Database_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs after a migration step has completed.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS content-sync triggers still in the file. None of the tables here
                // are FTS tables, so this only clears such triggers if they exist.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the expected shape of each table with what the file really contains, in the
            // fixed order Measurement, Profile, AppSettingsEntity, PendingTask, Message,
            // SpecialOffer, AvgCache. It returns at the first mismatch, so a report names only one
            // table even when several differ. A false result makes opening fail with the message
            // built here.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column entry gives name, SQL type, not-null flag and primary-key position,
                // which is 1 for id and 0 for every other column. The map's initial capacity
                // equals the column count, 50.
                final HashMap<String, TableInfo.Column> _columnsMeasurement = new HashMap<>(50);
                // id is the only column with key position 1, matching PRIMARY KEY on id in the
                // DDL.
                _columnsMeasurement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMeasurement.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, null, 1));
                _columnsMeasurement.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMeasurement.put("valueKg", new TableInfo.Column("valueKg", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("valueLbs", new TableInfo.Column("valueLbs", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("valueStones", new TableInfo.Column("valueStones", "REAL", true, 0, null, 1));
                // note carries false for not-null because the DDL declares it without NOT NULL;
                // flipping either side alone breaks equality.
                _columnsMeasurement.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
                _columnsMeasurement.put("bmi", new TableInfo.Column("bmi", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("heightCm", new TableInfo.Column("heightCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("heightInch", new TableInfo.Column("heightInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("photoUri", new TableInfo.Column("photoUri", "TEXT", false, 0, null, 1));
                _columnsMeasurement.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
                _columnsMeasurement.put("fatPerc", new TableInfo.Column("fatPerc", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("customBmi", new TableInfo.Column("customBmi", "INTEGER", true, 0, null, 1));
                _columnsMeasurement.put("customFatPerc", new TableInfo.Column("customFatPerc", "INTEGER", true, 0, null, 1));
                _columnsMeasurement.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsMeasurement.put("neckCm", new TableInfo.Column("neckCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("shouldersCm", new TableInfo.Column("shouldersCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("chestCm", new TableInfo.Column("chestCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("bustCm", new TableInfo.Column("bustCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("underbustCm", new TableInfo.Column("underbustCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("bicepsCm", new TableInfo.Column("bicepsCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("bicepLCm", new TableInfo.Column("bicepLCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("forearmCm", new TableInfo.Column("forearmCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("forearmLCm", new TableInfo.Column("forearmLCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("waistCm", new TableInfo.Column("waistCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("abdomenCm", new TableInfo.Column("abdomenCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("hipsCm", new TableInfo.Column("hipsCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("buttocksCm", new TableInfo.Column("buttocksCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("thighCm", new TableInfo.Column("thighCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("thighLCm", new TableInfo.Column("thighLCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("calfCm", new TableInfo.Column("calfCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("calfLCm", new TableInfo.Column("calfLCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("neckInch", new TableInfo.Column("neckInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("shouldersInch", new TableInfo.Column("shouldersInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("chestInch", new TableInfo.Column("chestInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("bustInch", new TableInfo.Column("bustInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("underbustInch", new TableInfo.Column("underbustInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("bicepsInch", new TableInfo.Column("bicepsInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("bicepLInch", new TableInfo.Column("bicepLInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("forearmInch", new TableInfo.Column("forearmInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("forearmLInch", new TableInfo.Column("forearmLInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("waistInch", new TableInfo.Column("waistInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("abdomenInch", new TableInfo.Column("abdomenInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("hipsInch", new TableInfo.Column("hipsInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("buttocksInch", new TableInfo.Column("buttocksInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("thighInch", new TableInfo.Column("thighInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("thighLInch", new TableInfo.Column("thighLInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("calfLInch", new TableInfo.Column("calfLInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("calfInch", new TableInfo.Column("calfInch", "REAL", true, 0, null, 1));
                // Empty sets mean the table is expected to carry no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysMeasurement = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesMeasurement = new HashSet<>(0);
                final TableInfo _infoMeasurement = new TableInfo("Measurement", _columnsMeasurement, _foreignKeysMeasurement, _indicesMeasurement);
                // TableInfo.read inspects the live table; for a missing table it finds no columns,
                // and the comparison below then fails.
                final TableInfo _existingMeasurement = TableInfo.read(db, "Measurement");
                // Example: if a file lacks calfInch, the read column map has 49 entries against 50
                // expected, so equals is false and validation stops here.
                if (!_infoMeasurement.equals(_existingMeasurement)) {
                    // The message names the table and the model class it maps to, then prints the
                    // expected and found descriptions so the differing column can be spotted.
                    return new RoomOpenHelper.ValidationResult(false, "Measurement(com.valvino.bodydiary.datasource.model.Measurement).\n"
                            + " Expected:\n" + _infoMeasurement + "\n"
                            + " Found:\n" + _existingMeasurement);
                }
                // Profile expects 23 columns, the same count as its CREATE TABLE statement.
                final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<>(23);
                _columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsProfile.put("useCustomAvatar", new TableInfo.Column("useCustomAvatar", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("useAvatar", new TableInfo.Column("useAvatar", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("startTimestampForWeightChange", new TableInfo.Column("startTimestampForWeightChange", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("creationTimestamp", new TableInfo.Column("creationTimestamp", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("weightGoalKg", new TableInfo.Column("weightGoalKg", "REAL", true, 0, null, 1));
                _columnsProfile.put("weightGoalLbs", new TableInfo.Column("weightGoalLbs", "REAL", true, 0, null, 1));
                _columnsProfile.put("weightGoalStones", new TableInfo.Column("weightGoalStones", "REAL", true, 0, null, 1));
                _columnsProfile.put("weightGoalTimestamp", new TableInfo.Column("weightGoalTimestamp", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("weightGoalPath", new TableInfo.Column("weightGoalPath", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("heightCm", new TableInfo.Column("heightCm", "REAL", true, 0, null, 1));
                _columnsProfile.put("heightInch", new TableInfo.Column("heightInch", "REAL", true, 0, null, 1));
                _columnsProfile.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("ageSet", new TableInfo.Column("ageSet", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("yearOfBirth", new TableInfo.Column("yearOfBirth", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("toDelete", new TableInfo.Column("toDelete", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("photoUri", new TableInfo.Column("photoUri", "TEXT", false, 0, null, 1));
                _columnsProfile.put("avatarOrdinal", new TableInfo.Column("avatarOrdinal", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("activityLevel", new TableInfo.Column("activityLevel", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("bmrFormula", new TableInfo.Column("bmrFormula", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("diet", new TableInfo.Column("diet", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesProfile = new HashSet<>(0);
                final TableInfo _infoProfile = new TableInfo("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
                final TableInfo _existingProfile = TableInfo.read(db, "Profile");
                if (!_infoProfile.equals(_existingProfile)) {
                    return new RoomOpenHelper.ValidationResult(false, "Profile(com.valvino.bodydiary.datasource.model.Profile).\n"
                            + " Expected:\n" + _infoProfile + "\n"
                            + " Found:\n" + _existingProfile);
                }
                // AppSettingsEntity expects 37 columns, with id as its sole key column.
                final HashMap<String, TableInfo.Column> _columnsAppSettingsEntity = new HashMap<>(37);
                _columnsAppSettingsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAppSettingsEntity.put("currentProfileId", new TableInfo.Column("currentProfileId", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("unit", new TableInfo.Column("unit", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("whatsNewSeenUntilVersionCode", new TableInfo.Column("whatsNewSeenUntilVersionCode", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isAutoSyncEnabled", new TableInfo.Column("isAutoSyncEnabled", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("showWidgets", new TableInfo.Column("showWidgets", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("showChartValues", new TableInfo.Column("showChartValues", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("showPhotos", new TableInfo.Column("showPhotos", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("preferredViewType", new TableInfo.Column("preferredViewType", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isFirstRun", new TableInfo.Column("isFirstRun", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isWelcomeDone", new TableInfo.Column("isWelcomeDone", "INTEGER", true, 0, null, 1));
                // themes is nullable text, matching the DDL; the other three text columns of this
                // table are also nullable.
                _columnsAppSettingsEntity.put("themes", new TableInfo.Column("themes", "TEXT", false, 0, null, 1));
                _columnsAppSettingsEntity.put("fontIndex", new TableInfo.Column("fontIndex", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("reminder", new TableInfo.Column("reminder", "TEXT", false, 0, null, 1));
                _columnsAppSettingsEntity.put("firstDayOfTheWeek", new TableInfo.Column("firstDayOfTheWeek", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsAppSettingsEntity.put("pointsOfMeasurements", new TableInfo.Column("pointsOfMeasurements", "TEXT", false, 0, null, 1));
                _columnsAppSettingsEntity.put("showBodyMeasures", new TableInfo.Column("showBodyMeasures", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("timeOption", new TableInfo.Column("timeOption", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("minTimestampCustomPeriod", new TableInfo.Column("minTimestampCustomPeriod", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("maxTimestampCustomPeriod", new TableInfo.Column("maxTimestampCustomPeriod", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isWordsOfEncouragementEnabled", new TableInfo.Column("isWordsOfEncouragementEnabled", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isWordsOfEncouragementDialogSeen", new TableInfo.Column("isWordsOfEncouragementDialogSeen", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("hasUsedPremiumCloudAtLeastOnce", new TableInfo.Column("hasUsedPremiumCloudAtLeastOnce", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("decimals", new TableInfo.Column("decimals", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("decimalsLength", new TableInfo.Column("decimalsLength", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isReminderBafOn", new TableInfo.Column("isReminderBafOn", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isReminderWtOn", new TableInfo.Column("isReminderWtOn", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("skipReminderSameDay", new TableInfo.Column("skipReminderSameDay", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("chartOptionLineType", new TableInfo.Column("chartOptionLineType", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("chartOptionShowGoal", new TableInfo.Column("chartOptionShowGoal", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("chartOptionCircleType", new TableInfo.Column("chartOptionCircleType", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("chartOptionShowX", new TableInfo.Column("chartOptionShowX", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("chartOptionShowY", new TableInfo.Column("chartOptionShowY", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("chartOptionEvenlySpread", new TableInfo.Column("chartOptionEvenlySpread", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("autoCalcOn", new TableInfo.Column("autoCalcOn", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppSettingsEntity = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesAppSettingsEntity = new HashSet<>(0);
                final TableInfo _infoAppSettingsEntity = new TableInfo("AppSettingsEntity", _columnsAppSettingsEntity, _foreignKeysAppSettingsEntity, _indicesAppSettingsEntity);
                // Checked only after Measurement and Profile have passed.
                final TableInfo _existingAppSettingsEntity = TableInfo.read(db, "AppSettingsEntity");
                if (!_infoAppSettingsEntity.equals(_existingAppSettingsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "AppSettingsEntity(com.valvino.bodydiary.datasource.model.AppSettingsEntity).\n"
                            + " Expected:\n" + _infoAppSettingsEntity + "\n"
                            + " Found:\n" + _existingAppSettingsEntity);
                }
                // PendingTask expects 9 columns; uriStr is the only one marked nullable.
                final HashMap<String, TableInfo.Column> _columnsPendingTask = new HashMap<>(9);
                _columnsPendingTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPendingTask.put("measurementId", new TableInfo.Column("measurementId", "INTEGER", true, 0, null, 1));
                _columnsPendingTask.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, null, 1));
                _columnsPendingTask.put("extraArg", new TableInfo.Column("extraArg", "INTEGER", true, 0, null, 1));
                _columnsPendingTask.put("uriStr", new TableInfo.Column("uriStr", "TEXT", false, 0, null, 1));
                _columnsPendingTask.put("taskType", new TableInfo.Column("taskType", "INTEGER", true, 0, null, 1));
                _columnsPendingTask.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsPendingTask.put("cancelledTimes", new TableInfo.Column("cancelledTimes", "INTEGER", true, 0, null, 1));
                _columnsPendingTask.put("errorTimes", new TableInfo.Column("errorTimes", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPendingTask = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesPendingTask = new HashSet<>(0);
                final TableInfo _infoPendingTask = new TableInfo("PendingTask", _columnsPendingTask, _foreignKeysPendingTask, _indicesPendingTask);
                final TableInfo _existingPendingTask = TableInfo.read(db, "PendingTask");
                if (!_infoPendingTask.equals(_existingPendingTask)) {
                    return new RoomOpenHelper.ValidationResult(false, "PendingTask(com.valvino.bodydiary.datasource.model.PendingTask).\n"
                            + " Expected:\n" + _infoPendingTask + "\n"
                            + " Found:\n" + _existingPendingTask);
                }
                // Message expects 10 columns, five of them nullable text.
                final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<>(10);
                _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMessage.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsMessage.put("cta", new TableInfo.Column("cta", "TEXT", false, 0, null, 1));
                _columnsMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMessage.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, 1));
                _columnsMessage.put("extraStr", new TableInfo.Column("extraStr", "TEXT", false, 0, null, 1));
                _columnsMessage.put("extraInt", new TableInfo.Column("extraInt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesMessage = new HashSet<>(0);
                final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
                final TableInfo _existingMessage = TableInfo.read(db, "Message");
                if (!_infoMessage.equals(_existingMessage)) {
                    // This message names a model class under an inbox package, unlike the other
                    // tables.
                    return new RoomOpenHelper.ValidationResult(false, "Message(com.valvino.bodydiary.inbox.model.Message).\n"
                            + " Expected:\n" + _infoMessage + "\n"
                            + " Found:\n" + _existingMessage);
                }
                // SpecialOffer expects 4 columns keyed by text.
                final HashMap<String, TableInfo.Column> _columnsSpecialOffer = new HashMap<>(4);
                // flagSkuId is TEXT, not-null and key position 1, matching PRIMARY
                // KEY(`flagSkuId`). It is the only not-null TEXT column across the seven tables.
                _columnsSpecialOffer.put("flagSkuId", new TableInfo.Column("flagSkuId", "TEXT", true, 1, null, 1));
                _columnsSpecialOffer.put("promoSkuId", new TableInfo.Column("promoSkuId", "TEXT", false, 0, null, 1));
                _columnsSpecialOffer.put("saving", new TableInfo.Column("saving", "INTEGER", true, 0, null, 1));
                _columnsSpecialOffer.put("endTimestamp", new TableInfo.Column("endTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSpecialOffer = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesSpecialOffer = new HashSet<>(0);
                final TableInfo _infoSpecialOffer = new TableInfo("SpecialOffer", _columnsSpecialOffer, _foreignKeysSpecialOffer, _indicesSpecialOffer);
                final TableInfo _existingSpecialOffer = TableInfo.read(db, "SpecialOffer");
                if (!_infoSpecialOffer.equals(_existingSpecialOffer)) {
                    return new RoomOpenHelper.ValidationResult(false, "SpecialOffer(com.valvino.bodydiary.datasource.model.SpecialOffer).\n"
                            + " Expected:\n" + _infoSpecialOffer + "\n"
                            + " Found:\n" + _existingSpecialOffer);
                }
                // AvgCache expects 4 columns; avgValue is REAL, the rest INTEGER.
                final HashMap<String, TableInfo.Column> _columnsAvgCache = new HashMap<>(4);
                _columnsAvgCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAvgCache.put("dataTypeOrdinal", new TableInfo.Column("dataTypeOrdinal", "INTEGER", true, 0, null, 1));
                _columnsAvgCache.put("timeIntervalOrdinal", new TableInfo.Column("timeIntervalOrdinal", "INTEGER", true, 0, null, 1));
                _columnsAvgCache.put("avgValue", new TableInfo.Column("avgValue", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAvgCache = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesAvgCache = new HashSet<>(0);
                final TableInfo _infoAvgCache = new TableInfo("AvgCache", _columnsAvgCache, _foreignKeysAvgCache, _indicesAvgCache);
                final TableInfo _existingAvgCache = TableInfo.read(db, "AvgCache");
                if (!_infoAvgCache.equals(_existingAvgCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "AvgCache(com.valvino.bodydiary.datasource.model.AvgCache).\n"
                            + " Expected:\n" + _infoAvgCache + "\n"
                            + " Found:\n" + _existingAvgCache);
                }
                // Reached only when all seven tables matched; a null message accompanies success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5e77e5a2000fa7308e4a83bd3f1aadbc", "46465b6232699547391b2f629dea1847");
        // The context and the name both come from the configuration the caller built.
        final Context _context = configuration.context;
        // The name may be null; the Android helper then opens an in-memory database instead of a
        // named file.
        final String _name = configuration.name;
        // A null context fails here with IllegalArgumentException before any helper is created.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Makes the RoomOpenHelper the SQLite callback, so every create, upgrade and open of the
        // file goes through the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The factory supplied in the configuration builds the concrete helper. The file opens on
        // the first request for a readable or writable database, not here.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row from the seven tables in one transaction. If a DELETE throws,
     * endTransaction rolls back and no table is emptied. room_master_table is left alone, so the
     * schema identity survives.
     */
    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since the deletes block on disk work.
        super.assertNotMainThread();
        // Asking for the writable database opens the file if it is not open yet, before the
        // transaction starts.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // This list must name the same tables as createAllTables; a table missing here keeps
            // its rows.
            for (String table : new String[]{"Measurement", "Profile", "AppSettingsEntity", "PendingTask", "Message", "SpecialOffer", "AvgCache"}) {
                // The name is quoted with backticks, matching the quoting used in the DDL.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            // Marks success only after every DELETE has returned; an exception skips this and
            // forces the rollback.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back depending on whether success was marked, and always runs even
            // when a DELETE throws.
            super.endTransaction();
        }
    }

    /**
     * Reports, for each of the seven DAO interfaces, the type converter classes it needs. Every
     * list is empty, so none of these DAOs depend on converters.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MeasurementDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PendingTaskDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProfileDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AppSettingsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MessageDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SpecialOfferDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AvgCacheDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation. The unlocked read returns the cached DAO in the usual case,
     * and only early callers take the lock on this. The second null check inside the lock ensures
     * one AppSettingsDaoImpl is built even when two threads arrive together.
     */
    @Override
    public AppSettingsDao appSettingsDao() {
        if (appSettingsDao != null) {
            return appSettingsDao;
        } else {
            synchronized(this) {
                if(appSettingsDao == null) {
                    // The DAO is constructed with this database object and then cached for all
                    // later calls.
                    appSettingsDao = new AppSettingsDaoImpl(this);
                }
                // Returning inside the lock hands back either the instance just stored or one
                // stored by a thread that held the lock first.
                return appSettingsDao;
            }
        }
    }

    /**
     * Same lazy pattern for AvgCacheDao. All accessors share the lock on this, so building one DAO
     * briefly blocks first-time requests for the others.
     */
    @Override
    public AvgCacheDao avgCacheDao() {
        if (avgCacheDao != null) {
            return avgCacheDao;
        } else {
            synchronized(this) {
                if(avgCacheDao == null) {
                    avgCacheDao = new AvgCacheDaoImpl(this);
                }
                return avgCacheDao;
            }
        }
    }

    /**
     * Lazily builds and caches the MeasurementDaoImpl; after the first call every call returns the
     * same instance.
     */
    @Override
    public MeasurementDao measurementDao() {
        if (measurementDao != null) {
            return measurementDao;
        } else {
            synchronized(this) {
                if(measurementDao == null) {
                    measurementDao = new MeasurementDaoImpl(this);
                }
                return measurementDao;
            }
        }
    }

    /**
     * Lazily builds and caches the MessageDaoImpl under the shared lock, using the same two null
     * checks.
     */
    @Override
    public MessageDao messageDao() {
        if (messageDao != null) {
            return messageDao;
        } else {
            synchronized(this) {
                if(messageDao == null) {
                    messageDao = new MessageDaoImpl(this);
                }
                return messageDao;
            }
        }
    }

    /**
     * Lazily builds and caches the PendingTaskDaoImpl; the volatile field makes the unlocked fast
     * path see a finished object.
     */
    @Override
    public PendingTaskDao pendingTaskDao() {
        if (pendingTaskDao != null) {
            return pendingTaskDao;
        } else {
            synchronized(this) {
                if(pendingTaskDao == null) {
                    pendingTaskDao = new PendingTaskDaoImpl(this);
                }
                return pendingTaskDao;
            }
        }
    }

    /**
     * Lazily builds and caches the ProfileDaoImpl; a second thread waiting on the lock finds it
     * non-null and skips construction.
     */
    @Override
    public ProfileDao profileDao() {
        if (profileDao != null) {
            return profileDao;
        } else {
            synchronized(this) {
                if(profileDao == null) {
                    profileDao = new ProfileDaoImpl(this);
                }
                return profileDao;
            }
        }
    }

    /**
     * Lazily builds and caches the SpecialOfferDaoImpl, the last of the seven accessors, with the
     * same pattern.
     */
    @Override
    public SpecialOfferDao specialOfferDao() {
        if (specialOfferDao != null) {
            return specialOfferDao;
        } else {
            synchronized(this) {
                if(specialOfferDao == null) {
                    specialOfferDao = new SpecialOfferDaoImpl(this);
                }
                return specialOfferDao;
            }
        }
    }
}
