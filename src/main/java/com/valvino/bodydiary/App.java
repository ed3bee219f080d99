/*
 * Sets up the process-wide state this app needs, tracks whether any of its activities are visible,
 * and reacts to connectivity and settings events. onCreate runs createApp, which builds the
 * preferences store, configures AppLogger and crash handling, derives the support and device ids,
 * runs one-time preference migrations and registers for EventBus and activity callbacks. initApp
 * runs createApp first if it has not run yet, then rebuilds the RepositoryImpl and SyncManager
 * singletons, opens notification channels, binds connectivity monitoring, creates the media
 * folders and starts ads. Static fields such as deviceId, hasInternet and inFirebaseTestLab are
 * shared with the rest of the program.
 */
package com.valvino.bodydiary;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dalvevel.commonutils.ExitActivity;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.novoda.merlin.Logger;
import com.novoda.merlin.Merlin;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.datasource.cloudstorageservice.workers.FirestoreSyncWorker;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.utils.NotificationUtil;
import com.valvino.bodydiary.view.SplashActivity;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;
import com.valvino.survey.SurveyManager;

import app.core.FileUtils;
import app.common.utils.Installation;
import app.core.LocaleHelper;
import app.common.utils.SignatureUtils;
import app.units.UnitFormat;
import app.log.AppLogger;
import app.settings.ConnectedListener;
import app.settings.CrashHandler;
import app.settings.DefaultSettings;
import app.settings.DisconnectedListener;
import app.settings.InitializationListener;
import app.settings.PendingTasksListener;
import app.settings.ProfilesToDeleteCallback;
import app.settings.TaggableAction;
import app.sync.SyncManager;
import app.backup.profile.PhotoSyncManager;
import app.backup.profile.RepositoryImpl;
import app.async.PendingTaskListTask;
import app.async.ProfileListTask;
import app.events.EmptyBooleanEvent;
import app.events.EmptyEvent;
import app.events.SettingsEvent;
import app.events.SyncFlagEvent;
import app.settings2.DarkModeHelper;
import app.settings2.NewsletterConfig;
import app.analytics.FacebookInitializer;
import app.survey.SurveyGate;
import app.diary.main.support.ConsentChecker;
import app.support.StartupLogger;
import app.support.PrefHelper;
import app.support.PrefixedLogCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as its own activity lifecycle listener in createApp, so every activity started
 * after onCreate updates the visibility counter below.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = App.class.getSimpleName();
    /**
     * Internal files directory, assigned in initApp.
     */
    public static File filesFolder;
    public static String surveysFolder;
    /**
     * Built by initDeviceId as MODEL__BRAND__installationId, and null until that runs;
     * initRepository passes it to the repository and to sync, so it must be set first.
     */
    public static String deviceId;
    public static String cachedKey;
    /**
     * Last connectivity value passed to setHasInternet2.
     */
    public static boolean hasInternet;
    public static boolean pendingFlag;
    /**
     * Set by initMobileAds from a system setting and read by skipIfTestLab; it keeps its default
     * false until initMobileAds runs.
     */
    public static boolean inFirebaseTestLab;
    public Gson gson;
    public SimpleDateFormat timeFormat;
    /**
     * Actions waiting for connectivity, held weakly so a closed screen can still be collected;
     * setHasInternet2 runs each one once and then empties the map.
     */
    public Map<String, WeakReference<TaggableAction>> listeners;
    public int pendingRequestCode = -1;
    /**
     * Becomes true when the last visible activity stops without a configuration change;
     * onAppSettingsChangedFromRemote only acts while it is true.
     */
    public boolean inBackground;
    /**
     * Count of started activities minus stopped ones; the moves from 0 to 1 and from 1 to 0 mark
     * the foreground and background switches.
     */
    public int activityReferencesCount = 0;
    /**
     * Copied from the activity that stopped most recently, so a rotation that stops and restarts
     * an activity is not counted as leaving and returning to the foreground.
     */
    public boolean changingConfigurations = false;
    /**
     * Set only at the end of initApp; an exception part way through leaves it false, so the next
     * onActivityCreated calls initApp again.
     */
    public boolean initialized;
    /**
     * Set at the end of createApp so initApp does not repeat it after onCreate has already run it.
     */
    public boolean appCreated;
    /**
     * Built and bound in initApp, then unbound in onTerminate.
     */
    public Merlin connectivityController;

    /**
     * Resets the premium-only settings when premium was not active in the last session
     */
    public static void checkPremiumFeaturesValidity() {

        AppLogger.logDebug(TAG, "checkPremiumFeaturesValidity()");

        // A missing flag counts as false, so the first run or cleared data also resets these
        // settings.
        if (!Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false)) {
            Constants.Font font = AppSettings.getFont();
            if (font != DefaultSettings.defaultFont) {
                AppSettings.setFont(DefaultSettings.defaultFont);
                AppLogger.logAtLevel(3, TAG, "checkPremiumFeaturesValidity() - Font reset!");
            }

            if (AppSettings.isAutoSyncEnabled()) {
                AppLogger.logDebug(TAG, "checkPremiumFeaturesValidity() - AutoSync disabled!");
                AppSettings.setAutoSync(false);
            }

            // A theme index above 5 goes back to index 0; themes 0 through 5 are kept.
            if (AppSettings.getTheme() > 5) {
                AppSettings.setTheme(0);
            }
        }
    }

    /**
     * Returns the stored supportId, creating and storing a random one on first use
     */
    public static String getSupportId2() {
        // An empty stored string is treated like a missing one and replaced, so the returned id is
        // never empty.
        String supportId = Prefs.getString("com.valvino.bodydiary.SUPPORT_ID", null);

        if (TextUtils.isEmpty(supportId)) {
            supportId = UUID.randomUUID().toString();
            Prefs.putString("com.valvino.bodydiary.SUPPORT_ID", supportId);
            AppLogger.logInfoBanner(TAG, "getSupportId() CREATED: " + supportId, true);
        } else {
            AppLogger.logInfoBanner(TAG, "getSupportId(): " + supportId, true);
        }

        return supportId;
    }

    /**
     * Installation ids are created lazily and cached in a static field; the lock on
     * Installation.class lets concurrent first calls create and read the file only once.
     */
    public static void initDeviceId(Context context) {
        String installationId;
        synchronized (Installation.class) {
            if (Installation.installationId == null) {
                // the installation id is stored once in a file of the app's private storage
                File installation = new File(context.getFilesDir(), "INSTALLATION");
                try {
                    // The UUID is written only when the file is absent, so the same id survives
                    // restarts until the app's data is cleared.
                    if (!installation.exists()) {
                        FileOutputStream out = new FileOutputStream(installation);
                        out.write(UUID.randomUUID().toString().getBytes());
                        out.close();
                    }
                    Installation.installationId = Installation.readInstallationFile(installation);
                } catch (Exception exception) {
                    // Any I/O failure is rethrown unchecked and so escapes createApp, which calls
                    // this during startup.
                    throw new RuntimeException(exception);
                }
            }
            installationId = Installation.installationId;
        }
        // For example MODEL "X1" and BRAND "acme" give "X1__acme__" followed by the installation
        // UUID.
        deviceId = Build.MODEL + "__" + Build.BRAND + "__" + installationId;
        AppLogger.logDebug(TAG, "deviceId: " + deviceId);
    }

    public static void initMobileAds(WeakReference<Context> contextReference, String caller) {
        // Before a profile exists, the consent refresh time is stored as ten minutes ago (600000
        // ms before now) and consent is set to PERSONALIZED.
        if (!AppSettings.isProfileSet()) {
            AppLogger.logDebug(TAG, "LAST_REFRESH_AD_MOB_CONSENT_TIMESTAMP postponed");
            Prefs.putLong("com.valvino.bodydiary.LAST_REFRESH_AD_MOB_CONSENT_TIMESTAMP",
                    System.currentTimeMillis() - 600000L);
            AppSettings.setAdMobConsentStatus(ConsentStatus.PERSONALIZED.name());
        }
        try {
            AppLogger.logDebug(caller, "MobileAds.initialize");
            // Firebase Test Lab devices report "true" for this system setting; any other value, or
            // none, leaves ads enabled.
            inFirebaseTestLab = "true".equals(Settings.System.getString(
                    contextReference.get().getContentResolver(), "firebase.test.lab"));
            if (inFirebaseTestLab) {
                AppLogger.logInfoBanner(TAG, "ADS DISABLED IN FIREBASE TEST LAB", true);
            } else {
                // The inner try logs an SDK initialization failure on its own; the outer one also
                // catches failures before that, such as a weak reference whose context has already
                // been collected.
                try {
                    MobileAds.initialize(contextReference.get(), new InitializationListener(caller));
                    // AdMob app volume is a fraction from 0 to 1 of the device volume, so ads play
                    // at a fifth of it.
                    MobileAds.setAppVolume(0.2F);
                } catch (Exception exception) {
                    if (AppLogger.crashlyticsEnabled) {
                        AppLogger.crashlytics.recordException(exception);
                        StartupLogger.logStartupInfo();
                        AppLogger.sendReports(TAG);
                    }
                }
            }
        } catch (Exception exception) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(exception);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(TAG);
            }
        }
    }

    /**
     * Returns the Test Lab flag so callers can skip work, and logs the caller name only when
     * skipping.
     */
    public static boolean skipIfTestLab(String tag, String caller) {
        if (inFirebaseTestLab) {
            AppLogger.logAtLevel(3, tag, caller + " SKIPPED because isRunningInFirebaseTestLab");
        }
        return inFirebaseTestLab;
    }

    /**
     * Runs FirestoreSyncWorker about every 24 hours, and only while a network is connected.
     */
    public static void scheduleFirestoreSync(Context context) {
        AppLogger.logDebug(TAG, "scheduleFirestoreSync()");
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(FirestoreSyncWorker.class, 24L, TimeUnit.HOURS)
                .addTag("FirestoreSyncWorker")
                .setConstraints(constraints)
                .build();
        // The KEEP policy leaves an already scheduled job untouched, so calling this on every
        // launch does not restart the 24-hour period.
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("FirestoreSyncWorker", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /**
     * Copies the signed-in Firebase user's uid into a Crashlytics key; when no user is signed in
     * it only logs, and any exception is swallowed.
     */
    public static void setUuid() {
        try {
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                String uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                AppLogger.logInfo(TAG, "setUUID() FirebaseUser uuid: " + uuid);
                AppLogger.setCrashlyticsKey(TAG, "UUID", uuid);
            } else {
                AppLogger.logAtLevel(3, TAG, "setUUID() FirebaseUser is null");
            }
        } catch (Exception exception) {
            // failures are ignored
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped before super so resources loaded through the application use
        // the stored locale, not the system one.
        super.attachBaseContext(LocaleHelper.applyStoredLocale(base));

        AppLogger.logDebug(TAG, "attachBaseContext");
    }

    /**
     * Prefs must be built first because every step below reads or writes it; if createApp has not
     * run, nothing else in this class can use preferences.
     */
    public final void createApp() {

        // initialize prefs
        new Prefs.Builder()
                .setContext(this)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();

        // AppLogger is configured before its first use, including the Crashlytics instance that
        // later error paths call.
        AppLogger.maxMessageLength = 15000;
        AppLogger.crashlyticsEnabled = true;
        AppLogger.customKeys = new HashMap<>();
        AppLogger.crashlytics = FirebaseCrashlytics.getInstance();
        AppLogger.muted = false;
        AppLogger.verbose = false;

        // set user id identifier
        AppLogger.crashlytics.setUserId(getSupportId2());

        // Muting depends on inFirebaseTestLab, which keeps its default false until initMobileAds
        // sets it.
        AppLogger.muted = skipIfTestLab(TAG, "onCreate");

        AppLogger.logInfo(TAG + ".createApp()", "[ start ]");

        // the app have unique id identifier
        initDeviceId(this);

        // A fresh install records the first run time and the default splash image; an older
        // install that has the timestamp but no splash key gets the WOMAN image's ordinal.
        if (!Prefs.contains("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN")) {
            PrefHelper.saveTimestamp("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN");
            Prefs.putInt("com.valvino.bodydiary.SPLASH_IMAGE_INDEX", DefaultSettings.defaultSplashImage);
        } else if (!Prefs.contains("com.valvino.bodydiary.SPLASH_IMAGE_INDEX")) {
            Prefs.putInt("com.valvino.bodydiary.SPLASH_IMAGE_INDEX", Constants.SplashImage.WOMAN.ordinal());
        }

        // Overwritten on every launch, so it always holds the running build's version string.
        Prefs.putString("com.valvino.bodydiary.APP_VERSION", "1.6.2 (1112)");

        registerActivityLifecycleCallbacks(this);


        // Passes the stored weight and length decimal settings to UnitFormat before any value is
        // formatted.
        UnitFormat.setDecimalPositionsWeight2(AppSettings.getDecimalsWeight());
        UnitFormat.setDecimalPositionsLength2(AppSettings.getDecimalsLength());

        // existing profiles without an agreement timestamp are marked as accepted
        if (!Prefs.getBoolean("com.valvino.bodydiary.CONSENT_LEGACY_CHECKED", false)
                && AppSettings.isProfileSet()
                && Prefs.getLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", -1L) == -1L) {
            AppLogger.logDebug(ConsentChecker.TAG, "mark already accepted");
            Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
            FacebookInitializer.initFacebook(this);
            AppLogger.enableDataCollection(ConsentChecker.TAG, this);
        }
        AppLogger.logDebug(ConsentChecker.TAG, "checkLegacy done!");
        Prefs.putBoolean("com.valvino.bodydiary.CONSENT_LEGACY_CHECKED", true);

        // logs the hash of each signing certificate
        try {
            // A "SHA" MessageDigest is SHA-1; the Base64 of each signing certificate's digest is
            // logged.
            for (Signature signature : getPackageManager().getPackageInfo("com.valvino.bodydiary",
                    PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                AppLogger.logDebug(SignatureUtils.TAG, "logApplicationSignature() "
                        + Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException exception) {
            AppLogger.logThrowable(SignatureUtils.TAG, exception);
        }

        EventBus eventBus = EventBus.getDefault();
        // EventBus refuses a second registration of the same subscriber, so the check makes a
        // repeated createApp call harmless.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }


        // The current default handler is read first and passed to CrashHandler, which then becomes
        // the process default.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this,
                uncaughtExceptionHandler));

        // When the dialog was never seen and the words are not translated, the dialog is marked
        // seen and the feature is turned off.
        if (!AppSettings.isWordsOfEncouragementDialogSeen() &&
                !AppSettings.areWordsOfEncouragementTranslated()) {
            AppSettings.setWordsOfEncouragementDialogSeen(true);
            AppSettings.setWordsOfEncouragement(false);
        }

        checkPremiumFeaturesValidity();

        scheduleFirestoreSync(this);

        // Facebook is set up only after an agreement time exists, which includes one just stored
        // by the legacy check above.
        if (Prefs.contains("com.valvino.bodydiary.AGREEMENT_TIMESTAMP")) {
            FacebookInitializer.initFacebook(this);
        }

        // This condition is not changed here, so both migrations run on each launch while the
        // stored version code stays below 1102.
        if (AppSettings.getWhatsNewSeenUntilVersionCode() < 1102) {
            AppSettings.migratePointsOfMeasurementsTo(1102);
            AppSettings.migrateDataTypePrefOnChartTo(1102);
        }

        // Dark mode is set up using the premium state from the last session.
        DarkModeHelper.onAppCreate2(TAG, this, Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false));

        appCreated = true;
        AppLogger.logInfo(TAG + ".createApp()", "[ end ]");
    }

    /**
     * Cached request, reused while the consent status stays the same.
     */
    public AdRequest adRequest;
    /**
     * Consent status in force when adRequest was last built, compared on every call.
     */
    public ConsentStatus lastAdConsentStatus;

    /**
     * A new request is built only when none exists or the stored consent differs from the one last
     * used. For example, a cached PERSONALIZED request followed by a switch to NON_PERSONALIZED is
     * rebuilt with the npa extra, and the next call with the same status returns the cached one.
     */
    public AdRequest getAdRequest() {
        ConsentStatus adMobConsentStatus = AppSettings.getAdMobConsentStatusAsEnum();
        boolean createAd = false;
        if (adRequest == null) {
            AppLogger.logDebug(TAG, "getAdRequest() adRequest is null");
            createAd = true;
        } else if (adMobConsentStatus != lastAdConsentStatus) {
            AppLogger.logAtLevel(3, TAG, "getAdRequest() consent changed: "
                    + lastAdConsentStatus + " -> " + adMobConsentStatus);
            createAd = true;
        }
        if (createAd) {
            lastAdConsentStatus = adMobConsentStatus;

            AdRequest adRequestBuilder;
            if (lastAdConsentStatus == ConsentStatus.PERSONALIZED) {
                AppLogger.logInfo(TAG, "getAdRequest() create personalized ad!");
                adRequestBuilder = new AdRequest.Builder().build();
            } else {
                AppLogger.logInfo(TAG, "getAdRequest() create generic ad!");
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                adRequestBuilder = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }

            adRequest = adRequestBuilder;
        }
        return adRequest;
    }

    /**
     * Created on the first call and reused after that.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Built once with the locale and time zone current at the first call; later changes to either
     * do not affect the cached formatter.
     */
    public SimpleDateFormat getTimeFormat() {
        if (timeFormat == null) {
            Calendar cal = Calendar.getInstance();
            TimeZone tz = cal.getTimeZone();
            timeFormat = new SimpleDateFormat("HH:mm:ss", LocaleHelper.getLocale(getResources()));
            timeFormat.setTimeZone(tz);
        }
        return timeFormat;
    }

    /**
     * @param caller used for logging
     */
    public void initApp(final String caller) {

        AppLogger.logInfo(TAG, "initApp() " + caller + " [ start ]");

        if (!appCreated) {
            createApp();
        }

        // Ensures a support id exists and logs it, even when createApp was skipped.
        getSupportId2();

        initRepository(caller);

        // Notification channels exist only on API 26 and later; creating them on older versions
        // would fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create possible notification channels
            NotificationUtil.createChannel(this, NotificationUtil.NotificationChannel.REMINDER_TO_WEIGH);
            NotificationUtil.createChannel(this, NotificationUtil.NotificationChannel.NEWS_APP_FEATURES);
            NotificationUtil.createChannel(this, NotificationUtil.NotificationChannel.GENERAL);
            NotificationUtil.createChannel(this, NotificationUtil.NotificationChannel.REMINDER_TO_CHECK_BAA);
            NotificationUtil.createChannel(this, NotificationUtil.NotificationChannel.REMINDER_TO_CHECK_WT);
            NotificationUtil.createChannel(this, NotificationUtil.NotificationChannel.IN_REVIEW_YEARLY);
            NotificationUtil.createChannel(this, NotificationUtil.NotificationChannel.IN_REVIEW_MONTHLY);
        }

        Logger.attach(new PrefixedLogCallback());

        // Merlin reports connect and disconnect events; bind must come before the listeners are
        // registered so they receive them.
        connectivityController = new Merlin.Builder()
                .withConnectableCallbacks()
                .withDisconnectableCallbacks()
                .build(this);

        connectivityController.bind();

        connectivityController.registerConnectable(new ConnectedListener(this));
        connectivityController.registerDisconnectable(new DisconnectedListener(this));

        // Builds the folder tree below the files directory, for example <filesDir>/media/images,
        // and creates each level from the top down.
        filesFolder = getFilesDir();

        String path = filesFolder.getPath();
        AppLogger.logDebug(FileUtils.TAG, "init() appFilesFolder: " + path);
        FileUtils.appFilesFolder = path;
        String separator = File.separator;
        FileUtils.mediaFolder = FileUtils.appFilesFolder + separator + "media";
        FileUtils.imagesFolder = FileUtils.mediaFolder + separator + "images";
        FileUtils.videosFolder = FileUtils.mediaFolder + separator + "videos";
        FileUtils.audioFolder = FileUtils.mediaFolder + separator + "audio";
        FileUtils.createFolder(FileUtils.appFilesFolder);
        FileUtils.createFolder(FileUtils.mediaFolder);
        FileUtils.createFolder(FileUtils.imagesFolder);
        FileUtils.createFolder(FileUtils.videosFolder);
        FileUtils.createFolder(FileUtils.audioFolder);
        FileUtils.createFolder(getFilesDir().getPath());
        FileUtils.createFolder(getFilesDir() + "/compressed");

        // The survey folder is created before SurveyGate is pointed at it.
        surveysFolder = getFilesDir() + "/surveys";
        FileUtils.createFolder(surveysFolder);
        SurveyGate.init(surveysFolder);

        // Ads start last, so an ad failure cannot stop the earlier setup.
        initMobileAds(new WeakReference<>(this), TAG);

        initialized = true;
        AppLogger.logInfo(TAG, "initApp() " + caller + " [ end ]");
    }

    /**
     * @param caller used for logging
     */
    public void initRepository(String caller) {
        AppLogger.logDebug(TAG, caller + " -> initRepository()");

        AppLogger.log(3, RepositoryImpl.TAG, "invalidate()", null, null);
        RepositoryImpl.instance = null;

        AppLogger.log(3, "FirestoreWebService", "invalidate()", null, null);
        // Stops the old instance's remote listeners and online-devices registration before
        // dropping it, and decrements the shared instance counter so it matches the live
        // instances.
        SyncManager previousSyncManager = SyncManager.instance;
        if (previousSyncManager != null) {
            previousSyncManager.stopListenToRemoteChanges();
            SyncManager current = SyncManager.instance;
            if (current.onlineDevicesRegistration != null) {
                AppLogger.logDebug(SyncManager.logTag, "stopListenToOnlineDevices()");
                current.onlineDevicesRegistration.remove();
                current.onlineDevicesRegistration = null;
            }
            SyncManager.instance = null;
            AppLogger.logDebug("FirestoreWebService",
                    "instanceId decremented to: " + SyncManager.instanceCounter.decrementAndGet());
        }

        // The database instance is obtained with the caller name, and its pending-task DAO is
        // passed to PhotoSyncManager.
        Database database = Database.getInstance(caller, this);

        PhotoSyncManager photoSyncManager = new PhotoSyncManager(
                new WeakReference<>(this), database.pendingTaskDao());

        // SyncManager.init is expected to fill SyncManager.instance, which is read right after
        // this call for the repository and for the first sync.
        SyncManager.init(FirebaseFirestore.getInstance(),
                AppSettings.getCurrentProfileId());

        ContentResolver contentResolver = getContentResolver();
        String databasePath = getDatabasePath("app-db").getAbsolutePath();
        SyncManager syncManager = SyncManager.instance;
        String currentDeviceId = deviceId;
        AppLogger.logInfo(RepositoryImpl.TAG, "init()");
        // Receives the database file path and the device id, so deviceId must already be set by
        // createApp.
        RepositoryImpl.instance = new RepositoryImpl(contentResolver,
                photoSyncManager, database,
                databasePath, syncManager, currentDeviceId);

        // The first sync starts right away, with a weak reference so the application context is
        // not strongly held by the sync work.
        SyncManager.instance.sync(
                new WeakReference<>(this),
                RepositoryImpl.instance,
                photoSyncManager,
                deviceId, null);
    }

    /**
     * Logs on each call; onActivityCreated uses it to decide whether initApp still has to run.
     */
    public boolean isInitialized() {
        AppLogger.logDebug(TAG, "isInitialized() " + initialized);

        return initialized;
    }

    /**
     * A false value only updates the flag and posts the event; a true value also resumes work that
     * stopped for lack of network.
     */
    public final void setHasInternet2(boolean hasInternet) {
        AppLogger.logDebug(TAG, "setHasInternet() " + hasInternet);
        App.hasInternet = hasInternet;

        if (hasInternet) {

            // Pending tasks are checked only when a repository exists, that is, after
            // initRepository has run.
            if (RepositoryImpl.instance != null) {
                // used for performing tasks previously stopped by network errors
                AppLogger.logDebug(TAG, "checkPendingTasks()");
                RepositoryImpl repository = RepositoryImpl.instance;
                new PendingTaskListTask(repository.pendingTaskDao, new PendingTasksListener(this))
                        .execute(new Void[0]);
            }

            AppLogger.logDebug(TAG, "checkProfilesMarkedToDelete()");
            RepositoryImpl repository = RepositoryImpl.instance;
            if (repository != null) {
                new ProfileListTask(repository.profileDao, ProfilesToDeleteCallback.instance)
                        .execute(new Void[0]);
            }

            // notify listeners (es. DetailPhotoActivity)
            if (listeners != null) {
                // Actions whose weak reference has already been cleared are skipped but still
                // removed by the clear below, so each stored action runs at most once.
                for (WeakReference<TaggableAction> taggableActionWeakReference : listeners.values()) {
                    TaggableAction taggableAction = taggableActionWeakReference.get();
                    if (taggableAction != null) {
                        AppLogger.logDebug(TAG, "setHasInternet() notify listener " + taggableAction.getTag());
                        taggableAction.run();
                    }
                }
                listeners.clear();
            }
        }

        // Posted on every call with the new value, whether it is true or false.
        EventBus.getDefault().post(new EmptyBooleanEvent(App.hasInternet));
    }

    /**
     * SplashActivity returns before the check, so it never triggers initApp from here; any other
     * activity created before initApp has finished reports a Crashlytics exception and then starts
     * initApp with its class name as caller.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        if (activity instanceof SplashActivity) {
            return;
        }

        if (activity instanceof UserInfoActivity) {
            AppLogger.logInfo(TAG, "UserInfoActivity created");
        }

        if (!isInitialized()) {
            String logMessage = "APP NOT INITIALIZED YET !!! " +
                    "activityReferencesCount: " + activityReferencesCount;
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(new Exception(logMessage));
                AppLogger.sendReports(TAG);
            }

            initApp(activity.getLocalClassName());
        }
    }

    /**
     * A rotation does not count as a return to the foreground: the stop sets
     * changingConfigurations to true and takes the count from 1 to 0, then the restart takes it
     * back to 1 while the flag is still true, so neither branch runs.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // keeps track of the number of activities opened
        activityReferencesCount++;

        // check if the application has gone to the foreground
        if (activityReferencesCount == 1 && !changingConfigurations) {
            // the application has entered the foreground
            AppLogger.logDebug(TAG, "App enters foreground");
            inBackground = false;

            RepositoryImpl repository = RepositoryImpl.instance;
            // Marks this device online through the repository's sync manager, which is cast to
            // SyncManager.
            if (repository != null) {
                ((SyncManager) repository.syncManager).markOnline(deviceId);
            }
        }

        if (activity instanceof UserInfoActivity) {
            AppLogger.logInfo(TAG, "UserInfoActivity started");
        }

        AppLogger.logDebug(TAG, "onActivityStarted() activityReferences " + activityReferencesCount);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    /**
     * changingConfigurations is read before the decrement so the background check below uses the
     * state of the activity that is stopping.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        // decrement the activities counter
        activityReferencesCount -= 1;
        // check if the application has gone to background
        if (activityReferencesCount == 0 && !changingConfigurations) {
            // the application has entered the background
            AppLogger.logDebug(TAG, "App enters background");
            inBackground = true;

            RepositoryImpl repository = RepositoryImpl.instance;
            // Marks this device offline through the same sync manager used by onActivityStarted.
            if (repository != null) {
                ((SyncManager) repository.syncManager).goOffline(deviceId);
            }
        }

        if (activity instanceof UserInfoActivity) {
            AppLogger.logInfo(TAG, "UserInfoActivity stopped");
        }

        AppLogger.logDebug(TAG, "onActivityStopped() activityReferences " + activityReferencesCount);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Only logs; it does not change the activity count, which is kept by the start and stop
     * callbacks.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {

        AppLogger.logDebug(TAG, "onActivityDestroyed: " + activity.getClass().getSimpleName());

        if (activity instanceof UserInfoActivity) {
            AppLogger.logInfo(TAG, "UserInfoActivity destroyed");
        }
    }

    /**
     * Saves the local settings to the repository only when a repository exists and a profile is
     * chosen (id other than -1). Remote sync is requested only when both flags are true; for
     * example, forceRemote true while the sync manager is not listening gives false.
     */
    @Subscribe
    public void onAppSettingsChanged(SyncFlagEvent event) {

        AppLogger.logDebug(TAG, "onAppSettingsChanged() forceRemote: " + event.forceRemote);

        if (RepositoryImpl.instance != null
                && AppSettings.getCurrentProfileId() != -1) {
            AppLogger.logDebug(TAG, "onAppSettingsChanged() inserting new settings in repository...");

            RepositoryImpl.instance.insertAppSettings(
                    new WeakReference<>(this),
                    AppSettings.toModel(),
                    ((SyncManager) RepositoryImpl.instance.syncManager).shouldListenToRemoteChanges && event.forceRemote,
                    false, false, null);
        }
    }

    /**
     * Remote settings are applied only while the app is in the background; in that case
     * ExitActivity is started in a new cleared task that does not appear in recents. In the
     * foreground the event is ignored here.
     */
    @Subscribe
    public void onAppSettingsChangedFromRemote(SettingsEvent event) {

        AppLogger.logDebug(TAG, "onAppSettingsChangedFromRemote() isInBackground: " + inBackground);

        if (inBackground) {
            AppSettings.fromModel(new WeakReference<>(this), event.settings);
            Intent exitApp = new Intent(this, ExitActivity.class);
            exitApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(exitApp);
        }
    }

    /**
     * Stored locale is applied again after super, so a system locale change does not override the
     * chosen language.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LocaleHelper.applyStoredLocale(this);

        AppLogger.logDebug(TAG, "onConfigurationChanged: " + newConfig.locale.getLanguage());
    }

    /**
     * Only createApp runs here; the heavier setup happens in initApp.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        createApp();
    }

    /**
     * After a remote config change, refreshes the newsletter settings and survey requirements
     * first, then asks SurveyManager to reload its remote survey with the current
     * FirebaseRemoteConfig.
     */
    @Subscribe
    public void onRemoteConfigurationChangedEventReceived(EmptyEvent emptyEvent) {

        AppLogger.logInfo(TAG, "onRemoteConfigurationChangedEventReceived()");

        NewsletterConfig.refresh2();
        SurveyGate.refreshRequirements();

        SurveyManager surveyManager = SurveyManager.getInstance();
        surveyManager
                .refreshWithRemoteSurvey(false,
                        "app-storage.example",
                        FirebaseRemoteConfig.getInstance(),
                        SurveyGate.listener);

    }

    /**
     * Android calls onTerminate only in emulated process environments, not on production devices,
     * so this cleanup is not reached in normal use.
     */
    @Override
    public void onTerminate() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        connectivityController.unbind();

        super.onTerminate();
    }


}
