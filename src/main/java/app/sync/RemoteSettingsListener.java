/*
 * Reacts to snapshot events on the remote app-settings document and applies genuine remote changes
 * to the local store. Events are ignored while shouldListenToRemoteChanges is false, on error, and
 * on the first delivery after listening starts. They are also ignored when the snapshot is empty
 * or carries pending local writes. Otherwise the snapshot becomes an AppSettingsEntity, inserted
 * locally with a SettingsPostCallback.
 */
package app.sync;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.log.AppLogger;
import app.util.StringHelper;

public final class RemoteSettingsListener implements EventListener {
    public final SyncManager repository;

    public RemoteSettingsListener(SyncManager repository) {
        this.repository = repository;
    }

    @Override
    public void onEvent(Object argResult, FirebaseFirestoreException error) {
        SyncManager repository = this.repository;
        DocumentSnapshot argResult2 = (DocumentSnapshot) argResult;
        SyncListener localStore = this.repository.syncTarget;
        String logTag = StringHelper.appendTwoStrReturn(new StringBuilder(), SyncManager.logTag, ".onRemoteSettingsChanged()");

        if (repository.shouldListenToRemoteChanges == false) {
            AppLogger.logDebug(logTag, "SKIP, shouldListenToRemoteChanges = false");
        } else if (error != null) {
            AppLogger.logErrorWithException(logTag, "listen failed.", error);
        } else if (repository.appSettingsListening.get()) {
            repository.appSettingsListening.set(false);
            AppLogger.logDebug(logTag, "SKIP because is the first trigger");
        } else if (argResult2 != null && argResult2.getData() != null && !argResult2.getData().isEmpty()) {
            // hasPendingWrites is true when the snapshot reflects this device's own unsent write,
            // so applying it would only echo the local change.
            boolean snaphotOnLocalDevice = argResult2.getMetadata().hasPendingWrites();
            if (snaphotOnLocalDevice) {
                AppLogger.logError(logTag, "snapshots is from local source, skip it");
            } else {
                AppLogger.logInfo(logTag, "[ start ]");
                AppLogger.logDebug(logTag, "id: " + argResult2.getId() + " => data: " + argResult2.getData());

                AppSettingsEntity s = (AppSettingsEntity) argResult2.toObject(AppSettingsEntity.class);

                SettingsPostCallback callback = new SettingsPostCallback(s);
                ((RepositoryImpl) localStore).insertAppSettings(null, s, false, true, false, callback);
                AppLogger.logInfo(logTag, "[ end ]");
            }
        } else {
            AppLogger.logError(logTag, "snapshots is empty, skip it");
        }
    }
}
