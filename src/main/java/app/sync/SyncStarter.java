/*
 * Starts a sync once its trigger fires and ignores the value passed in. After marking the manager
 * online, it starts remote reads that patch the account's auth details and last access. It then
 * loads app settings locally for syncing, followed by local profiles for syncing profiles and
 * measurements. Each of these steps runs only when isSyncAllowed permits it. The outcome reaches
 * the caller through SyncResultCallback2, which also records the last sync time.
 */
package app.sync;

import com.google.firebase.firestore.DocumentReference;
import com.valvino.bodydiary.datasource.model.RegisteredProfile;

import java.lang.ref.WeakReference;

import app.backup.profile.PhotoSyncManager;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.async.LoadAppSettingsTask;
import app.async.LoadProfilesTask;
import app.core.Callback;
import app.log.AppLogger;

public final class SyncStarter implements Callback {
    public final SyncManager syncManager;
    public final String logPrefix;
    public final WeakReference weakRef;
    public final SyncListener syncListener;
    public final PhotoSyncManager photoSyncManager;
    public final Callback callback;

    public SyncStarter(SyncManager syncManager, String logPrefix, WeakReference weakRef, SyncListener syncListener, PhotoSyncManager photoSyncManager, Callback callback) {
        this.syncManager = syncManager;
        this.logPrefix = logPrefix;
        this.weakRef = weakRef;
        this.syncListener = syncListener;
        this.photoSyncManager = photoSyncManager;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object obj) {
        syncManager.markOnline(logPrefix);
        // Built from the current user before any check, though only the auth-details patch uses
        // it.
        RegisteredProfile profile = RegisteredProfile.from(syncManager.getCurrentUser());
        if (syncManager.isSyncAllowed("patchAuthDetails ")) {
            // Auth details live at accountInfo/authDetails under the account document.
            DocumentReference reference = syncManager.getAccountDocument(syncManager.getCurrentUser()).collection("accountInfo").document("authDetails");
            reference.get().addOnCompleteListener(syncManager.createDocumentSuccessListener("patchAuthDetails ", new AuthDetailsPatchHandler(syncManager, profile, reference)));
        }
        if (syncManager.isSyncAllowed("patchAccountLastAccess")) {
            DocumentReference reference = syncManager.getAccountDocument(syncManager.getCurrentUser());
            reference.get().addOnCompleteListener(syncManager.createDocumentSuccessListener("patchAccountLastAccess get userRootDoc ", new AccountLastAccessListener(syncManager, reference)));
        }
        AppLogger.logDebug(SyncManager.logTag, "syncAppSettings()");
        if (syncManager.isSyncAllowed("syncAppSettings")) {
            // AppSettingsLoadedCallback receives the weak reference and the sync listener once
            // LoadAppSettingsTask has read from appSettingsDao.
            AppSettingsLoadedCallback onAppSettingsLoaded = new AppSettingsLoadedCallback(syncManager, "syncAppSettings", syncListener, weakRef);
            // syncListener must be a RepositoryImpl here, or the cast throws a ClassCastException.
            RepositoryImpl repository = (RepositoryImpl) syncListener;
            new LoadAppSettingsTask(repository.appSettingsDao, onAppSettingsLoaded).execute(new Void[0]);
        }
        // Created before the gate so that the disallowed branch can still report a result.
        SyncResultCallback2 onSynced = new SyncResultCallback2(syncManager, callback);
        AppLogger.logDebug(SyncManager.logTag, "syncProfilesAndMeasurements() get local and remote profiles");
        if (syncManager.isSyncAllowed("syncProfilesAndMeasurements")) {
            // Local profiles are loaded from profileDao, and RemoteListCallback carries on the
            // sync with them.
            RemoteListCallback onProfilesLoaded = new RemoteListCallback(syncManager, photoSyncManager, syncListener, onSynced);
            RepositoryImpl repository = (RepositoryImpl) syncListener;
            new LoadProfilesTask(repository.profileDao, onProfilesLoaded).execute(new Void[0]);
        } else {
            // When profile sync is not allowed, the caller gets FALSE at once; the patches and the
            // settings sync started above are not waited on.
            onSynced.onComplete(Boolean.FALSE);
        }
    }
}
