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

import b.y.k_2;
import b.y.n_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Each DAO field is volatile so that the unlocked null check in its getter sees a fully
 * constructed instance published by another thread.
 */
public final class Database_Impl extends Database {
    public volatile MeasurementDao measurementDao;
    public volatile PendingTaskDao pendingTaskDao;
    public volatile ProfileDao profileDao;
    public volatile AppSettingsDao appSettingsDao;
    public volatile MessageDao messageDao;
    public volatile SpecialOfferDao specialOfferDao;
    public volatile AvgCacheDao avgCacheDao;

    @Override
    public k_2 d() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // These seven table names must match the tables created and dropped below. Adding a table
        // means updating this list, the create and drop blocks, and the checks in g.
        return new k_2(this, shadowTablesMap, viewTables, "Measurement", "Profile", "AppSettingsEntity", "PendingTask", "Message", "SpecialOffer", "AvgCache");
    }

    @Override
    public b.a0.a.c_2 e(b.y.d_2 configuration) {
        // The anonymous object passed here supplies the create, drop, open and schema-check steps
        // for the seven tables.
        final b.y.n_2 _openCallback = new b.y.n_2(configuration, new b.y.n_2.a_2(21) {
            @Override
            public void a(b.a0.a.b_2 _db) {
                // IF NOT EXISTS makes a repeated run leave existing tables and rows untouched.
                // Every column here must also appear, with the same type and nullability, in the
                // matching map in g, or the check there fails.
                _db.A0("CREATE TABLE IF NOT EXISTS `Measurement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `valueKg` REAL NOT NULL, `valueLbs` REAL NOT NULL, `valueStones` REAL NOT NULL, `note` TEXT, `bmi` REAL NOT NULL, `heightCm` REAL NOT NULL, `heightInch` REAL NOT NULL, `photoUri` TEXT, `synced` INTEGER NOT NULL, `fatPerc` REAL NOT NULL, `customBmi` INTEGER NOT NULL, `customFatPerc` INTEGER NOT NULL, `version` INTEGER NOT NULL, `neckCm` REAL NOT NULL, `shouldersCm` REAL NOT NULL, `chestCm` REAL NOT NULL, `bustCm` REAL NOT NULL, `underbustCm` REAL NOT NULL, `bicepsCm` REAL NOT NULL, `bicepLCm` REAL NOT NULL, `forearmCm` REAL NOT NULL, `forearmLCm` REAL NOT NULL, `waistCm` REAL NOT NULL, `abdomenCm` REAL NOT NULL, `hipsCm` REAL NOT NULL, `buttocksCm` REAL NOT NULL, `thighCm` REAL NOT NULL, `thighLCm` REAL NOT NULL, `calfCm` REAL NOT NULL, `calfLCm` REAL NOT NULL, `neckInch` REAL NOT NULL, `shouldersInch` REAL NOT NULL, `chestInch` REAL NOT NULL, `bustInch` REAL NOT NULL, `underbustInch` REAL NOT NULL, `bicepsInch` REAL NOT NULL, `bicepLInch` REAL NOT NULL, `forearmInch` REAL NOT NULL, `forearmLInch` REAL NOT NULL, `waistInch` REAL NOT NULL, `abdomenInch` REAL NOT NULL, `hipsInch` REAL NOT NULL, `buttocksInch` REAL NOT NULL, `thighInch` REAL NOT NULL, `thighLInch` REAL NOT NULL, `calfLInch` REAL NOT NULL, `calfInch` REAL NOT NULL)");
                _db.A0("CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `useCustomAvatar` INTEGER NOT NULL, `useAvatar` INTEGER NOT NULL, `startTimestampForWeightChange` INTEGER NOT NULL, `creationTimestamp` INTEGER NOT NULL, `weightGoalKg` REAL NOT NULL, `weightGoalLbs` REAL NOT NULL, `weightGoalStones` REAL NOT NULL, `weightGoalTimestamp` INTEGER NOT NULL, `weightGoalPath` INTEGER NOT NULL, `heightCm` REAL NOT NULL, `heightInch` REAL NOT NULL, `gender` INTEGER NOT NULL, `ageSet` INTEGER NOT NULL, `yearOfBirth` INTEGER NOT NULL, `version` INTEGER NOT NULL, `toDelete` INTEGER NOT NULL, `photoUri` TEXT, `avatarOrdinal` INTEGER NOT NULL, `activityLevel` INTEGER NOT NULL, `bmrFormula` INTEGER NOT NULL, `diet` INTEGER NOT NULL)");
                // Unlike Measurement, this id has no AUTOINCREMENT, so inserted rows must carry
                // their own id. A second insert with the same id conflicts on the primary key.
                _db.A0("CREATE TABLE IF NOT EXISTS `AppSettingsEntity` (`id` INTEGER NOT NULL, `currentProfileId` INTEGER NOT NULL, `unit` INTEGER NOT NULL, `whatsNewSeenUntilVersionCode` INTEGER NOT NULL, `isAutoSyncEnabled` INTEGER NOT NULL, `showWidgets` INTEGER NOT NULL, `showChartValues` INTEGER NOT NULL, `showPhotos` INTEGER NOT NULL, `preferredViewType` INTEGER NOT NULL, `isFirstRun` INTEGER NOT NULL, `isWelcomeDone` INTEGER NOT NULL, `themes` TEXT, `fontIndex` INTEGER NOT NULL, `reminder` TEXT, `firstDayOfTheWeek` INTEGER NOT NULL, `language` TEXT, `pointsOfMeasurements` TEXT, `showBodyMeasures` INTEGER NOT NULL, `timeOption` INTEGER NOT NULL, `minTimestampCustomPeriod` INTEGER NOT NULL, `maxTimestampCustomPeriod` INTEGER NOT NULL, `version` INTEGER NOT NULL, `isWordsOfEncouragementEnabled` INTEGER NOT NULL, `isWordsOfEncouragementDialogSeen` INTEGER NOT NULL, `hasUsedPremiumCloudAtLeastOnce` INTEGER NOT NULL, `decimals` INTEGER NOT NULL, `decimalsLength` INTEGER NOT NULL, `isReminderBafOn` INTEGER NOT NULL, `isReminderWtOn` INTEGER NOT NULL, `skipReminderSameDay` INTEGER NOT NULL, `chartOptionLineType` INTEGER NOT NULL, `chartOptionShowGoal` INTEGER NOT NULL, `chartOptionCircleType` INTEGER NOT NULL, `chartOptionShowX` INTEGER NOT NULL, `chartOptionShowY` INTEGER NOT NULL, `chartOptionEvenlySpread` INTEGER NOT NULL, `autoCalcOn` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // This id is also caller-supplied rather than generated.
                _db.A0("CREATE TABLE IF NOT EXISTS `PendingTask` (`id` INTEGER NOT NULL, `measurementId` INTEGER NOT NULL, `profileId` INTEGER NOT NULL, `extraArg` INTEGER NOT NULL, `uriStr` TEXT, `taskType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `cancelledTimes` INTEGER NOT NULL, `errorTimes` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.A0("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `cta` TEXT, `url` TEXT, `seen` INTEGER NOT NULL, `extraStr` TEXT, `extraInt` INTEGER NOT NULL)");
                // This table is keyed by a NOT NULL text column, so each flagSkuId value can
                // appear at most once.
                _db.A0("CREATE TABLE IF NOT EXISTS `SpecialOffer` (`flagSkuId` TEXT NOT NULL, `promoSkuId` TEXT, `saving` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, PRIMARY KEY(`flagSkuId`))");
                _db.A0("CREATE TABLE IF NOT EXISTS `AvgCache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dataTypeOrdinal` INTEGER NOT NULL, `timeIntervalOrdinal` INTEGER NOT NULL, `avgValue` REAL NOT NULL)");
                // This bookkeeping table is created in the same step as the data tables, so a
                // fresh file holds both.
                _db.A0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash is the same literal as the first string passed after the
                // callback below. A schema change must update both together.
                _db.A0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e77e5a2000fa7308e4a83bd3f1aadbc')");
            }

            @Override
            public void b(b.a0.a.b_2 _db) {
                // IF EXISTS lets this run on a file where some or all of the tables were never
                // created.
                _db.A0("DROP TABLE IF EXISTS `Measurement`");
                _db.A0("DROP TABLE IF EXISTS `Profile`");
                _db.A0("DROP TABLE IF EXISTS `AppSettingsEntity`");
                _db.A0("DROP TABLE IF EXISTS `PendingTask`");
                _db.A0("DROP TABLE IF EXISTS `Message`");
                _db.A0("DROP TABLE IF EXISTS `SpecialOffer`");
                _db.A0("DROP TABLE IF EXISTS `AvgCache`");
                // With no callback list set, the drop step ends after the tables are gone.
                if (Database_Impl.this.h != null) {
                    int _size = Database_Impl.this.h.size();

                    // each registered callback must be non-null
                    for(int _i = 0; _i < _size; ++_i) {
                        // Only checks each entry. A null entry throws NullPointerException after
                        // the tables have already been dropped, and nothing is called on the
                        // entries.
                        Objects.requireNonNull(Database_Impl.this.h.get(_i));
                    }
                }

            }

            @Override
            public void c(b.a0.a.b_2 _db) {
                // Forwards to each registered callback in list order. A null list means there is
                // nothing to call.
                if (Database_Impl.this.h != null) {
                    int _size = Database_Impl.this.h.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        Database_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(b.a0.a.b_2 _db) {
                // The opened database is stored before k runs and before the callbacks, so both of
                // them see the field already set.
                Database_Impl.this.a = _db;
                Database_Impl.this.k(_db);
                if (Database_Impl.this.h != null) {
                    int _size = Database_Impl.this.h.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        Database_Impl.this.h.get(_i).b(_db);
                    }
                }

            }

            // Intentionally does nothing for this step.
            @Override
            public void e(b.a0.a.b_2 _db) {
            }

            @Override
            public void f(b.a0.a.b_2 _db) {
                // Single delegated call with no local logic.
                b.y.u.b_2.a(_db);
            }

            // Builds the expected shape of each table and compares it with what the file actually
            // holds. It returns false with an Expected/Found message at the first table that
            // differs, and later tables are not checked.
            @Override
            public n_2.b_2 g(b.a0.a.b_2 db) {
                // The initial capacity of 50 equals the column count of Measurement. Likewise 23,
                // 37, 9, 10, 4 and 4 below for the other tables.
                final HashMap<String, b.y.u.d_2.a_2> _columnsMeasurement = new HashMap<>(50);
                // Only the key column carries 1 in the fourth argument; every other column carries
                // 0. The third argument is true exactly where the CREATE statement says NOT NULL.
                _columnsMeasurement.put("id", new b.y.u.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsMeasurement.put("profileId", new b.y.u.d_2.a_2("profileId", "INTEGER", true, 0, null, 1));
                _columnsMeasurement.put("timestamp", new b.y.u.d_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMeasurement.put("valueKg", new b.y.u.d_2.a_2("valueKg", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("valueLbs", new b.y.u.d_2.a_2("valueLbs", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("valueStones", new b.y.u.d_2.a_2("valueStones", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("note", new b.y.u.d_2.a_2("note", "TEXT", false, 0, null, 1));
                _columnsMeasurement.put("bmi", new b.y.u.d_2.a_2("bmi", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("heightCm", new b.y.u.d_2.a_2("heightCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("heightInch", new b.y.u.d_2.a_2("heightInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("photoUri", new b.y.u.d_2.a_2("photoUri", "TEXT", false, 0, null, 1));
                _columnsMeasurement.put("synced", new b.y.u.d_2.a_2("synced", "INTEGER", true, 0, null, 1));
                _columnsMeasurement.put("fatPerc", new b.y.u.d_2.a_2("fatPerc", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("customBmi", new b.y.u.d_2.a_2("customBmi", "INTEGER", true, 0, null, 1));
                _columnsMeasurement.put("customFatPerc", new b.y.u.d_2.a_2("customFatPerc", "INTEGER", true, 0, null, 1));
                _columnsMeasurement.put("version", new b.y.u.d_2.a_2("version", "INTEGER", true, 0, null, 1));
                _columnsMeasurement.put("neckCm", new b.y.u.d_2.a_2("neckCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("shouldersCm", new b.y.u.d_2.a_2("shouldersCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("chestCm", new b.y.u.d_2.a_2("chestCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("bustCm", new b.y.u.d_2.a_2("bustCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("underbustCm", new b.y.u.d_2.a_2("underbustCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("bicepsCm", new b.y.u.d_2.a_2("bicepsCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("bicepLCm", new b.y.u.d_2.a_2("bicepLCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("forearmCm", new b.y.u.d_2.a_2("forearmCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("forearmLCm", new b.y.u.d_2.a_2("forearmLCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("waistCm", new b.y.u.d_2.a_2("waistCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("abdomenCm", new b.y.u.d_2.a_2("abdomenCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("hipsCm", new b.y.u.d_2.a_2("hipsCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("buttocksCm", new b.y.u.d_2.a_2("buttocksCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("thighCm", new b.y.u.d_2.a_2("thighCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("thighLCm", new b.y.u.d_2.a_2("thighLCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("calfCm", new b.y.u.d_2.a_2("calfCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("calfLCm", new b.y.u.d_2.a_2("calfLCm", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("neckInch", new b.y.u.d_2.a_2("neckInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("shouldersInch", new b.y.u.d_2.a_2("shouldersInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("chestInch", new b.y.u.d_2.a_2("chestInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("bustInch", new b.y.u.d_2.a_2("bustInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("underbustInch", new b.y.u.d_2.a_2("underbustInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("bicepsInch", new b.y.u.d_2.a_2("bicepsInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("bicepLInch", new b.y.u.d_2.a_2("bicepLInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("forearmInch", new b.y.u.d_2.a_2("forearmInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("forearmLInch", new b.y.u.d_2.a_2("forearmLInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("waistInch", new b.y.u.d_2.a_2("waistInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("abdomenInch", new b.y.u.d_2.a_2("abdomenInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("hipsInch", new b.y.u.d_2.a_2("hipsInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("buttocksInch", new b.y.u.d_2.a_2("buttocksInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("thighInch", new b.y.u.d_2.a_2("thighInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("thighLInch", new b.y.u.d_2.a_2("thighLInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("calfLInch", new b.y.u.d_2.a_2("calfLInch", "REAL", true, 0, null, 1));
                _columnsMeasurement.put("calfInch", new b.y.u.d_2.a_2("calfInch", "REAL", true, 0, null, 1));
                // Both sets stay empty because none of the CREATE statements declare foreign keys
                // or indices. Declaring one there requires adding it here too.
                final HashSet<b.y.u.d_2.b_2> _foreignKeysMeasurement = new HashSet<>(0);
                final HashSet<b.y.u.d_2.d_3> _indicesMeasurement = new HashSet<>(0);
                final b.y.u.d_2 _infoMeasurement = new b.y.u.d_2("Measurement", _columnsMeasurement, _foreignKeysMeasurement, _indicesMeasurement);
                final b.y.u.d_2 _existingMeasurement = b.y.u.d_2.a(db, "Measurement");
                // Compares name, columns, foreign keys and indices as one value. Any extra,
                // missing or retyped column makes the whole table fail.
                if (!_infoMeasurement.equals(_existingMeasurement)) {
                    // The message names the table and its model class, then prints both shapes so
                    // the differing column can be spotted.
                    return new n_2.b_2(false, "Measurement(com.valvino.bodydiary.datasource.model.Measurement).\n"
                            + " Expected:\n" + _infoMeasurement + "\n"
                            + " Found:\n" + _existingMeasurement);
                }
                final HashMap<String, b.y.u.d_2.a_2> _columnsProfile = new HashMap<>(23);
                _columnsProfile.put("id", new b.y.u.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsProfile.put("name", new b.y.u.d_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsProfile.put("useCustomAvatar", new b.y.u.d_2.a_2("useCustomAvatar", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("useAvatar", new b.y.u.d_2.a_2("useAvatar", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("startTimestampForWeightChange", new b.y.u.d_2.a_2("startTimestampForWeightChange", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("creationTimestamp", new b.y.u.d_2.a_2("creationTimestamp", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("weightGoalKg", new b.y.u.d_2.a_2("weightGoalKg", "REAL", true, 0, null, 1));
                _columnsProfile.put("weightGoalLbs", new b.y.u.d_2.a_2("weightGoalLbs", "REAL", true, 0, null, 1));
                _columnsProfile.put("weightGoalStones", new b.y.u.d_2.a_2("weightGoalStones", "REAL", true, 0, null, 1));
                _columnsProfile.put("weightGoalTimestamp", new b.y.u.d_2.a_2("weightGoalTimestamp", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("weightGoalPath", new b.y.u.d_2.a_2("weightGoalPath", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("heightCm", new b.y.u.d_2.a_2("heightCm", "REAL", true, 0, null, 1));
                _columnsProfile.put("heightInch", new b.y.u.d_2.a_2("heightInch", "REAL", true, 0, null, 1));
                _columnsProfile.put("gender", new b.y.u.d_2.a_2("gender", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("ageSet", new b.y.u.d_2.a_2("ageSet", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("yearOfBirth", new b.y.u.d_2.a_2("yearOfBirth", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("version", new b.y.u.d_2.a_2("version", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("toDelete", new b.y.u.d_2.a_2("toDelete", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("photoUri", new b.y.u.d_2.a_2("photoUri", "TEXT", false, 0, null, 1));
                _columnsProfile.put("avatarOrdinal", new b.y.u.d_2.a_2("avatarOrdinal", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("activityLevel", new b.y.u.d_2.a_2("activityLevel", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("bmrFormula", new b.y.u.d_2.a_2("bmrFormula", "INTEGER", true, 0, null, 1));
                _columnsProfile.put("diet", new b.y.u.d_2.a_2("diet", "INTEGER", true, 0, null, 1));
                final HashSet<b.y.u.d_2.b_2> _foreignKeysProfile = new HashSet<>(0);
                final HashSet<b.y.u.d_2.d_3> _indicesProfile = new HashSet<>(0);
                final b.y.u.d_2 _infoProfile = new b.y.u.d_2("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
                final b.y.u.d_2 _existingProfile = b.y.u.d_2.a(db, "Profile");
                if (!_infoProfile.equals(_existingProfile)) {
                    return new n_2.b_2(false, "Profile(com.valvino.bodydiary.datasource.model.Profile).\n"
                            + " Expected:\n" + _infoProfile + "\n"
                            + " Found:\n" + _existingProfile);
                }
                final HashMap<String, b.y.u.d_2.a_2> _columnsAppSettingsEntity = new HashMap<>(37);
                _columnsAppSettingsEntity.put("id", new b.y.u.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsAppSettingsEntity.put("currentProfileId", new b.y.u.d_2.a_2("currentProfileId", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("unit", new b.y.u.d_2.a_2("unit", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("whatsNewSeenUntilVersionCode", new b.y.u.d_2.a_2("whatsNewSeenUntilVersionCode", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isAutoSyncEnabled", new b.y.u.d_2.a_2("isAutoSyncEnabled", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("showWidgets", new b.y.u.d_2.a_2("showWidgets", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("showChartValues", new b.y.u.d_2.a_2("showChartValues", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("showPhotos", new b.y.u.d_2.a_2("showPhotos", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("preferredViewType", new b.y.u.d_2.a_2("preferredViewType", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isFirstRun", new b.y.u.d_2.a_2("isFirstRun", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isWelcomeDone", new b.y.u.d_2.a_2("isWelcomeDone", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("themes", new b.y.u.d_2.a_2("themes", "TEXT", false, 0, null, 1));
                _columnsAppSettingsEntity.put("fontIndex", new b.y.u.d_2.a_2("fontIndex", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("reminder", new b.y.u.d_2.a_2("reminder", "TEXT", false, 0, null, 1));
                _columnsAppSettingsEntity.put("firstDayOfTheWeek", new b.y.u.d_2.a_2("firstDayOfTheWeek", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("language", new b.y.u.d_2.a_2("language", "TEXT", false, 0, null, 1));
                _columnsAppSettingsEntity.put("pointsOfMeasurements", new b.y.u.d_2.a_2("pointsOfMeasurements", "TEXT", false, 0, null, 1));
                _columnsAppSettingsEntity.put("showBodyMeasures", new b.y.u.d_2.a_2("showBodyMeasures", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("timeOption", new b.y.u.d_2.a_2("timeOption", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("minTimestampCustomPeriod", new b.y.u.d_2.a_2("minTimestampCustomPeriod", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("maxTimestampCustomPeriod", new b.y.u.d_2.a_2("maxTimestampCustomPeriod", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("version", new b.y.u.d_2.a_2("version", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isWordsOfEncouragementEnabled", new b.y.u.d_2.a_2("isWordsOfEncouragementEnabled", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isWordsOfEncouragementDialogSeen", new b.y.u.d_2.a_2("isWordsOfEncouragementDialogSeen", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("hasUsedPremiumCloudAtLeastOnce", new b.y.u.d_2.a_2("hasUsedPremiumCloudAtLeastOnce", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("decimals", new b.y.u.d_2.a_2("decimals", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("decimalsLength", new b.y.u.d_2.a_2("decimalsLength", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isReminderBafOn", new b.y.u.d_2.a_2("isReminderBafOn", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("isReminderWtOn", new b.y.u.d_2.a_2("isReminderWtOn", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("skipReminderSameDay", new b.y.u.d_2.a_2("skipReminderSameDay", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("chartOptionLineType", new b.y.u.d_2.a_2("chartOptionLineType", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("chartOptionShowGoal", new b.y.u.d_2.a_2("chartOptionShowGoal", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("chartOptionCircleType", new b.y.u.d_2.a_2("chartOptionCircleType", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("chartOptionShowX", new b.y.u.d_2.a_2("chartOptionShowX", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("chartOptionShowY", new b.y.u.d_2.a_2("chartOptionShowY", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("chartOptionEvenlySpread", new b.y.u.d_2.a_2("chartOptionEvenlySpread", "INTEGER", true, 0, null, 1));
                _columnsAppSettingsEntity.put("autoCalcOn", new b.y.u.d_2.a_2("autoCalcOn", "INTEGER", true, 0, null, 1));
                final HashSet<b.y.u.d_2.b_2> _foreignKeysAppSettingsEntity = new HashSet<>(0);
                final HashSet<b.y.u.d_2.d_3> _indicesAppSettingsEntity = new HashSet<>(0);
                final b.y.u.d_2 _infoAppSettingsEntity = new b.y.u.d_2("AppSettingsEntity", _columnsAppSettingsEntity, _foreignKeysAppSettingsEntity, _indicesAppSettingsEntity);
                final b.y.u.d_2 _existingAppSettingsEntity = b.y.u.d_2.a(db, "AppSettingsEntity");
                if (!_infoAppSettingsEntity.equals(_existingAppSettingsEntity)) {
                    return new n_2.b_2(false, "AppSettingsEntity(com.valvino.bodydiary.datasource.model.AppSettingsEntity).\n"
                            + " Expected:\n" + _infoAppSettingsEntity + "\n"
                            + " Found:\n" + _existingAppSettingsEntity);
                }
                final HashMap<String, b.y.u.d_2.a_2> _columnsPendingTask = new HashMap<>(9);
                _columnsPendingTask.put("id", new b.y.u.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPendingTask.put("measurementId", new b.y.u.d_2.a_2("measurementId", "INTEGER", true, 0, null, 1));
                _columnsPendingTask.put("profileId", new b.y.u.d_2.a_2("profileId", "INTEGER", true, 0, null, 1));
                _columnsPendingTask.put("extraArg", new b.y.u.d_2.a_2("extraArg", "INTEGER", true, 0, null, 1));
                _columnsPendingTask.put("uriStr", new b.y.u.d_2.a_2("uriStr", "TEXT", false, 0, null, 1));
                _columnsPendingTask.put("taskType", new b.y.u.d_2.a_2("taskType", "INTEGER", true, 0, null, 1));
                _columnsPendingTask.put("status", new b.y.u.d_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsPendingTask.put("cancelledTimes", new b.y.u.d_2.a_2("cancelledTimes", "INTEGER", true, 0, null, 1));
                _columnsPendingTask.put("errorTimes", new b.y.u.d_2.a_2("errorTimes", "INTEGER", true, 0, null, 1));
                final HashSet<b.y.u.d_2.b_2> _foreignKeysPendingTask = new HashSet<>(0);
                final HashSet<b.y.u.d_2.d_3> _indicesPendingTask = new HashSet<>(0);
                final b.y.u.d_2 _infoPendingTask = new b.y.u.d_2("PendingTask", _columnsPendingTask, _foreignKeysPendingTask, _indicesPendingTask);
                final b.y.u.d_2 _existingPendingTask = b.y.u.d_2.a(db, "PendingTask");
                if (!_infoPendingTask.equals(_existingPendingTask)) {
                    return new n_2.b_2(false, "PendingTask(com.valvino.bodydiary.datasource.model.PendingTask).\n"
                            + " Expected:\n" + _infoPendingTask + "\n"
                            + " Found:\n" + _existingPendingTask);
                }
                final HashMap<String, b.y.u.d_2.a_2> _columnsMessage = new HashMap<>(10);
                _columnsMessage.put("id", new b.y.u.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsMessage.put("timestamp", new b.y.u.d_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMessage.put("type", new b.y.u.d_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsMessage.put("title", new b.y.u.d_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsMessage.put("content", new b.y.u.d_2.a_2("content", "TEXT", false, 0, null, 1));
                _columnsMessage.put("cta", new b.y.u.d_2.a_2("cta", "TEXT", false, 0, null, 1));
                _columnsMessage.put("url", new b.y.u.d_2.a_2("url", "TEXT", false, 0, null, 1));
                _columnsMessage.put("seen", new b.y.u.d_2.a_2("seen", "INTEGER", true, 0, null, 1));
                _columnsMessage.put("extraStr", new b.y.u.d_2.a_2("extraStr", "TEXT", false, 0, null, 1));
                _columnsMessage.put("extraInt", new b.y.u.d_2.a_2("extraInt", "INTEGER", true, 0, null, 1));
                final HashSet<b.y.u.d_2.b_2> _foreignKeysMessage = new HashSet<>(0);
                final HashSet<b.y.u.d_2.d_3> _indicesMessage = new HashSet<>(0);
                final b.y.u.d_2 _infoMessage = new b.y.u.d_2("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
                final b.y.u.d_2 _existingMessage = b.y.u.d_2.a(db, "Message");
                if (!_infoMessage.equals(_existingMessage)) {
                    return new n_2.b_2(false, "Message(com.valvino.bodydiary.inbox.model.Message).\n"
                            + " Expected:\n" + _infoMessage + "\n"
                            + " Found:\n" + _existingMessage);
                }
                final HashMap<String, b.y.u.d_2.a_2> _columnsSpecialOffer = new HashMap<>(4);
                // The key here is a TEXT column, so its entry carries 1 like the INTEGER ids of
                // the other tables.
                _columnsSpecialOffer.put("flagSkuId", new b.y.u.d_2.a_2("flagSkuId", "TEXT", true, 1, null, 1));
                _columnsSpecialOffer.put("promoSkuId", new b.y.u.d_2.a_2("promoSkuId", "TEXT", false, 0, null, 1));
                _columnsSpecialOffer.put("saving", new b.y.u.d_2.a_2("saving", "INTEGER", true, 0, null, 1));
                _columnsSpecialOffer.put("endTimestamp", new b.y.u.d_2.a_2("endTimestamp", "INTEGER", true, 0, null, 1));
                final HashSet<b.y.u.d_2.b_2> _foreignKeysSpecialOffer = new HashSet<>(0);
                final HashSet<b.y.u.d_2.d_3> _indicesSpecialOffer = new HashSet<>(0);
                final b.y.u.d_2 _infoSpecialOffer = new b.y.u.d_2("SpecialOffer", _columnsSpecialOffer, _foreignKeysSpecialOffer, _indicesSpecialOffer);
                final b.y.u.d_2 _existingSpecialOffer = b.y.u.d_2.a(db, "SpecialOffer");
                if (!_infoSpecialOffer.equals(_existingSpecialOffer)) {
                    return new n_2.b_2(false, "SpecialOffer(com.valvino.bodydiary.datasource.model.SpecialOffer).\n"
                            + " Expected:\n" + _infoSpecialOffer + "\n"
                            + " Found:\n" + _existingSpecialOffer);
                }
                final HashMap<String, b.y.u.d_2.a_2> _columnsAvgCache = new HashMap<>(4);
                _columnsAvgCache.put("id", new b.y.u.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsAvgCache.put("dataTypeOrdinal", new b.y.u.d_2.a_2("dataTypeOrdinal", "INTEGER", true, 0, null, 1));
                _columnsAvgCache.put("timeIntervalOrdinal", new b.y.u.d_2.a_2("timeIntervalOrdinal", "INTEGER", true, 0, null, 1));
                _columnsAvgCache.put("avgValue", new b.y.u.d_2.a_2("avgValue", "REAL", true, 0, null, 1));
                final HashSet<b.y.u.d_2.b_2> _foreignKeysAvgCache = new HashSet<>(0);
                final HashSet<b.y.u.d_2.d_3> _indicesAvgCache = new HashSet<>(0);
                final b.y.u.d_2 _infoAvgCache = new b.y.u.d_2("AvgCache", _columnsAvgCache, _foreignKeysAvgCache, _indicesAvgCache);
                final b.y.u.d_2 _existingAvgCache = b.y.u.d_2.a(db, "AvgCache");
                if (!_infoAvgCache.equals(_existingAvgCache)) {
                    return new n_2.b_2(false, "AvgCache(com.valvino.bodydiary.datasource.model.AvgCache).\n"
                            + " Expected:\n" + _infoAvgCache + "\n"
                            + " Found:\n" + _existingAvgCache);
                }
                // Reached only when all seven tables matched.
                return new n_2.b_2(true, null);
            }
        }, "5e77e5a2000fa7308e4a83bd3f1aadbc", "46465b6232699547391b2f629dea1847");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context is rejected before any helper is built. A null name is passed through
        // unchecked.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final b.a0.a.c_2.b_2 _sqliteConfig = new b.a0.a.c_2.b_2(_context, _name, _openCallback, false);
        // The helper comes from the factory held in the configuration. No database file is opened
        // at this point.
        final b.a0.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        // Every DAO is listed with an empty list, so none of them declares a converter class. A
        // new DAO needs its own entry here.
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

    @Override
    public AppSettingsDao appSettingsDao() {
        // Lazy creation with double-checked locking. At most one AppSettingsDaoImpl is built per
        // database, and the lock is taken only while the field is still null. The other DAO
        // getters below follow the same pattern.
        if (appSettingsDao != null) {
            return appSettingsDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if(appSettingsDao == null) {
                    appSettingsDao = new AppSettingsDaoImpl(this);
                }
                return appSettingsDao;
            }
        }
    }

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
