/*
 * Decides which copy of the app settings wins once both are at hand: the local copy captured by
 * the previous step, and the remote copy delivered as result. A missing copy counts as version -1.
 * A newer remote copy is inserted into the local store, and an equal version changes nothing.
 * Otherwise the local copy is posted back through the sync manager.
 */
package app.sync;

import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

import java.lang.ref.WeakReference;

import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.core.Callback;
import app.log.AppLogger;

public final class AppSettingsSyncCallback implements Callback {
    public final SyncManager repository;
    public final AppSettingsEntity localSettings;
    public final String tag;
    public final SyncListener localStore;
    public final WeakReference activityRef;

    public AppSettingsSyncCallback(SyncManager repository, AppSettingsEntity localSettings, String tag, SyncListener localStore, WeakReference activityRef) {
        this.repository = repository;
        this.localSettings = localSettings;
        this.tag = tag;
        this.localStore = localStore;
        this.activityRef = activityRef;
    }

    @Override
    public void onComplete(Object result) {
        SyncManager repo = repository;
        AppSettingsEntity localSettings = this.localSettings;
        String tagVal = tag;
        SyncListener store = localStore;
        WeakReference activityRef = this.activityRef;
        AppSettingsEntity remoteSettings = (AppSettingsEntity) result;

        boolean shouldUpdateRemote = false;
        // Null copies read as version and profile id -1, so a remote copy of version 3 against no
        // local copy gives 3 >= -1 and the remote copy is applied.
        int remoteVersion = remoteSettings != null ? remoteSettings.getVersion() : -1;
        int remoteProfileId = remoteSettings != null ? remoteSettings.getCurrentProfileId() : -1;
        int localVersion = localSettings != null ? localSettings.getVersion() : -1;
        int localProfileId = localSettings != null ? localSettings.getCurrentProfileId() : -1;

        final String infoTag = SyncManager.logTag;

        AppLogger.logDebug(infoTag, tagVal + " remoteV: " + remoteVersion + ", localV: " + localVersion);
        AppLogger.logDebug(infoTag, tagVal + "syncAppSettings() remoteProfileId: " + remoteProfileId +
                ", localProfileId: " + localProfileId);

        // Remote settings win when they are at least as new as the local ones; otherwise local ones are pushed
        if (remoteSettings != null && remoteVersion >= localVersion) {
            // Equal versions mean both sides already agree, so nothing is written and
            // shouldUpdateRemote stays false.
            if (remoteVersion != localVersion) {
                // Named locals label the three boolean arguments of insertAppSettings, and the
                // trailing null fills its callback argument.
                boolean saveOnFirestore = false;
                boolean openProfileActivity = true;
                boolean callFromMain = true;
                ((RepositoryImpl) store).insertAppSettings(activityRef, remoteSettings, saveOnFirestore,
                        openProfileActivity, callFromMain, null);
            }
        } else {
            // Reached when the remote copy is null or older, for example remote version 2 against
            // local 5; the local copy is then pushed.
            shouldUpdateRemote = true;
        }

        if (shouldUpdateRemote) {
            repository.postAppSettings(localSettings, false);
        }
    }
}
