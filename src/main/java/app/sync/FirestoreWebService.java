/*
 * Mirrors the app's profiles, measurements, app settings and device presence into a per-user
 * Firestore tree rooted at accounts/{uid}, and reads them back. Most entry points first pass
 * isSyncAllowed, which needs a signed-in user plus either the reset/restore flag or auto sync with
 * a stored premium flag; a blocked call usually answers its callback at once. All remote work is
 * asynchronous: each Firestore task gets a listener object that carries the caller's Callback
 * onward, so key fetch, profile merge and per-profile upload, download, delete and measurement
 * sync run as chained callbacks. Deletions are recorded as marker documents under _deletedProfiles
 * and _deletedMeasurements, which the upload, patch and post paths look up first. Snapshot
 * listeners on profiles, the current profile's measurements and app settings live in fields, are
 * started by startListenToRemoteChanges and are removed by stopListenToRemoteChanges or goOffline.
 */
package app.sync;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.android.gms.tasks.TaskExecutors;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.datasource.model.SyncAction;

import app.core.Callback;
import app.core.FormatUtils;
import app.core.Result2;
import app.util.StringHelper;
import app.backup.profile.PhotoSyncManager;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.async.MeasurementListTask;
import app.log.AppLogger;
import app.support.StartupLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An implementation of {@link SyncWebService} that uses Firebase to sync data
 */

public class FirestoreWebService implements SyncWebService {

    /**
     * Static, so it is shared by every instance; each constructor call appends "_" and the new
     * counter value to it.
     */
    public static String logTag = "n3";
    public final FirebaseFirestore firestore;

    /**
     * Set by init; each call replaces the previous object.
     */
    public static SyncManager instance;

    /**
     * Counts constructions so that each instance's log tag carries a distinct number.
     */
    public static AtomicInteger instanceCounter = new AtomicInteger(0);

    public Query devicesQuery;
    /**
     * Profile whose measurements the snapshot listener follows; startListenToRemoteChanges
     * overwrites it.
     */
    public int profileId;
    /**
     * Gates listener setup: when false, startListenToRemoteChanges only records the profile and
     * target. stopListenToRemoteChanges resets it to false.
     */
    public boolean shouldListenToRemoteChanges;
    public SyncListener syncTarget;
    /**
     * When true, isSyncAllowed skips the auto-sync and premium checks, though a signed-in user is
     * still required.
     */
    public boolean resetOrRestoreInProgress;
    /**
     * Holds the listener on the profiles collection, not on a devices collection; null means none
     * is registered yet.
     */
    public ListenerRegistration devicesRegistration;
    public AtomicBoolean devicesListening;
    public ListenerRegistration measurementsRegistration;
    public ListenerRegistration appSettingsRegistration;
    public AtomicBoolean appSettingsListening;
    /**
     * Created lazily by tryToLogUser, because the constructor calls that method and this field has
     * no initializer. Once true, later calls skip the lookup and logging.
     */
    public AtomicBoolean userLogged;


    /**
     * Calls tryToLogUser before the tag is extended, so any identity log from construction still
     * uses the tag as it stood before this instance was counted.
     */
    public FirestoreWebService(FirebaseFirestore firestore, int profileId) {
        this.firestore = firestore;
        this.profileId = profileId;

        tryToLogUser();
        // The first instance turns the tag into "n3_1".
        logTag += "_" + instanceCounter.incrementAndGet();
        AppLogger.logDebug(logTag, "FirestoreWebService()");
    }

    public static void init(FirebaseFirestore firestore, int profileId) {
        AppLogger.logInfo("FirestoreWebService", "init()");
        instance = new SyncManager(firestore, profileId);
    }

    /**
     * Wraps a Void task so that the given listener runs on success; no failure callback is given.
     */
    public final OnCompleteListener<Void> createSuccessListener(String logMessage, OnSuccessListener<Void> listener) {
        return new TaskCompleteHandler(logMessage, listener, null);
    }

    /**
     * Same as createSuccessListener, but the success listener receives the whole DocumentSnapshot
     * task so it can read the document.
     */
    public final OnCompleteListener<DocumentSnapshot> createDocumentSuccessListener(String logMessage, OnSuccessListener<Task<DocumentSnapshot>> listener) {
        return new TaskResultHandler(logMessage, listener, null);
    }

    /**
     * Only logs the task outcome with the message, because no callback is passed.
     */
    public final OnCompleteListener<Void> createLoggingListener(String logMessage) {
        return new TaskResultCallback(logMessage, null);
    }

    @Override
    public void sync(@NonNull WeakReference<Context> contextWeakReference, SyncListener syncListener, PhotoSyncManager pictureSyncManager, String logTag, Callback<Boolean> callback) {
        if (isSyncAllowed("sync")) {
            AppLogger.logInfo(FirestoreWebService.logTag, "sync()");
            Callback<Result2<String>> syncProfilesCallback = new SyncStarter((SyncManager) this, logTag, contextWeakReference, syncListener, pictureSyncManager, callback);
            syncKey(syncProfilesCallback);
        } else if (callback != null) {
            callback.onComplete(false);
        }
    }

    @Override
    public void syncMeasurements(PhotoSyncManager pictureSyncManager, int profileId, SyncListener syncListener, Callback<Boolean> callback) {
        if (isSyncAllowed("syncMeasurements")) {
            String syncTag = logTag + ".syncMeasurements for profileId " + profileId;
            AppLogger.logDebug(syncTag, "[ start ]");
            final Callback<List<Measurement>> measurementListCallback = new ProfileDownloadCallback((SyncManager) this, profileId, syncTag, pictureSyncManager, callback, syncListener);
            com.valvino.survey.AsyncTaskUtils.execute(new MeasurementListTask(profileId, ((RepositoryImpl) syncListener).measurementDao, true, measurementListCallback));
        } else {
            callback.onComplete(false);
        }
    }

    /**
     * Reads accounts/{uid}/accountInfo/key. KeySyncListener gets the document and its reference on
     * success; SyncFailureCallback2 forwards failures to the same syncCallback. When sync is
     * blocked, the callback receives null instead of a Result2.
     */
    public void syncKey(Callback<Result2<String>> syncCallback) {
        if (isSyncAllowed("syncKey ")) {
            final String logTag = "syncKey ";
            AppLogger.logInfo(FirestoreWebService.logTag, "syncKey() [ start ]");

            DocumentReference accountInfoDocumentReference = getAccountDocument(getCurrentUser()).collection("accountInfo").document("key");
            accountInfoDocumentReference
                    .get()
                    .addOnCompleteListener(new TaskResultHandler(logTag, new KeySyncListener(accountInfoDocumentReference, syncCallback),
                            new SyncFailureCallback2(syncCallback)));
        } else {
            syncCallback.onComplete(null);
        }
    }

    /**
     * Merges local and remote profile lists by id, then starts one asynchronous task per profile
     * that needs action. All tasks share a countdown, and syncCallback fires once it reaches zero.
     * Only a remote list of null stops the merge early; an empty list is a valid input.
     */
    public final void syncProfilesAndMeasurements(List<Profile> localProfiles, final List<Profile> remoteProfiles, final PhotoSyncManager pictureSyncManager, SyncListener syncListener, boolean syncMeasurements, final Callback<Boolean> syncCallback) {
        final String logTag = FirestoreWebService.logTag + ".syncProfilesAndMeasurements";
        AppLogger.logDebug(logTag, "[ start ]");
        // Maps are keyed by profile id, so when an id appears twice the later entry wins.
        HashMap<Integer, Profile> remoteProfilesMap = new HashMap<>();
        HashMap<Integer, Profile> localProfilesMap = new HashMap<>();

        final List<Profile> profilesToDelete = new ArrayList<>();
        final List<Profile> profilesToDeleteOnlyLocally = new ArrayList<>();
        final List<Profile> profilesToUpload = new ArrayList<>();
        final List<Profile> profilesToDownload = new ArrayList<>();
        final List<Profile> profilesToSyncMeasurements = new ArrayList<>();

        StringBuilder logMessage = new StringBuilder();

        logMessage.append("found\nLocal profiles: ");
        for (Profile profile : localProfiles) {
            localProfilesMap.put(profile.getId(), profile);
            logMessage.append(FormatUtils.describeVersion(profile)).append(", ");
        }

        logMessage.append("\nRemote profiles: ");
        if (remoteProfiles != null) {
            // Null entries in the remote list are skipped, not treated as deletions.
            for (Profile profile : remoteProfiles) {
                if (profile != null) {
                    remoteProfilesMap.put(profile.getId(), profile);
                    logMessage.append(FormatUtils.describeVersion(profile)).append(", ");
                }
            }
        }

        if (remoteProfiles == null) {
            // null: signed in but sync is blocked (see getProfiles), so nothing is merged.
            AppLogger.logDebug(logTag, "[ end ] remote profiles unavailable");
            if (syncCallback != null)
                syncCallback.onComplete(false);
            return;
        }
        // With no profiles on either side there is nothing to merge. This is reported to the crash
        // reporter when it is enabled, and the sync result is false.
        if (remoteProfiles.isEmpty() && localProfiles.isEmpty()) {
            if (AppLogger.crashlyticsEnabled) {
                String msg = "Found account without profiles!";
                StringHelper.recordCrashAndPrompt(msg, AppLogger.crashlytics, logTag);
            }
            AppLogger.logDebug(logTag, "[ end ]");

            if (syncCallback != null)
                syncCallback.onComplete(false);
        } else {
            // Rules for ids on both sides: local marked toDelete gives a remote delete; otherwise
            // versions decide. For example, local v3 vs remote v2 uploads, v2 vs v2 only syncs
            // measurements, and v1 vs v2 downloads the remote copy. A local-only id is uploaded,
            // or deleted only locally if it is marked toDelete.
            for (Integer profileId : localProfilesMap.keySet()) {
                if (remoteProfilesMap.containsKey(profileId)) {
                    //sync
                    if (localProfilesMap.get(profileId).isToDelete()) {
                        profilesToDelete.add(localProfilesMap.get(profileId));
                        logMessage.append("\n - toDelete profileId ").append(profileId);
                    } else {
                        if (localProfilesMap.get(profileId).getVersion() > remoteProfilesMap.get(profileId).getVersion()) {
                            profilesToUpload.add(localProfilesMap.get(profileId));
                            logMessage.append("\n - toUpload profileId ").append(profileId);
                        } else if (localProfilesMap.get(profileId).getVersion() == remoteProfilesMap.get(profileId).getVersion()) {
                            profilesToSyncMeasurements.add(localProfilesMap.get(profileId));
                            logMessage.append("\n - toSync profileId ").append(profileId);
                        } else {
                            profilesToDownload.add(remoteProfilesMap.get(profileId));
                            logMessage.append("\n - toDownload profileId ").append(profileId);
                        }
                    }
                } else {
                    final Profile profile = localProfilesMap.get(profileId);
                    if (profile.isToDelete()) {
                        profilesToDeleteOnlyLocally.add(profile);
                        logMessage.append("\n - toDeleteOnlyLocally profileId ").append(profileId);
                    } else {
                        profilesToUpload.add(profile);
                        logMessage.append("\n - toUpload profileId ").append(profileId);
                    }
                }
            }

            // Ids present only remotely are downloaded. The remote object is queued, since no
            // local copy exists.
            for (Integer profileId : remoteProfilesMap.keySet()) {
                if (!localProfilesMap.containsKey(profileId)) {
                    //new profile, just download it
                    profilesToDownload.add(remoteProfilesMap.get(profileId));
                    logMessage.append("\ntoDownload new profileId").append(profileId);
                }
            }

            AppLogger.logInfo(logTag, "sync in progress: " + logMessage
                    + "\nTOT to upload: " + profilesToUpload.size()
                    + "\nTOT to download: " + profilesToDownload.size()
                    + "\nTOT to sync only measurements: " + profilesToSyncMeasurements.size()
                    + "\nTOT to delete: " + profilesToDelete.size()
                    + "\nTOT to delete only locally: " + profilesToDeleteOnlyLocally.size()
            );

            // totalSize must equal the number of update.onComplete calls issued below, one per
            // queued profile. Otherwise the countdown never reaches zero, or passes it, and
            // syncCallback fires wrongly or never. Example: 2 uploads + 1 download + 0 others
            // gives 3.
            int totalSize = profilesToUpload.size();
            totalSize += profilesToDownload.size();
            totalSize += profilesToSyncMeasurements.size();
            totalSize += profilesToDelete.size();
            totalSize += profilesToDeleteOnlyLocally.size();

            // Nothing queued means everything already matches, so success is reported at once.
            if (totalSize == 0) {
                AppLogger.logDebug(logTag, "[ end ]");
                syncCallback.onComplete(true);
            } else {
                AtomicInteger taskCountdownAtomic = new AtomicInteger(totalSize);
                AtomicBoolean isSuccessAtomic = new AtomicBoolean(true);
                final String methodName = "syncProfilesAndMeasurements";
                // Shared by all branches below; it holds the countdown and a sticky success flag
                // created here.
                RemoteChangeCallback update = new RemoteChangeCallback((SyncManager) this, methodName, taskCountdownAtomic, isSuccessAtomic, logTag, syncCallback);

                if (profilesToUpload.size() > 0) {
                    AppLogger.logInfo(logTag, "start uploading...");
                    for (Profile profile : profilesToUpload) {
                        uploadProfileAndMeasurements(profile, syncListener, pictureSyncManager, update);
                    }
                }

                if (profilesToDownload.size() > 0) {
                    AppLogger.logInfo(logTag, "start downloading...");
                    for (Profile profile : profilesToDownload) {
                        downloadProfileAndMeasurements(profile, syncListener, update);
                    }
                }

                if (profilesToSyncMeasurements.size() > 0) {
                    AppLogger.logInfo(logTag, "start measurements sync...");
                    for (Profile profile : profilesToSyncMeasurements) {

                        // When measurement sync is off, the task still counts as done, so the
                        // countdown stays balanced.
                        if (syncMeasurements) {
                            syncMeasurements(pictureSyncManager, profile.getId(), syncListener, update);
                        } else {
                            update.onComplete(true);
                        }
                    }
                }

                if (profilesToDelete.size() > 0) {
                    AppLogger.logInfo(logTag, "start deleting...");
                    for (Profile profile : profilesToDelete) {
                        deleteProfileAndMeasurements(profile.getId(), syncListener, pictureSyncManager, logTag, profile, update);
                    }
                }

                if (profilesToDeleteOnlyLocally.size() > 0) {
                    AppLogger.logInfo(logTag, "start deleting only locally...");
                    for (Profile profile : profilesToDeleteOnlyLocally) {
                        // Profiles unknown remotely only need local removal. RepositoryImpl
                        // reports back through update.
                        SyncListener target = syncListener;
                        ((RepositoryImpl) target).deleteProfileLocally(logTag, profile.getId(), update);
                    }
                }

            }
        }
    }

    /**
     * Decrements the shared counter and latches failure. Once any task reports false, the final
     * result is false. Example: with 3 tasks and only the second failing, the counter goes 2, 1,
     * 0, and the callback receives Result2(false) after the third.
     */
    public final void updateTaskCountDown2(Boolean isSuccess, String logTag, AtomicInteger taskCountdownAtomic, AtomicBoolean isSuccessAtomic, Callback<Result2<String>> syncCallback) {
        final int tasksLeft = taskCountdownAtomic.decrementAndGet();
        if (!isSuccess && isSuccessAtomic.get()) {
            isSuccessAtomic.set(false);
        }
        AppLogger.logInfo(FirestoreWebService.logTag, "updateTaskCountDown() " + logTag + " ==> " + tasksLeft + ", partialResultIsSuccess: " + isSuccess);
        if (tasksLeft == 0) {
            syncCallback.onComplete(new Result2<>(isSuccessAtomic.get(), null));
        }
    }

    /**
     * Sets lastMUpdate on the profile document to the server time. The update form means nothing
     * is written if that document does not exist, and the outcome is only logged.
     */
    public final void patchLastMeasurementUpdate(long profileId) {
        DocumentReference refP = getProfileReference(getCurrentUser(), profileId);
        patchTimestamps(true, refP, "lastMUpdate");
    }

    /**
     * Passes version -1, so every listed field receives the server timestamp.
     */
    public final void patchTimestamps(boolean isUpdate, DocumentReference ref, @NonNull String... fields) {
        patchTimestampFields(isUpdate, -1, ref, null, fields);
    }

    /**
     * @param isUpdate  if this is an update or just merge some fields
     * @param version   patch also the version if value !=-1
     * @param ref       reference to patch
     * @param oCallback callback, can be null
     * @param fields    list of fields to add or update with {@link FieldValue#serverTimestamp()}
     */
    public final void patchTimestampFields(boolean isUpdate, int version, DocumentReference ref, final Callback<Result2<Exception>> oCallback, @NonNull String... fields) {
        // Each field gets the server timestamp, except a field named "version" when version is not
        // -1. Example: fields ("version", "lastMUpdate") with version 5 write version=5 and
        // lastMUpdate=server time.
        Map<String, Object> newValues = new HashMap<>();
        StringBuilder message = new StringBuilder();
        for (String field : fields) {
            if (version == -1 || !field.equals("version")) {
                newValues.put(field, FieldValue.serverTimestamp());
            } else {
                newValues.put(field, version);
            }
            // Builds a comma-separated field list that is used only in the log message.
            if (message.length() > 0) {
                message.append(", ");
            }
            message.append(field);
        }

        // update fails when the document does not exist, while set creates it. set merges these
        // fields and keeps the document's other fields.
        if (isUpdate) {
            Task<Void> t = ref.update(newValues);
            final String logMessage = "patchTimestampForField " + message.toString();
            t.addOnCompleteListener(new TaskResultCallback(logMessage, oCallback));
        } else {
            Task<Void> t = ref.set(newValues, SetOptions.merge());
            final String logMessage = "patchTimestampForField " + message.toString();
            t.addOnCompleteListener(new TaskResultCallback(logMessage, oCallback));
        }
    }

    @Nullable
    @Override
    public FirebaseUser getCurrentUser() {
        tryToLogUser();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        return auth.getCurrentUser();
    }

    /**
     * Records the signed-in user's identifiers in the log and as crash-report keys, once per
     * instance. While no user is signed in, it only logs and will try again on the next call.
     */
    public final void tryToLogUser() {
        if (userLogged == null) {
            userLogged = new AtomicBoolean(false);
        }
        if (userLogged.get()) {
            return;
        }
        try {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (user == null) {
                AppLogger.logAtLevel(Log.DEBUG, logTag, "tryToLogUser() FirebaseUser is null");
            } else {
                userLogged.set(true);
                AppLogger.logInfo(logTag, "tryToLogUser() FirebaseUser: " + user.getUid() + ", " + user.getEmail() + ", " + user.getDisplayName());
                AppLogger.setCrashlyticsKey(logTag, "FIREBASE_USER_UID", user.getUid());
                AppLogger.setCrashlyticsKey(logTag, "FIREBASE_USER_EMAIL", user.getEmail());
                AppLogger.setCrashlyticsKey(logTag, "FIREBASE_USER_NAME", user.getDisplayName());
            }
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(logTag + ".tryToLogUser()");
            }
        }
    }

    /**
     * Sync is allowed when a user is signed in and either a reset/restore is in progress,
     * or auto sync is enabled and the last session was premium.
     */
    public final boolean isSyncAllowed(String logMessage) {
        // Order matters: without a user, sync is refused even during a reset or restore. The
        // premium check is reached only when auto sync is on.
        FirebaseUser user = getCurrentUser();
        if (user == null) {
            StringHelper.logConcatTwo(logMessage, " SKIPPED, user is null", logTag);
        } else {
            if (resetOrRestoreInProgress) {
                return true;
            }
            if (!AppSettings.isAutoSyncEnabled()) {
                StringHelper.logConcatTwo(logMessage, " SKIPPED, auto sync is off", logTag);
            } else {
                // Premium status is read from a stored flag kept from the last session, not
                // checked live; it defaults to false.
                if (com.pixplicity.easyprefs.library.Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false)) {
                    return true;
                }
                StringHelper.logConcatTwo(logMessage, " SKIPPED, not premium", logTag);
            }
        }
        return false;
    }

    /**
     * Uploads start by checking the profile's deletion marker. ProfileDeleteCallback receives
     * whether it exists and carries the upload forward.
     */
    private void uploadProfileAndMeasurements(Profile profile, SyncListener syncListener, PhotoSyncManager pictureSyncManager, Callback<Boolean> syncCallback) {
        String uploadTag = "uploadProfileAndMeasurements() profileId: " + profile.getId();
        AppLogger.logDebug(logTag, uploadTag);

        ProfileDeleteCallback uploadProfileListener = new ProfileDeleteCallback((SyncManager) this, profile, syncListener, uploadTag, pictureSyncManager, syncCallback);
        checkProfileDeleted(profile.getId(), uploadProfileListener);
    }

    /**
     * profileId is used as given, as the document id, so callers must pass the full id under
     * profiles, not a bare number.
     */
    public final DocumentReference getProfileInfoReference(@NonNull FirebaseUser currentUser, String profileId) {

        return getAccountDocument(currentUser).collection("profiles").document(profileId).collection("profileInfo").document("data");
    }

    /**
     * Stores the wall-clock time of this attempt and whether it succeeded. The time is written
     * even when isSuccess is false.
     */
    public final void updateLastSyncTimestamp(boolean isSuccess) {
        AppLogger.logDebug(logTag, "updateLastSynLocalTimestamp()");
        long lastSyncTimestamp = System.currentTimeMillis();
        com.pixplicity.easyprefs.library.Prefs.putLong("com.valvino.bodydiary.LAST_SYNC_TIMESTAMP", lastSyncTimestamp);
        com.pixplicity.easyprefs.library.Prefs.putBoolean("com.valvino.bodydiary.LAST_SYNC_SUCCEEDED", isSuccess);
    }

    public final DocumentReference getProfileReference(@NonNull FirebaseUser currentUser, long profileId) {
        // Profile documents are named "profile_" plus the numeric id, e.g. profile_7.
        return getAccountDocument(currentUser).collection("profiles").document("profile_" + profileId);
    }

    public final CollectionReference getProfilesCollection(@NonNull FirebaseUser currentUser) {
        return getAccountDocument(currentUser).collection("profiles");
    }

    public final CollectionReference getAccountInfoCollection(@NonNull FirebaseUser currentUser) {
        return getAccountDocument(currentUser).collection("accountInfo");
    }

    public final DocumentReference getAccountDocument(@NonNull FirebaseUser currentUser) {
        // Root of all of this user's data; every other reference helper builds on it.
        return firestore.collection("accounts").document(currentUser.getUid());
    }

    public final DocumentReference getAppSettingsReference(@NonNull FirebaseUser currentUser) {
        return getAccountDocument(currentUser).collection("appSettings").document("data");
    }

    public final CollectionReference getDevicesCollection(@NonNull FirebaseUser currentUser) {
        return getAccountDocument(currentUser).collection("devices");
    }

    @Override
    public void deleteProfileMeasurements(int profileId, Callback<Boolean> callback) {
        String tag = "deleteProfileAndMeasurements() " + profileId + " ";
        if (isSyncAllowed(tag)) {
            deleteProfileAndMeasurementsNoPhotos(profileId, tag, callback);
        } else {
            callback.onComplete(true);
        }
    }

    @Override
    public final void deleteProfile(int profileId, Callback<Boolean> callback) {
        AppLogger.logDebug(logTag, "delete() profileId: " + profileId + ", start with delete ProfileInfo...");

        Callback<Boolean> next = new ProfileDeleteStarter((SyncManager) this, profileId, callback);

        markProfileDeleted(profileId, next);
    }

    @Override
    public void deleteMeasurement(PhotoSyncManager pictureSyncManager, Measurement m, Callback<Boolean> callback) {

        List<String> measurementPictureUris;
        // Photo URIs are collected only when the measurement has an album. Without one, null is
        // passed and no photos are handed on for removal.
        if (m.hasPhotoAlbum()) {
            measurementPictureUris = m.getPhotoAlbum().getPhotoUris(true);
        } else {
            measurementPictureUris = null;
        }

        deleteMeasurementRecord(pictureSyncManager, m.getProfileId(), m.getId(), measurementPictureUris, callback);
    }

    @Override
    public void postAppSettings(AppSettingsEntity appSettingsEntity, boolean forceUpdateData) {
        FirebaseUser currentUser = getCurrentUser();
        if (currentUser != null && (forceUpdateData || isSyncAllowed("post appSettingsEntity "))) {
            if (appSettingsEntity != null) {
                try {
                    DocumentReference ref = getAppSettingsReference(currentUser);
                    // set without merge options replaces the whole settings document with this
                    // entity.
                    Task result = ref.set(appSettingsEntity);
                    result.addOnCompleteListener(new TaskCompleteHandler("post appSettingsEntity ", null, null));
                } catch (Exception e) {
                    if (AppLogger.crashlyticsEnabled) {
                        AppLogger.crashlytics.recordException(e);
                        StartupLogger.logStartupInfo();
                        AppLogger.sendReports(logTag);
                    }
                }
            }
        }
    }


    @Override
    public final void getAppSettings(boolean forceIt, Callback<AppSettingsEntity> callback) {
        // forceIt bypasses the sync gate only when a user is signed in; otherwise isSyncAllowed
        // decides.
        if ((forceIt && getCurrentUser() != null) || isSyncAllowed("getAppSettings ")) {
            DocumentReference ref = getAppSettingsReference(getCurrentUser());
            Task<DocumentSnapshot> task = ref.get();
            // AppSettingsFetchHandler turns the snapshot into the entity for the callback.
            // SyncFailureCallback reports failures to the same callback.
            task.addOnCompleteListener(new TaskResultHandler("getAppSettings ", new AppSettingsFetchHandler("getAppSettings ", callback),
                    new SyncFailureCallback(callback)));
        } else {
            AppLogger.logAtLevel(Log.DEBUG, logTag, "getAppSettings SKIPPED, forceRemoteUpdate: " + forceIt + ", resetOrRestoreInProgress: " + resetOrRestoreInProgress);
            // Skipped reads answer null, so callers keep their local settings.
            callback.onComplete(null);
        }
    }

    @Override
    public void getProfiles(Callback<List<Profile>> callback) {
        // A blocked call answers an empty list when signed out, and null when signed in but
        // blocked. The two let callers tell "no account data" from "unavailable".
        if (!isSyncAllowed("getProfiles ")) {
            if (getCurrentUser() == null) {
                callback.onComplete(new ArrayList<>(0));
            } else {
                callback.onComplete(null);
            }
        } else {
            getProfilesInt(callback);
        }
    }

    @Override
    public void setResetOrRestoreInProgress(boolean value) {
        StringHelper.logStrBoolean("setResetOrRestoreInProgress() value: ", value, logTag);
        resetOrRestoreInProgress = value;
    }

    @Override
    public void startListenToRemoteChanges(int profileId, SyncListener syncListener) {
        if (isSyncAllowed("startListenToRemoteChanges ")) {
            AppLogger.logDebug(logTag, "startListenToRemoteChanges ");
            if (!shouldListenToRemoteChanges) {
                AppLogger.logInfo(logTag, "shouldListenToRemoteChanges is FALSE");
                this.profileId = profileId;
                syncTarget = syncListener;
            } else {
                boolean doSetupMeasurements = false;
                // Switching profile drops the old measurement registration and query, so the
                // listener only ever follows this.profileId.
                if (measurementQuery == null || (this.profileId != profileId || syncTarget == null)) {
                    doSetupMeasurements = true;
                    this.profileId = profileId;
                    syncTarget = syncListener;
                    if (measurementsRegistration != null) {
                        measurementsRegistration.remove();
                        measurementsRegistration = null;
                    }
                    measurementQuery = null;

                }
                if (devicesRegistration == null) {
                    devicesListening = new AtomicBoolean();
                    devicesListening.set(true);
                    // Follows the whole profiles collection of the account; RemoteProfilesListener
                    // handles the snapshots.
                    devicesRegistration = getProfilesCollection(getCurrentUser()).addSnapshotListener(new RemoteProfilesListener((SyncManager) this));
                }

                if (doSetupMeasurements || measurementQuery == null) {
                    CollectionReference measurements = getMeasurementsCollection(getCurrentUser(), profileId);
                    // Create a query against the collection.
                    measurementQuery = measurements.orderBy(FieldPath.of("timestamp"), Query.Direction.DESCENDING);
                }
                if (measurementsRegistration == null) {
                    StringHelper.logConcatTwo("startListenToRemoteChanges ", "start new measurements registration", logTag);
                    measurementsRegistration = measurementQuery.addSnapshotListener(new RemoteMeasurementListener((SyncManager) this));
                } else {
                    StringHelper.logConcatTwo("startListenToRemoteChanges ", "already listening to measurements", logTag);
                }

                if (appSettingsRegistration == null) {
                    appSettingsListening = new AtomicBoolean();
                    appSettingsListening.set(true);
                    DocumentReference app = getAppSettingsReference(getCurrentUser());
                    // Runs on the main thread and excludes metadata-only changes, so pending-write
                    // or cache flips do not fire it.
                    appSettingsRegistration = app.addSnapshotListener(TaskExecutors.MAIN_THREAD, MetadataChanges.EXCLUDE, new RemoteSettingsListener((SyncManager) this));
                }
            }
        }
    }

    /**
     * Fetches the whole profiles collection with no sync gate here; callers such as getProfiles
     * check first. ProfilesQueryListener builds the list for the callback.
     */
    public final void getProfilesInt(Callback<List<Profile>> callback) {
        AppLogger.logInfo(logTag, "getProfilesInt() [ start ]");

        // fetch all profiles in an async way
        Task<QuerySnapshot> profilesTask = getProfilesCollection(getCurrentUser()).get();
        profilesTask.addOnCompleteListener(new ProfilesQueryListener((SyncManager) this, callback));
    }

    @Override
    public void getProfile(String profileId, Callback<Profile> callback) {
        // A blocked call answers null. Otherwise profiles/{profileId}/profileInfo/data is read and
        // ProfileLoadListener converts it.
        if (!isSyncAllowed("getProfile ")) {
            callback.onComplete(null);
        } else {
            AppLogger.logDebug(logTag, "getProfile() profileId: " + profileId);
            getProfileInfoReference(getCurrentUser(), profileId)
                    .get()
                    .addOnCompleteListener(new ProfileLoadListener(profileId, callback));
        }
    }


    @Override
    public void stopListenToRemoteChanges() {
        AppLogger.logDebug(logTag, "stopListenToRemoteChanges()");
        shouldListenToRemoteChanges = false;
        if (measurementsRegistration != null) {
            measurementsRegistration.remove();
            measurementsRegistration = null;
        }
        if (devicesRegistration != null) {
            devicesRegistration.remove();
            devicesRegistration = null;
        }
        if (appSettingsRegistration != null) {
            appSettingsRegistration.remove();
            appSettingsRegistration = null;
        }
    }

    /**
     * Deletes only the profileInfo/data subdocument under profile_{id}. ResultForwarder passes the
     * task outcome on as a Boolean.
     */
    public final void deleteProfileInfo(int profileId, Callback<Boolean> callback) {
        String logMessage = "deleteProfileInfo " + profileId + " ";

        DocumentReference profileInfoRef = getProfileReference(getCurrentUser(), profileId)
                .collection("profileInfo")
                .document("data");

        Task<Void> task = profileInfoRef.delete();
        task.addOnCompleteListener(new TaskResultCallback(logMessage, new ResultForwarder(callback)));
    }

    @Override
    public void deleteMeasurementRecord(PhotoSyncManager pictureSyncManager, long profileId, int measurementId, List<String> measurementPictureUris, Callback<Boolean> callback) {

        String logMessage = "delete M" + measurementId + " of P" + profileId;

        if (com.pixplicity.easyprefs.library.Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false) && AppSettings.isAutoSyncEnabled()) {
            if (getCurrentUser() != null) {
                Callback<Boolean> markDeletedListener = new MeasurementPhotosRemover((SyncManager) this, profileId, measurementId, logMessage, measurementPictureUris, pictureSyncManager, callback);
                Map<String, Object> updateMap = new HashMap<>();
                // A marker document with a server-time deletedDate goes under
                // _deletedMeasurements. After that, MeasurementPhotosRemover continues with the
                // profile, photo URIs and the caller's callback.
                updateMap.put("deletedDate", FieldValue.serverTimestamp());
                getDeletedMeasurementReference(getCurrentUser(), measurementId)
                        .set(updateMap)
                        .addOnCompleteListener(new RecordDeletedListener(measurementId, markDeletedListener));
            } else {
                StringHelper.logConcatTwo(logMessage, "SKIPPED, user is null.", logTag);
                callback.onComplete(true);
            }
        } else {
            StringHelper.logConcatenatedMessage(logMessage, " SKIPPED", 3, logTag);
            if (callback != null) {
                callback.onComplete(true);
            }
        }
    }

    public final DocumentReference getDeletedMeasurementReference(@NonNull FirebaseUser currentUser, long measurementId) {
        // Markers are keyed by measurement id alone, with no profile in the path, e.g.
        // _deletedMeasurements/measurement_12.
        return getAccountDocument(currentUser).collection("_deletedMeasurements").document("measurement_" + measurementId);
    }

    public final DocumentReference getDeletedProfileReference(@NonNull FirebaseUser currentUser, long profileId) {
        return getAccountDocument(currentUser).collection("_deletedProfiles").document("profile_" + profileId);
    }

    /**
     * Reads the measurement's deletion marker. DocumentExistsListener reports to the callback
     * whether it exists.
     */
    public final void checkMeasurementDeleted(int measurementId, Callback<Boolean> callback) {
        if (getCurrentUser() != null) {
            getDeletedMeasurementReference(getCurrentUser(), measurementId).get().addOnCompleteListener(new DocumentExistsListener(callback));
        }
    }

    /**
     * Same lookup for a profile marker under _deletedProfiles, reported through
     * DocumentExistsCallback.
     */
    public final void checkProfileDeleted(int profileId, Callback<Boolean> callback) {
        FirebaseUser user = getCurrentUser();
        if (user != null) {
            DocumentReference profileReference = getDeletedProfileReference(user, profileId);
            profileReference.get().addOnCompleteListener(new DocumentExistsCallback(callback));
        }
    }

    /**
     * Reads every document of the collection in ascending document-id order. DeleteDocsListener
     * hands the ids to the callback.
     */
    public final void getAllDocumentIds(CollectionReference collectionRef, Callback<List<String>> callback) {
        Task<QuerySnapshot> getDocsTask = collectionRef
                .orderBy(FieldPath.documentId(), Query.Direction.ASCENDING).get();
        getDocsTask.addOnCompleteListener(new DeleteDocsListener(callback));
    }

    /**
     * Fetches every remote measurement document of the profile. DeleteMeasurementsListener deletes
     * them and reports to partialCallback; false is passed as its last argument.
     */
    private void deleteMeasurements(long profileId, Callback<Boolean> partialCallback) {
        final String logMessage = "deleteMeasurements() profileId " + profileId + " [ start ]";
        AppLogger.logInfo(logTag, logMessage);

        final String messageForMeasurementList = "get measurements to delete for profileId " + profileId;
        getMeasurementsCollection(getCurrentUser(), profileId)
                .get()
                .addOnCompleteListener(new DeleteMeasurementsListener((SyncManager) this, messageForMeasurementList, partialCallback, false));

    }

    public final CollectionReference getMeasurementsCollection(@NonNull FirebaseUser currentUser, long profileId) {
        return getProfileReference(currentUser, profileId).collection("measurements");
    }

    public final DocumentReference getMeasurementReference(@NonNull FirebaseUser currentUser, long profileId, long measurementId) {
        return getProfileReference(currentUser, profileId).collection("measurements").document("measurement_" + measurementId);
    }

    /**
     * Cached measurement query for the listened profile; null means startListenToRemoteChanges
     * builds a new one.
     */
    public Query measurementQuery;

    @Override
    public void goOffline(String logTagParam) {

        AppLogger.logInfo(logTag, "offline " + logTagParam);
        stopListenToRemoteChanges();
        if (onlineDevicesRegistration != null) {
            AppLogger.logDebug(logTag, "stopListenToOnlineDevices()");
            onlineDevicesRegistration.remove();
            onlineDevicesRegistration = null;
        }
    }

    /**
     * Registration kept apart from the other listeners; only goOffline removes it.
     */
    public ListenerRegistration onlineDevicesRegistration;

    @Override
    public void markOnline(String logTagParam) {
        AppLogger.logInfo(logTag, "online " + logTagParam);
        if (isSyncAllowed("online ")) {
            DocumentReference allOnlineDevices = getAccountDocument(getCurrentUser()).collection("devices").document(logTagParam);
            allOnlineDevices.get().addOnCompleteListener(createDocumentSuccessListener("online ", new LastAccessTimestampListener((SyncManager) this, logTagParam, allOnlineDevices)));


            int initProfileId = AppSettings.getCurrentProfileId();
            // -1 from AppSettings means no current profile exists yet, so there is nothing to
            // patch.
            if (initProfileId == -1) {
                AppLogger.logDebug(logTag, "online(), SKIP patchProfileLastAccess for profile " + profileId + " because profile not created yet");
            } else {
                // The per-profile stored time defaults to 0, so the first check for a profile
                // always passes.
                long lastPatchTimestamp = com.pixplicity.easyprefs.library.Prefs.getLong("com.valvino.bodydiary.PROFILE_LAST_ACCESS_" + initProfileId, 0L);
                long now = System.currentTimeMillis();
                // 5 * 60 * 1000 = 300000 ms. Example: last patch at 1,000,000 and now 1,200,000
                // gives 200,000 < 300,000, so the patch is skipped.
                if (now - lastPatchTimestamp > 5 * 60 * 1000) {
                    //update only if 5 minutes are passed from last update
                    Callback<Boolean> onCheck = new ProfileVersionCheck((SyncManager) this, initProfileId);
                    checkProfileDeleted(initProfileId, onCheck);
                } else {
                    //updated less then 5 minutes ago, skip patching
                    AppLogger.logDebug(logTag, "online(), SKIP patchProfileLastAccess for profile " + profileId + " because was updated less then 5 min ago");
                }
            }
        }
    }

    /**
     * Checks premium, auto sync and user in that order, and each skip reports false with its
     * reason. When all pass, the profile's deletion marker is read and ProfileDeleteCheck
     * continues the patch.
     */
    public void patchProfile(SyncListener syncListener, PhotoSyncManager pictureSyncManager, Profile profile, Callback<Result2<Profile>> callback) {
        String logMessage = "patch profile " + profile.getId() + " v." + profile.getVersion() + " ";
        if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false)) {
            AppLogger.log(Log.DEBUG, logTag, logMessage + " SKIPPED, not premium", null, null);
            callback.onComplete(new Result2<>(false, "Not Premium"));
        } else if (!AppSettings.isAutoSyncEnabled()) {
            AppLogger.log(Log.DEBUG, logTag, logMessage + " SKIPPED, auto sync is off", null, null);
            callback.onComplete(new Result2<>(false, "auto sync is off"));
        } else if (getCurrentUser() != null) {
            checkProfileDeleted(profile.getId(), new ProfileDeleteCheck((SyncManager) this, profile, syncListener, logMessage, pictureSyncManager, callback));
        } else {
            // When the user is null, the callback reports failure, like the other two skip
            // branches above.
            StringHelper.logConcatTwo(logMessage, "SKIPPED, user is null.", logTag);
            callback.onComplete(new Result2<>(false, "user is null"));
        }
    }

    /**
     * Writes the remote profile to the local store through RepositoryImpl.upsertProfile first.
     * ProfileCreateHandler then continues with the measurements and the callback.
     */
    public final void downloadProfileAndMeasurements(@NonNull Profile profile, SyncListener syncListener, Callback<Boolean> callback) {
        final String logMessage = "downloadProfileAndMeasurements() profileId " + (profile == null ? "profile NULL" : profile.getId());
        AppLogger.logDebug(logTag, logMessage);
        ProfileCreateHandler downloadListener = new ProfileCreateHandler((SyncManager) this, profile, syncListener, callback);
        ((RepositoryImpl) syncListener).upsertProfile(profile, downloadListener);
    }

    public final void saveDownloadedMeasurements2(final long profileId, final List<Measurement> measurementList, SyncListener syncListener, final Callback<Boolean> callback) {
        AppLogger.logDebug(logTag, "saveDownloadedMeasurements() START profileId " + profileId);
        // The repository call takes an array, so the list is copied into one of the same size.
        Measurement[] measurements = new Measurement[measurementList.size()];
        measurementList.toArray(measurements);
        // MeasurementsSavedCallback receives the saved count from the repository and reports to
        // the Boolean callback.
        Callback<Integer> measurementsSavedCallback = new MeasurementsSavedCallback(profileId, measurementList, callback);
        ((RepositoryImpl) syncListener).syncMeasurements(SyncAction.DOWNLOAD, measurements, measurementsSavedCallback);
    }

    /**
     * Only logs; nothing is stored.
     */
    public final void saveLastMeasurementTimestamp(int profileId) {
        AppLogger.logDebug(logTag, "saveLastMeasurementTimestamp for profile " + profileId);
    }

    /**
     * Deletes all remote measurements first. ProfileDeleteCheckHandler then continues with the
     * profile itself and reports to partialCallback.
     */
    private void deleteProfileAndMeasurementsNoPhotos(final int profileId, String callerMethod, Callback<Boolean> partialCallback) {
        AppLogger.logInfo(logTag, "deleteProfileAndMeasurementsNoPhotos() [ start ]");
        Callback<Boolean> onMeasurementsDeleted = new ProfileDeleteCheckHandler((SyncManager) this, callerMethod, profileId, partialCallback);
        deleteMeasurements(profileId, onMeasurementsDeleted);
    }

    /**
     * Fetches the profile's remote measurements through getMeasurements, which is itself gated by
     * isSyncAllowed. MeasurementsDeleteCheck handles them with the photo manager, then hands off
     * to ProfileRemovalCallback.
     */
    private void deleteProfileAndMeasurements(final int profileId, SyncListener syncListener, final PhotoSyncManager pictureSyncManager, final String logTag, Profile profileInfo, Callback<Boolean> syncCallback) {
        final Callback<Boolean> handler =
                new ProfileRemovalCallback(syncListener, logTag, profileInfo, syncCallback);
        String logMessage = "deleteProfileAndMeasurements() profileId: " + profileId + " ";
        StringHelper.logConcatTwo(logMessage, "[ start ]", FirestoreWebService.logTag);
        getMeasurements(profileId, new MeasurementsDeleteCheck((SyncManager) this, logMessage, handler, profileId, pictureSyncManager));
    }

    /**
     * Writes _deletedProfiles/profile_{id} with a server-time deletedDate. DeletedProfileRecorder
     * passes the write outcome to handler.
     */
    public final void markProfileDeleted(final int profileId, @NonNull Callback<Boolean> handler) {
        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put("deletedDate", FieldValue.serverTimestamp());
        getDeletedProfileReference(getCurrentUser(), profileId).set(updateMap).addOnCompleteListener(new DeletedProfileRecorder(profileId, handler));
    }


    /**
     * A blocked call answers null. Otherwise the key document is read and KeyTaskListener extracts
     * the value for the callback.
     */
    public void getKey(Callback<String> callback) {
        if (!isSyncAllowed("getKey ")) {
            callback.onComplete(null);
        } else {
            getAccountDocument(getCurrentUser())
                    .collection("accountInfo")
                    .document("key")
                    .get()
                    .addOnCompleteListener(createDocumentSuccessListener("getKey ", new KeyTaskListener((SyncManager) this, callback)));
        }
    }

    @Override
    public void getMeasurements(long profileId, Callback<List<Measurement>> callback) {
        String prefix = "getMeasurements for profileId ";
        String msg = prefix + profileId;
        // Like getProfiles: signed out gives an empty list, signed in but blocked gives null.
        if (!isSyncAllowed(msg)) {
            if (getCurrentUser() == null) {
                callback.onComplete(new ArrayList<Measurement>(0));
            } else {
                callback.onComplete(null);
            }
        } else {
            String logTag = msg;
            AppLogger.logDebug(FirestoreWebService.logTag, logTag + " [ start ]");
            // Reads the whole measurements collection of the profile, unsorted.
            // MeasurementListQueryHandler converts it for the callback.
            getMeasurementsCollection(getCurrentUser(), profileId).get().addOnCompleteListener(new MeasurementListQueryHandler(logTag, callback));
        }
    }

    @Override
    public void postMeasurements(SyncListener syncListener, PhotoSyncManager pictureSyncManager, final long profileId, final List<Measurement> localMeasurements, final Callback<Boolean> callback) {
        if (isSyncAllowed("post measurementList ")) {
            // A null or empty list counts as a successful post.
            if (localMeasurements == null || localMeasurements.isEmpty()) {
                AppLogger.logDebug(logTag, "post measurementList SKIPPED, measurement list is null or empty");
                callback.onComplete(true);
            } else {
                final int counterStart = 0;
                // Shared mutable counters for every per-measurement callback of this call. They
                // start at 0 and 0, and the last slot holds the list size, e.g. {0, 0, 4} for four
                // measurements.
                final int[] counterSkipped = {0, counterStart, localMeasurements.size()};
                // k counts from 1 only so that the log reads "posting measurement 1/4".
                for (int k = 1; k <= localMeasurements.size(); k++) {
                    final Measurement measurement = localMeasurements.get(k - 1);
                    // Measurements of another profile are logged and get no callback of their own.
                    if (measurement.getProfileId() != profileId) {
                        AppLogger.logError(logTag, "found measurement for another profile " + measurement.getProfileId() + ", skipping");
                    } else {
                        AppLogger.logDebug(logTag, "posting measurement " + k + "/" + localMeasurements.size() + " for profile " + profileId);
                        Callback<Boolean> listener = new DeleteMeasurementCallback((SyncManager) this, measurement, syncListener, profileId, counterSkipped, pictureSyncManager, callback);
                        // Each measurement first checks its deletion marker.
                        // DeleteMeasurementCallback then decides what to post, updates the shared
                        // counters and reports to callback.
                        checkMeasurementDeleted(measurement.getId(), listener);
                    }
                }
            }
        } else if (callback != null) {
            callback.onComplete(false);
        }
    }


}
