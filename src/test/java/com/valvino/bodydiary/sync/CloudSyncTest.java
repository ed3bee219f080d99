/*
 * Drives the app's cloud backup through Robolectric, using the Firestore and Auth classes on the
 * test classpath, whose documents live in a static DOCUMENTS map for the whole process. Each test
 * uses its method name as the account uid, so its documents under accounts/<uid> stay apart from
 * other tests'. Most tests set the premium preference, auto sync and a current user, start the app
 * with initApp, and create profiles and measurements through RepositoryImpl. They then poll
 * Firestore until the sync has written or removed documents, or write remote documents as another
 * install would and wait for the local database to follow. Job services and the daily worker are
 * run directly. DAO reads go through off() onto another thread, waitFor and settle advance the
 * main looper while background work runs, and tearDown clears singletons and the database between
 * tests.
 */
package com.valvino.bodydiary.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.core.content.FileProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.android.billingclient.api.Purchase;
import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.pixplicity.easyprefs.library.Prefs;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.PhoneTestRunner;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.cloudstorageservice.DeleteMeasurementJobService;
import com.valvino.bodydiary.datasource.cloudstorageservice.UploadMeasurementPhotoJobService;
import com.valvino.bodydiary.datasource.cloudstorageservice.workers.FirestoreSyncWorker;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.PendingTask;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.SyncAction;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.backup.profile.RepositoryImpl;
import app.core.FileUtils;
import app.core.FileUtils2;
import app.offers.SkuCatalog;
import app.restore.RestoreFlow;
import app.settings.ConnectedListener;
import app.settings.DisconnectedListener;
import app.support.PrefHelper;
import app.sync.SyncManager;

/**
 * Cloud: sign-in, sync of profiles, measurements and settings behind the premium gate, photo jobs,
 * the photo key, restore from the cloud and remote changes, on the app's stand-in cloud.
 */
@RunWith(PhoneTestRunner.class)
public class CloudSyncTest {

    /**
     * Preference key for premium; signedInPremium sets it, and the second test shows that nothing
     * syncs without it.
     */
    private static final String PREMIUM = "com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION";
    /**
     * Preference key for the last sync time; one test removes it so that its return marks the end
     * of the next sync.
     */
    private static final String LAST_SYNC = "com.valvino.bodydiary.LAST_SYNC_TIMESTAMP";

    /**
     * Supplies the running test's method name, which setUp uses as the account uid.
     */
    @Rule
    public TestName name = new TestName();

    private App app;

    /** Each test has its own cloud account: the stand-in cloud lasts for the process. */
    private String uid;

    /**
     * Like BooleanSupplier but allowed to throw, so conditions can call off() and Firestore reads
     * directly.
     */
    private interface Condition {
        boolean met() throws Exception;
    }

    /**
     * Runs work on a new single-thread executor and blocks for the result, so DAO calls run off
     * the main thread; an exception inside comes back wrapped in ExecutionException.
     */
    private static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Up to 200 rounds of 50ms looper time and a 20ms sleep, which is 10 seconds of looper time
     * and at least 4 seconds of wall clock before the final assert fails.
     */
    private static void waitFor(Condition done) throws Exception {
        for (int i = 0; i < 200 && !done.met(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.met());
    }

    /** Lets the app's background tasks run out. */
    private static void settle() throws Exception {
        // A fixed 20 rounds with no condition: 1 second of looper time and 400ms of sleep. It is
        // used before checking that something stayed absent and before changing state under
        // running sync work.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Before
    public void setUp() throws Exception {
        // For example, the fresh-install test works under
        // accounts/aFreshInstallRestoresProfilesAndMeasurementsFromTheCloud.
        uid = name.getMethodName();
        // The signed-in user carries this uid; the first test checks it against authDetails in the
        // cloud.
        System.setProperty("stub.auth.uid", uid);
        // Welcome marked done and an agreement time recorded before the app starts, so the
        // first-run screens do not stand in the way.
        AppSettings.setWelcomeDone(true);
        Prefs.putLong("com.valvino.bodydiary.AGREEMENT_TIMESTAMP", System.currentTimeMillis());
        app = (App) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Lets the test's background work finish before singletons are dropped, so it does not run
        // on into the next test.
        settle();
        // RestoreFlow and SkuCatalog singletons are cleared so the next test creates fresh ones;
        // the "test" database is invalidated and sign-out resets the user.
        RestoreFlow.instance = null;
        SkuCatalog.instance = null;
        FirebaseAuth.getInstance().signOut();
        Database.invalidate("test");
    }

    /**
     * Root of this test's cloud data: accounts/<uid>.
     */
    private DocumentReference account() {
        return FirebaseFirestore.getInstance().collection("accounts").document(uid);
    }

    /**
     * For example, profile 3 maps to accounts/<uid>/profiles/profile_3/profileInfo/data, the
     * document holding the profile's name and version.
     */
    private DocumentReference remoteProfile(int profileId) {
        return account().collection("profiles").document("profile_" + profileId)
                .collection("profileInfo").document("data");
    }

    /**
     * For example, measurement 7 of profile 3 maps to
     * accounts/<uid>/profiles/profile_3/measurements/measurement_7.
     */
    private DocumentReference remoteMeasurement(int profileId, int measurementId) {
        return account().collection("profiles").document("profile_" + profileId)
                .collection("measurements").document("measurement_" + measurementId);
    }

    private static boolean exists(DocumentReference document) {
        // getResult() on a Task that is not complete throws, so this relies on get() here
        // completing at once.
        return document.get().getResult().exists();
    }

    /** Premium flag, auto sync and sign-in set by the test, then the app started. */
    private void signedInPremium() {
        // Premium, auto sync and a current user are all set before initApp, so the app starts with
        // sync already allowed.
        Prefs.putBoolean(PREMIUM, true);
        AppSettings.setAutoSync(true);
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser());
        app.initApp("test");
    }

    /**
     * Insert is asynchronous and hands the new row id to a callback. The one-element array lets
     * the lambda store it, and polling ends once it is positive. The new profile is then made
     * current, and its id is returned for building remote paths.
     */
    private static int newProfile(String profileName) throws Exception {
        Profile profile = new Profile();
        profile.setName(profileName);
        int[] id = {-1};
        RepositoryImpl.instance.insertProfile(profile, result -> id[0] = result);
        waitFor(() -> id[0] > 0);
        AppSettings.setCurrentProfileId(id[0]);
        return id[0];
    }

    /**
     * Adds one measurement stamped now and ignores the callback. It polls the DAO until the
     * profile has a row, then returns get(0) of findAllByType read back from the database, which
     * carries the id that remote paths use.
     */
    private static Measurement addMeasurement(int profileId, double kg) throws Exception {
        Measurement measurement = new Measurement();
        measurement.setTimestamp(System.currentTimeMillis());
        measurement.setValueKg(kg);
        RepositoryImpl.instance.addMeasurements(profileId, new Measurement[]{measurement}, result -> { });
        waitFor(() -> !off(() -> RepositoryImpl.instance.measurementDao.findAllByType(profileId)).isEmpty());
        return off(() -> RepositoryImpl.instance.measurementDao.findAllByType(profileId)).get(0);
    }

    @Test
    public void theSyncSwitchSignsInAndUploadsTheDiaryAndUnlinkSignsOut() throws Exception {
        // The app is started with no premium and no user; after a settle, the profile document
        // must still be absent.
        app.initApp("test");
        int profileId = newProfile("Ann");
        Measurement measurement = addMeasurement(profileId, 80);
        settle();
        assertFalse("nothing leaves the phone before sign-in", exists(remoteProfile(profileId)));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Puts a lifetime purchase into the catalog, and refreshSubscriptions(true) lets the
        // settings screen take it up before the switch is touched.
        SkuCatalog.getInstance().purchases = Collections.singletonList(
                new Purchase("{\"productId\":\"bd_lifetime_49_99\",\"purchaseToken\":\"t\"}", ""));
        settings.refreshSubscriptions(true);
        // Only an ACTION_UP event at (0,0) is sent to the switch; after idling, the test expects
        // the screen to have started sign-in for a result.
        settings.autoSyncSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult signIn = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(KickoffActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // KickoffActivity is built so it runs, then RESULT_OK reaches the settings screen, after
        // which the diary is expected to upload.
        Robolectric.buildActivity(KickoffActivity.class, signIn.intent).setup();
        shadowOf(settings).receiveResult(signIn.intent, Activity.RESULT_OK, null);

        // The measurement document appearing marks the upload; the profile name and the
        // authDetails uid are checked after it.
        waitFor(() -> exists(remoteMeasurement(profileId, measurement.getId())));
        assertTrue(AppSettings.isAutoSyncEnabled());
        assertEquals("Ann", remoteProfile(profileId).get().getResult().getString("name"));
        assertEquals(uid, account().collection("accountInfo").document("authDetails").get().getResult().getString("uid"));

        // Unlink must both sign out and turn auto sync off.
        settings.findViewById(R.id.unlink_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(AppSettings.isAutoSyncEnabled());
    }

    @Test
    public void withoutPremiumOrSignInNothingIsSynced() throws Exception {
        // First case: auto sync and a user but no premium; after a settle, the account has no
        // profiles.
        AppSettings.setAutoSync(true);
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser());
        app.initApp("test");
        int profileId = newProfile("Ann");
        addMeasurement(profileId, 80);
        settle();
        assertTrue("unpaid", account().collection("profiles").get().getResult().isEmpty());

        // Second case: premium but no user; a new measurement and an update still leave the cloud
        // empty.
        FirebaseAuth.getInstance().signOut();
        Prefs.putBoolean(PREMIUM, true);
        Measurement second = addMeasurement(profileId, 79);
        RepositoryImpl.instance.updateMeasurement(second);
        settle();
        assertTrue("signed out", account().collection("profiles").get().getResult().isEmpty());
    }

    @Test
    public void savedMeasurementsReachTheCloudAndDeletedOnesLeaveIt() throws Exception {
        signedInPremium();
        int profileId = newProfile("Ann");
        Measurement measurement = addMeasurement(profileId, 80);
        DocumentReference remote = remoteMeasurement(profileId, measurement.getId());
        waitFor(() -> exists(remote));
        // Read through Number because the stored value may come back as any numeric type; 80 must
        // round-trip within 0.001.
        assertEquals(80.0, ((Number) remote.get().getResult().get("valueKg")).doubleValue(), 0.001);

        // Deleting removes the measurement document and leaves a marker under _deletedMeasurements
        // with the same document name.
        RepositoryImpl.instance.deleteMeasurement(measurement);
        waitFor(() -> !exists(remote));
        assertTrue(exists(account().collection("_deletedMeasurements").document("measurement_" + measurement.getId())));
    }

    @Test
    public void aProfileEditUploadedAfreshKeepsTheMeasurementStampOfItsCloudDocument() throws Exception {
        signedInPremium();
        int profileId = newProfile("Ann");
        Measurement measurement = addMeasurement(profileId, 80);
        waitFor(() -> exists(remoteMeasurement(profileId, measurement.getId())));
        settle();
        // The profile_<id> document itself holds update stamps; lastMUpdate is there once
        // measurements have synced.
        DocumentReference stamps = account().collection("profiles").document("profile_" + profileId);
        assertTrue(stamps.get().getResult().contains("lastMUpdate"));

        // the profile's details went missing from the cloud: the next edit uploads them afresh
        remoteProfile(profileId).delete();
        Profile profile = off(() -> RepositoryImpl.instance.profileDao.getById(profileId));
        profile.setName("Bob");
        // The edit writes the details afresh. Afterwards the stamps document must hold
        // lastPIUpdate and still hold lastMUpdate, so the fresh write kept the measurement stamp.
        RepositoryImpl.instance.updateProfile(profile, result -> { });
        waitFor(() -> exists(remoteProfile(profileId)));
        settle();
        assertEquals("Bob", remoteProfile(profileId).get().getResult().getString("name"));
        assertTrue(stamps.get().getResult().contains("lastPIUpdate"));
        assertTrue("measurement stamp kept", stamps.get().getResult().contains("lastMUpdate"));
    }

    @Test
    public void aRemoteProfileWithAHigherVersionWinsTheNextSync() throws Exception {
        signedInPremium();
        int profileId = newProfile("Ann");
        waitFor(() -> exists(remoteProfile(profileId)));

        // another install renamed the profile and stepped its version on
        Map<String, Object> remote = remoteProfile(profileId).get().getResult().getData();
        remote.put("name", "Bob");
        // Version 9 is set above the local profile's version, so the next sync takes the remote
        // name.
        remote.put("version", 9);
        remoteProfile(profileId).set(remote);

        boolean[] synced = {false};
        // A full sync started by hand; its callback only marks completion, and the local name is
        // then polled, since the database write may land later.
        RepositoryImpl.instance.sync("test", new WeakReference<>(app), App.deviceId, result -> synced[0] = true);
        waitFor(() -> synced[0]);
        waitFor(() -> "Bob".equals(off(() -> RepositoryImpl.instance.profileDao.getById(profileId)).getName()));
    }

    @Test
    public void aFreshInstallRestoresProfilesAndMeasurementsFromTheCloud() throws Exception {
        signedInPremium();
        int profileId = newProfile("Ann");
        Measurement measurement = addMeasurement(profileId, 80);
        waitFor(() -> exists(remoteMeasurement(profileId, measurement.getId())));
        settle();

        // the phone is reset to a fresh install: no preferences, files, data or account
        PrefHelper.removeAllPrefs();
        // Files are deleted and a new device id is made, so the next start looks like another
        // device.
        FileUtils2.deleteRecursively(App.filesFolder);
        App.initDeviceId(app);
        boolean[] reset = {false};
        // deleteAllData empties local data and signals through the callback; the settle lets
        // follow-up work end before sign-out and a restart under "second".
        RepositoryImpl.instance.deleteAllData(false, result -> reset[0] = true);
        waitFor(() -> reset[0]);
        settle();
        FirebaseAuth.getInstance().signOut();
        app.initApp("second");

        // Starting the main screen is expected to open RestoreFlow's first dialog, which is polled
        // for because it appears asynchronously.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RestoreFlow flow = RestoreFlow.getInstance();
        waitFor(() -> flow.restoreDialog1 != null);
        // Two dialogs in turn: restore data, then restore from cloud, which is expected to start
        // sign-in.
        flow.restoreDialog1.findViewById(R.id.restore_view_restore_data_cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        flow.restoreDialog2.findViewById(R.id.restore_from_cloud_cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        Robolectric.buildActivity(KickoffActivity.class, signIn.intent).setup();
        // The activity is paused while the sign-in result arrives and resumed after, as when
        // coming back from the sign-in screen.
        controller.pause();
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        controller.resume();

        // The restore is done once the profile's measurement count is 1 again; its name and the
        // current profile id must also be back.
        waitFor(() -> off(() -> RepositoryImpl.instance.measurementDao.countByType(profileId)) == 1);
        assertEquals("Ann", off(() -> RepositoryImpl.instance.profileDao.getById(profileId)).getName());
        assertEquals(profileId, AppSettings.getCurrentProfileId());
    }

    @Test
    public void settingsChangedOnAnotherInstallArriveThroughTheListener() throws Exception {
        signedInPremium();
        int profileId = newProfile("Ann");
        app.initApp("restart");
        settle();
        SyncManager mine = (SyncManager) RepositoryImpl.instance.syncManager;
        // This install listens for remote changes to the profile.
        mine.startListenToRemoteChanges(profileId, RepositoryImpl.instance);

        // the other install comes online: listening starts once two devices are online
        SyncManager other = new SyncManager(FirebaseFirestore.getInstance(), profileId);
        // Another device is marked online for the same profile; this install's app-settings
        // listener is only registered after that, so it is polled for.
        other.markOnline("other-device");
        waitFor(() -> mine.appSettingsRegistration != null);

        // Settings as the other install would post them: unit changed to 2 and version raised by
        // one.
        AppSettingsEntity changed = AppSettings.toModel();
        changed.setUnit(2);
        changed.setVersion(changed.getVersion() + 1);
        app.inBackground = true;
        other.postAppSettings(changed, true);
        waitFor(() -> AppSettings.getUnit() == 2);
        other.goOffline("other-device");
    }

    @Test
    public void twoProfilesRenamedTogetherOnAnotherInstallAreBothRenamedWhenTheSyncTimeIsStamped() throws Exception {
        signedInPremium();
        int ann = newProfile("Ann");
        int bob = newProfile("Bob");
        waitFor(() -> exists(remoteProfile(ann)) && exists(remoteProfile(bob)));
        app.initApp("restart");
        settle();
        SyncManager mine = (SyncManager) RepositoryImpl.instance.syncManager;
        mine.startListenToRemoteChanges(bob, RepositoryImpl.instance);
        SyncManager other = new SyncManager(FirebaseFirestore.getInstance(), bob);
        other.markOnline("other-device");
        // Waits for the devices listener, lets work settle, then removes LAST_SYNC so that its
        // return marks the sync the renames below set off.
        waitFor(() -> mine.devicesRegistration != null);
        settle();
        Prefs.remove(LAST_SYNC);

        // the other install renames both profiles in one batch: the stand-in's batches carry no
        // writes, so its store takes Ann's change silently and Bob's write reports both at once
        Map<String, Map<String, Object>> cloud = ReflectionHelpers.getStaticField(FirebaseFirestore.class, "DOCUMENTS");
        // Holding the map's lock makes any code that also synchronizes on it see these writes only
        // as a whole.
        synchronized (cloud) {
            for (int id : new int[]{ann, bob}) {
                Map<String, Object> details = remoteProfile(id).get().getResult().getData();
                // Each name gets " B." appended and version 9.
                details.put("name", details.get("name") + " B.");
                details.put("version", 9);
                remoteProfile(id).set(details);
            }
            Map<String, Object> stamps = account().collection("profiles").document("profile_" + ann).get().getResult().getData();
            stamps.put("version", 9);
            // The first profile's stamps go straight into the map, so no change is reported for
            // them; only the second profile's update() below reports one.
            cloud.put("accounts/" + uid + "/profiles/profile_" + ann, stamps);
            account().collection("profiles").document("profile_" + bob).update(Collections.singletonMap("version", 9));
        }
        // Once the sync stamps LAST_SYNC, both names must have changed, not only the second.
        waitFor(() -> Prefs.contains(LAST_SYNC));
        assertEquals("Ann B.", off(() -> RepositoryImpl.instance.profileDao.getById(ann)).getName());
        assertEquals("Bob B.", off(() -> RepositoryImpl.instance.profileDao.getById(bob)).getName());
        other.goOffline("other-device");
    }

    /**
     * JobParameters has no public constructor, so the hidden one is called with the job id and
     * null, 0 or false for everything else; the 13 argument types must match that constructor in
     * the SDK Robolectric runs, or the call fails.
     */
    private static JobParameters jobParameters(int jobId) {
        return ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(android.os.IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, jobId), ClassParameter.from(android.os.PersistableBundle.class, null),
                ClassParameter.from(android.os.Bundle.class, null), ClassParameter.from(android.content.ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(android.net.Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(android.net.Network.class, null));
    }

    /** The id of the job the app scheduled for the given service. */
    private int scheduledJob(Class<?> service) throws Exception {
        // Polls the scheduler's pending jobs until one targets the given service class; if several
        // do, the last one listed wins.
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int[] id = {-1};
        waitFor(() -> {
            for (JobInfo job : scheduler.getAllPendingJobs()) {
                if (job.getService().getClassName().equals(service.getName())) {
                    id[0] = job.getId();
                }
            }
            return id[0] != -1;
        });
        return id[0];
    }

    @Test
    public void aMeasurementDeletedOfflineLeavesTheCloudOnceBackOnline() throws Exception {
        signedInPremium();
        int profileId = newProfile("Ann");
        Measurement measurement = addMeasurement(profileId, 80);
        DocumentReference remote = remoteMeasurement(profileId, measurement.getId());
        waitFor(() -> exists(remote));

        // The disconnect listener makes the deletion wait as a pending task, and the remote
        // document must stay while offline.
        new DisconnectedListener(app).onDisconnect();
        RepositoryImpl.instance.deleteMeasurement(measurement);
        waitFor(() -> !off(() -> RepositoryImpl.instance.pendingTaskDao.getAll()).isEmpty());
        assertTrue("kept while offline", exists(remote));

        // Reconnecting is expected to schedule the delete job, which the test then runs by hand
        // with the scheduled id; the pending task must be gone after it.
        new ConnectedListener(app).onConnect();
        int jobId = scheduledJob(DeleteMeasurementJobService.class);
        DeleteMeasurementJobService service = Robolectric.setupService(DeleteMeasurementJobService.class);
        service.onStartJob(jobParameters(jobId));
        waitFor(() -> !exists(remote));
        waitFor(() -> off(() -> RepositoryImpl.instance.pendingTaskDao.getAll()).isEmpty());
    }

    /**
     * The photo key's values are hidden (BackupUtilsBD): the key made by the sync is empty, so an
     * upload job fails, keeps its task and asks to be run again.
     */
    @Test
    public void aPhotoUploadWithoutTheHiddenKeyStaysPendingForARetry() throws Exception {
        signedInPremium();
        int profileId = newProfile("Ann");
        Measurement measurement = addMeasurement(profileId, 80);
        DocumentReference key = account().collection("accountInfo").document("key");
        // The sync writes accountInfo/key, whose key field must be null.
        waitFor(() -> exists(key));
        assertNull(key.get().getResult().getString("key"));

        // A 4-byte file becomes the front photo, reached through the app's FileProvider authority
        // <packageName>.fileprovider.
        File photo = new File(FileUtils.imagesFolder, "front.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        PhotoAlbum album = new PhotoAlbum();
        album.setFront(new Photo(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", photo).toString(),
                null, SyncAction.UPLOAD));
        measurement.setPhotoAlbum(album);
        RepositoryImpl.instance.updateMeasurement(measurement);

        int jobId = scheduledJob(UploadMeasurementPhotoJobService.class);
        UploadMeasurementPhotoJobService service = Robolectric.setupService(UploadMeasurementPhotoJobService.class);
        // Run by hand with the scheduled id, the job must finish and ask to be rescheduled, and
        // its pending task, found by the job id, must record one error.
        service.onStartJob(jobParameters(jobId));
        waitFor(() -> shadowOf(service).getIsJobFinished());
        assertTrue(shadowOf(service).getIsRescheduleNeeded());
        PendingTask task = off(() -> RepositoryImpl.instance.pendingTaskDao.findById(jobId));
        assertEquals(1, task.getErrorTimes());
        // No key is left cached after the failed upload.
        assertNull(App.cachedKey);
    }

    @Test
    public void theDailyFirestoreWorkIsQueuedAndRuns() throws Exception {
        app.initApp("test");
        // initApp must enqueue exactly one unique work named FirestoreSyncWorker, in the ENQUEUED
        // state.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("FirestoreSyncWorker").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        // Parameters are built by hand so the worker can run directly on a single-thread executor;
        // doWork must return success.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY,
                Collections.emptyList(), null, 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        assertEquals(ListenableWorker.Result.success(), new FirestoreSyncWorker(app, parameters).doWork());
    }
}
