/*
 * Defines the app's single Room database over the "app-db" file, which holds measurements,
 * profiles, special offers, pending tasks, inbox messages, app settings and cached averages.
 * getInstance builds one shared instance under a class-wide lock and registers every schema
 * migration plus a logging callback. invalidate closes that instance and clears it, so the next
 * getInstance call builds a fresh one. The Migration constants carry an on-device file from any
 * older schema version up to version 21, one step at a time, with raw SQL that must produce the
 * columns and tables the current entity classes expect.
 */
package com.valvino.bodydiary.datasource.model.room;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.settings.DefaultSettings;
import app.datasource.dao.AppSettingsDao;
import app.datasource.dao.AvgCacheDao;
import app.datasource.dao.MeasurementDao;
import app.datasource.dao.PendingTaskDao;
import app.datasource.dao.ProfileDao;
import app.datasource.dao.SpecialOfferDao;
import app.inbox.dao.MessageDao;
import app.log.AppLogger;

import com.valvino.bodydiary.inbox.model.Message;

import com.valvino.bodydiary.datasource.model.*;

/**
 * Room generates the concrete subclass from this annotation; each listed entity maps to a table
 * named after its class, which is why the migrations use names such as Measurement and Profile.
 * The version here must equal the endVersion of the last registered migration (21), otherwise Room
 * cannot find an upgrade path for existing files. With exportSchema set to false, Room writes no
 * schema description file at build time.
 */
@androidx.room.Database(
        entities = {Measurement.class, Profile.class, SpecialOffer.class, PendingTask.class, Message.class,
                AppSettingsEntity.class, AvgCache.class},
        version = 21,
        exportSchema = false)
public abstract class Database extends RoomDatabase {

    // Room generates the bodies of these DAO accessors, and every caller reaches them through the
    // shared instance from getInstance, so all DAO queries run against the same app-db file.
    public abstract MeasurementDao measurementDao();

    public abstract AppSettingsDao appSettingsDao();

    public abstract ProfileDao profileDao();

    public abstract SpecialOfferDao specialOfferDao();

    public abstract PendingTaskDao pendingTaskDao();

    public abstract MessageDao messageDao();

    public abstract AvgCacheDao avgCacheDao();

    // Class-wide log tag; inside getInstance a local TAG shadows it, so the code there names
    // Database.TAG explicitly for the tag and uses the local one as the message prefix.
    private static final String TAG = "Database";

    // Shared database handle: set only inside the synchronized blocks of getInstance and
    // invalidate, and null before the first build or after invalidate.
    public static Database instance;

    // Returns the shared database, building it on first use; prefix names the caller and only
    // feeds the log messages.
    public static Database getInstance(final String prefix, final Context context) {
        // Local prefix such as "Sync - getInstance - " that starts every log line from this call;
        // it is also captured by the callback below.
        final String TAG = prefix + " - getInstance - ";
        AppLogger.logInfo(Database.TAG, TAG);

        // The outer null check lets calls after the first return without taking the lock; the
        // inner check stops a second thread that waited on the lock from building another instance
        // after the first thread finished.
        if (instance == null) {
            synchronized (Database.class) {
                if (instance == null) {
                    AppLogger.logInfo(Database.TAG, TAG + "create new database");
                    // Room chains the registered migrations by startVersion and endVersion to
                    // reach version 21: a file stored at version 18 runs 18→19, 19→20 and 20→21 in
                    // that order. A file already at 21 runs none, and a brand new file is created
                    // straight from the entities without running any.
                    RoomDatabase.Builder<Database> builder = Room
                            .databaseBuilder(context, Database.class, "app-db")
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)
                            .addMigrations(MIGRATION_4_5)
                            .addMigrations(MIGRATION_5_6)
                            .addMigrations(MIGRATION_6_7)
                            .addMigrations(MIGRATION_7_8)
                            .addMigrations(MIGRATION_8_9)
                            .addMigrations(MIGRATION_9_10)
                            .addMigrations(MIGRATION_10_11)
                            .addMigrations(MIGRATION_11_12)
                            .addMigrations(MIGRATION_12_13)
                            .addMigrations(MIGRATION_13_14)
                            .addMigrations(MIGRATION_14_15)
                            .addMigrations(MIGRATION_15_16)
                            .addMigrations(MIGRATION_16_17)
                            .addMigrations(MIGRATION_17_18)
                            .addMigrations(MIGRATION_18_19)
                            .addMigrations(MIGRATION_19_20)
                            .addMigrations(MIGRATION_20_21);

                    // Hooks that only log: onCreate runs when Room creates the file for the first
                    // time, onOpen each time the database is opened; the super calls keep the base
                    // callback behaviour.
                    RoomDatabase.Callback callback = new Callback() {
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            super.onCreate(db);
                            AppLogger.logInfo(Database.TAG, TAG + "onCreate");
                        }


                        @Override
                        public void onOpen(@NonNull SupportSQLiteDatabase db) {
                            super.onOpen(db);
                            AppLogger.logInfo(Database.TAG, TAG + "onOpen");
                        }


                    };
                    // The callback must be added before build(), since the built database keeps
                    // the callbacks the builder held at that moment.
                    builder.addCallback(callback);

                    // Publishing the built database here, still inside the lock, is what makes the
                    // inner null check fail for any thread that was waiting.
                    instance = builder.build();
                }
            }
        }

        // Logs whether the underlying connection is open at the time of the call.
        AppLogger.logInfo(Database.TAG, TAG + "isOpen ? " + instance.isOpen());

        return instance;
    }

    // Closes the shared database if it is open and clears the reference, so the next getInstance
    // call builds a new one; it takes the same lock that guards creation.
    public static void invalidate(final String prefix) {
        synchronized (Database.class) {
            String prefixDebug = prefix + " - ";

            AppLogger.logAtLevel(Log.DEBUG, TAG, prefixDebug + "invalidate");
            // A null or already-closed instance is not closed again, but the reference is still
            // cleared below.
            if (instance != null && instance.isOpen()) {
                AppLogger.logAtLevel(Log.DEBUG, TAG, prefixDebug + "invalidate - close");

                Database database = instance;

                // close() stops invalidation tracking and closes the open helper under the close lock
                database.close();
            }
            // Cleared in every case, so a closed handle is never handed out again.
            instance = null;
        }
    }

    // Each migration logs its start and end versions, which come from the Migration constructor
    // arguments. SQLite only accepts an added NOT NULL column when it has a non-null default, so
    // existing rows get 0 for bmi and both height columns.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);
            database.execSQL("ALTER TABLE Measurement ADD COLUMN bmi REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN heightCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN heightInch REAL NOT NULL DEFAULT 0");
        }
    };

    // photoUri is nullable and has no default, so rows that already exist hold NULL in it.
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);
            database.execSQL("ALTER TABLE Measurement ADD COLUMN photoUri TEXT");
        }
    };

    // Existing measurements get synced = 0.
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);
            database.execSQL("ALTER TABLE Measurement ADD COLUMN synced INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Existing measurements start with fatPerc = 0.
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);
            database.execSQL("ALTER TABLE Measurement ADD COLUMN fatPerc REAL NOT NULL DEFAULT 0");
        }
    };

    // Both flags start at 0 for rows that already exist.
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);
            database.execSQL("ALTER TABLE Measurement ADD COLUMN customBmi INTEGER NOT NULL default 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN customFatPerc INTEGER NOT NULL default 0");
        }
    };

    // Existing measurements are given profileId 0.
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);
            database.execSQL("ALTER TABLE Measurement ADD COLUMN profileId INTEGER NOT NULL default 0");
        }
    };

    // Creates the Profile table fresh; its defaults apply only to rows inserted later, because the
    // new table starts empty.
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);

            StringBuilder query = new StringBuilder();
            query.append("CREATE TABLE Profile (");
            // The autoincrement key keeps SQLite from reusing ids of deleted profiles.
            query.append("id INTEGER primary key autoincrement NOT NULL, ");

            query.append("heightInch REAL NOT NULL,");
            query.append("ageSet INTEGER NOT NULL,");
            query.append("gender INTEGER NOT NULL,");
            query.append("weightGoalStones REAL NOT NULL,");
            query.append("weightGoalLbs REAL NOT NULL,");
            query.append("heightCm REAL NOT NULL,");
            query.append("useCustomAvatar INTEGER NOT NULL,");
            query.append("weightGoalKg REAL NOT NULL,");
            query.append("weightGoalTimestamp INTEGER NOT NULL,");
            query.append("name TEXT,");
            query.append("weightGoalPath INTEGER NOT NULL,");
            query.append("useAvatar INTEGER NOT NULL,");
            query.append("startTimestampForWeightChange INTEGER NOT NULL default 0,");
            query.append("yearOfBirth INTEGER NOT NULL,");
            query.append("version INTEGER NOT NULL default 0,");
            query.append("toDelete INTEGER NOT NULL default 0,");
            query.append("avatarOrdinal INTEGER NOT NULL default -1,");
            query.append("photoUri TEXT,");
            query.append("creationTimestamp INTEGER NOT NULL default -1,");
            // The defaults here are enum ordinals read when the migration runs, so the stored
            // integers depend on the order of constants in ActivityLevel and the DefaultSettings
            // enums; reordering those constants would change what existing rows mean.
            query.append("activityLevel INTEGER NOT NULL default ").append(ActivityLevel.NOT_SET.ordinal()).append(",");
            query.append("bmrFormula INTEGER NOT NULL default ").append(DefaultSettings.defaultBmrFormula.ordinal()).append(",");
            query.append("diet INTEGER NOT NULL default ").append(DefaultSettings.defaultDiet.ordinal());
            query.append(")");

            database.execSQL(query.toString());
        }
    };

    // Creates the AppSettingsEntity table; several defaults are built by appending values to the
    // SQL text.
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);

            StringBuilder query = new StringBuilder();
            query.append("CREATE TABLE AppSettingsEntity (");
            // INTEGER PRIMARY KEY makes id an alias of the SQLite rowid.
            query.append("id INTEGER primary key default 0 NOT NULL, ");

            query.append("currentProfileId INTEGER NOT NULL,");
            query.append("unit INTEGER NOT NULL,");
            query.append("whatsNewSeenUntilVersionCode INTEGER NOT NULL,");
            query.append("isAutoSyncEnabled INTEGER NOT NULL,");
            query.append("showWidgets INTEGER NOT NULL,");
            query.append("showChartValues INTEGER NOT NULL,");
            query.append("showPhotos INTEGER NOT NULL,");
            query.append("preferredViewType INTEGER NOT NULL,");
            query.append("isFirstRun INTEGER NOT NULL,");
            query.append("isWelcomeDone INTEGER NOT NULL,");
            query.append("themes TEXT,");
            query.append("reminder TEXT,");
            // The first-day-of-week and font defaults are enum ordinals taken from DefaultSettings
            // at migration time, with the same ordering rule as the Profile defaults.
            query.append("firstDayOfTheWeek INTEGER NOT NULL default ").append(DefaultSettings.defaultFirstDayOfWeek.ordinal()).append(",");
            query.append("version INTEGER NOT NULL default 0,");
            query.append("fontIndex INTEGER NOT NULL default ").append(DefaultSettings.defaultFont.ordinal()).append(",");
            query.append("language TEXT,");
            query.append("isWordsOfEncouragementEnabled INTEGER NOT NULL default ").append("1").append(",");
            query.append("isWordsOfEncouragementDialogSeen INTEGER NOT NULL default 0,");
            query.append("pointsOfMeasurements TEXT,");
            query.append("showBodyMeasures INTEGER NOT NULL default 0,");
            query.append("timeOption INTEGER NOT NULL default 0,");
            // Appending the int -1 writes the literal -1 into the SQL, so both custom-period
            // bounds default to -1.
            query.append("minTimestampCustomPeriod INTEGER NOT NULL default ").append(-1).append(",");
            query.append("maxTimestampCustomPeriod INTEGER NOT NULL default ").append(-1).append(",");
            query.append("hasUsedPremiumCloudAtLeastOnce INTEGER NOT NULL,");
            query.append("decimals INTEGER NOT NULL default ").append(1).append(",");
            query.append("isReminderBafOn INTEGER NOT NULL default ").append(true).append(",");
            query.append("isReminderWtOn INTEGER NOT NULL default ").append(true);

            query.append(")");

            database.execSQL(query.toString());
        }
    };

    // Creates the first PendingTask table, whose id is an autoincrement key.
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);

            StringBuilder query = new StringBuilder();
            query.append("CREATE TABLE PendingTask (");
            query.append("id INTEGER primary key autoincrement default 0 NOT NULL, ");

            query.append("measurementId INTEGER NOT NULL,");
            query.append("profileId INTEGER NOT NULL,");
            query.append("extraArg INTEGER NOT NULL,");
            query.append("uriStr TEXT,");
            query.append("taskType INTEGER NOT NULL,");
            query.append("status INTEGER NOT NULL default -1,");
            query.append("cancelledTimes INTEGER NOT NULL,");
            query.append("errorTimes INTEGER NOT NULL");

            query.append(")");

            database.execSQL(query.toString());
        }
    };

    // Adds a version column, then one REAL column per body part in centimetres and one in inches,
    // each defaulting to 0 for existing rows.
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);

            // Add column for versioning
            database.execSQL("ALTER TABLE Measurement ADD COLUMN version INTEGER NOT NULL default 0");

            //columns for all other fields - values are in cm by default
            database.execSQL("ALTER TABLE Measurement ADD COLUMN neckCm REAL NOT NULL DEFAULT 0");
            // The order of these ALTER statements does not matter, since each one adds an
            // independent column.
            database.execSQL("ALTER TABLE Measurement ADD COLUMN shouldersCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN chestCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN bicepsCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN forearmCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN waistCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN abdomenCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN hipsCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN buttocksCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN thighCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN calfCm REAL NOT NULL DEFAULT 0");

            //Inch
            database.execSQL("ALTER TABLE Measurement ADD COLUMN neckInch REAL NOT NULL DEFAULT 0");
            // Inch columns mirror the centimetre list above, one for one.
            database.execSQL("ALTER TABLE Measurement ADD COLUMN shouldersInch REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN chestInch REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN bicepsInch REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN forearmInch REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN waistInch REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN abdomenInch REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN hipsInch REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN buttocksInch REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN thighInch REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN calfInch REAL NOT NULL DEFAULT 0");
        }
    };

    // Existing settings rows get skipReminderSameDay = 1.
    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);

            // Add column skipReminderSameDay
            database.execSQL("ALTER TABLE AppSettingsEntity ADD COLUMN skipReminderSameDay INTEGER NOT NULL default 1");
        }
    };

    // Adds six chart option columns to AppSettingsEntity.
    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);

            // Add chart option columns
            database.execSQL("ALTER TABLE AppSettingsEntity ADD COLUMN chartOptionLineType INTEGER NOT NULL default " + DefaultSettings.defaultLineChart.ordinal());
            // The line and circle chart defaults are enum ordinals from DefaultSettings; the other
            // four are fixed 0/1 flags.
            database.execSQL("ALTER TABLE AppSettingsEntity ADD COLUMN chartOptionShowGoal INTEGER NOT NULL default 0");
            database.execSQL("ALTER TABLE AppSettingsEntity ADD COLUMN chartOptionCircleType INTEGER NOT NULL default " + DefaultSettings.defaultCircleChart.ordinal());
            database.execSQL("ALTER TABLE AppSettingsEntity ADD COLUMN chartOptionShowX INTEGER NOT NULL default 1");
            database.execSQL("ALTER TABLE AppSettingsEntity ADD COLUMN chartOptionShowY INTEGER NOT NULL default 1");
            database.execSQL("ALTER TABLE AppSettingsEntity ADD COLUMN chartOptionEvenlySpread INTEGER NOT NULL default 0");
        }
    };

    // Replaces PendingTask instead of altering it, so every pending task row stored before the
    // upgrade is lost.
    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);

            // The drop has to run before the CREATE, because the new table keeps the same name.
            database.execSQL("DROP TABLE PendingTask");

            StringBuilder query = new StringBuilder();
            query.append("CREATE TABLE PendingTask (");
            // Without autoincrement, SQLite assigns max(rowid)+1 and may reuse ids of deleted
            // tasks, unlike the 9→10 table.
            query.append("id INTEGER primary key NOT NULL, ");

            query.append("measurementId INTEGER NOT NULL,");
            query.append("profileId INTEGER NOT NULL,");
            query.append("extraArg INTEGER NOT NULL,");
            query.append("uriStr TEXT,");
            query.append("taskType INTEGER NOT NULL,");
            query.append("status INTEGER NOT NULL default -1,");
            query.append("cancelledTimes INTEGER NOT NULL,");
            query.append("errorTimes INTEGER NOT NULL");

            query.append(")");

            database.execSQL(query.toString());
        }
    };

    // Creates the Message table for the inbox.
    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);

            // If the CREATE fails, for example because a Message table is already there, the error
            // is logged and the step falls back to emptying that table, so the upgrade still
            // continues.
            try {
                StringBuilder query = new StringBuilder();
                query.append("CREATE TABLE Message (");
                // Message ids autoincrement, so ids of deleted messages are not reused.
                query.append("id INTEGER primary key autoincrement NOT NULL, ");

                query.append("timestamp INTEGER NOT NULL default -1,");
                query.append("type INTEGER NOT NULL default -1,");
                query.append("title TEXT,");
                query.append("content TEXT,");
                query.append("cta TEXT,");
                query.append("url TEXT,");
                query.append("seen INTEGER NOT NULL,");
                query.append("extraStr TEXT,");
                query.append("extraInt INTEGER NOT NULL default -1");

                query.append(")");

                database.execSQL(query.toString());
            } catch (Exception e) {
                AppLogger.logAtLevel(Log.DEBUG, TAG, "Failed to create Message table " + e.getMessage());
                // if an error is raised, try to delete all messages
                try {
                    database.execSQL("DELETE FROM Message");
                    AppLogger.logAtLevel(Log.DEBUG, TAG, "migrate() all messages deleted");
                } catch (Exception e2) {
                    // A failure of the fallback delete is only logged, and the migration still
                    // returns normally.
                    AppLogger.logError(TAG, "migrate() failed to delete messages");
                }
            }
        }
    };

    // decimalsLength is a separate column from the decimals column created in 8→9; existing rows
    // get 1.
    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);

            // Add column decimalsLength
            database.execSQL("ALTER TABLE AppSettingsEntity ADD COLUMN decimalsLength INTEGER NOT NULL default 1");
        }
    };

    // Creates SpecialOffer, keyed by the text flagSkuId, so a second row with the same flagSkuId
    // is rejected by the primary key.
    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);
            StringBuilder query = new StringBuilder();
            query.append("CREATE TABLE SpecialOffer (");
            query.append("flagSkuId TEXT primary key NOT NULL, ");
            query.append("promoSkuId TEXT,");
            query.append("endTimestamp INTEGER NOT NULL,");
            query.append("saving INTEGER NOT NULL");
            query.append(")");
            database.execSQL(query.toString());
        }
    };

    // Adds profileId to Measurement again, inside a try block.
    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);

            // On a file that already has profileId from the 6→7 step, the ALTER throws; the
            // exception is caught and logged so that later steps still run.
            try {
                // Add column profileId
                database.execSQL("ALTER TABLE Measurement ADD COLUMN profileId INTEGER NOT NULL default 0");
            } catch (Exception e) {
                AppLogger.logAtLevel(Log.DEBUG, TAG, "Failed to add column profileId to Measurement" + e.getMessage());
            }

            AppLogger.logInfo(TAG, "migrate() END");
        }
    };

    // Adds left-side limb and bust columns to Measurement, in centimetres and then in inches, each
    // defaulting to 0.
    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);

            // Add columns for left-side limb and bust measurements
            database.execSQL("ALTER TABLE Measurement ADD COLUMN bicepLCm REAL NOT NULL DEFAULT 0");
            // Like the 10→11 body columns, each is a REAL NOT NULL column, so each needs the 0
            // default to be accepted on a table with rows.
            database.execSQL("ALTER TABLE Measurement ADD COLUMN forearmLCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN bustCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN underbustCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN thighLCm REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN calfLCm REAL NOT NULL DEFAULT 0");
            //inch units
            database.execSQL("ALTER TABLE Measurement ADD COLUMN bicepLInch REAL NOT NULL DEFAULT 0");
            // The inch columns match the centimetre list above.
            database.execSQL("ALTER TABLE Measurement ADD COLUMN forearmLInch REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN bustInch REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN underbustInch REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN thighLInch REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Measurement ADD COLUMN calfLInch REAL NOT NULL DEFAULT 0");
        }
    };

    // Creates the AvgCache table: one row per pair of data type ordinal and time interval ordinal
    // with its average value, and an autoincrement id as key.
    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);
            StringBuilder query = new StringBuilder();
            query.append("CREATE TABLE AvgCache (");
            query.append("id INTEGER primary key autoincrement NOT NULL, ");
            // These ordinal columns store enum positions, so reading them back depends on the enum
            // keeping the same order.
            query.append("dataTypeOrdinal INTEGER NOT NULL, ");
            query.append("timeIntervalOrdinal INTEGER NOT NULL,");
            query.append("avgValue REAL NOT NULL");
            query.append(")");
            database.execSQL(query.toString());
        }
    };

    // Final step to version 21, the version declared on the class; a later schema change needs a
    // new 21→22 migration and a matching version bump.
    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing settings rows get autoCalcOn = 1.
            AppLogger.logDebug(TAG, "migrate() " + startVersion + " -> " + endVersion);
            // Add autoCalcOn column
            database.execSQL("ALTER TABLE AppSettingsEntity ADD COLUMN autoCalcOn INTEGER NOT NULL default 1");
        }
    };
}
