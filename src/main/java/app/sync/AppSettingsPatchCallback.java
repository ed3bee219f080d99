/*
 * Checks the remote app settings, which arrive as the first result, against the local copy and
 * decides whether the local copy must be posted. A missing remote copy only triggers a post. A
 * remote version not ahead of the local one gets the local copy renumbered, reported and posted. A
 * newer remote version is reported and nothing is posted.
 */
package app.sync;

import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;

/**
 * Synchronizes app settings between local and remote.
 */
public final class AppSettingsPatchCallback implements Callback {

    public final SyncManager syncManager;
    public final AppSettingsEntity localSettings;
    public final Callback callback;
    public final boolean forcePost;

    public AppSettingsPatchCallback(SyncManager syncManager, AppSettingsEntity localSettings, Callback callback, boolean forcePost) {
        this.syncManager = syncManager;
        this.localSettings = localSettings;
        this.callback = callback;
        this.forcePost = forcePost;
    }


    @Override
    public final void onComplete(Object firstResult) {
        SyncManager syncManager = this.syncManager;
        AppSettingsEntity localSettings = this.localSettings;
        Callback callback = this.callback;
        boolean forcePost = this.forcePost;

        AppSettingsEntity remoteSettings = (AppSettingsEntity) firstResult;
        boolean shouldPost = false;

        // A null remote copy posts the local settings without calling the callback at all.
        if (remoteSettings == null) {
            AppLogger.logDebug(SyncManager.logTag, "patch() remoteAppSettings is null");
            shouldPost = true;
        } else if (remoteSettings.getVersion() <= localSettings.getVersion()) {
            AppLogger.logDebug(SyncManager.logTag, "patch() remoteAppSettings has equal or minor version");
            // Renumbering takes the remote version plus one, e.g. remote 3 and local 3 give local
            // 4, so the posted copy ranks above the remote one.
            localSettings.setVersion(remoteSettings.getVersion() + 1);
            shouldPost = true;

            if (callback != null) {
                callback.onComplete(new Result2(true, null, localSettings));
            }
        } else if (callback != null) {
            callback.onComplete(new Result2(true, null, remoteSettings));
        }

        if (shouldPost) {
            syncManager.postAppSettings(localSettings, forcePost);
        }
    }
}
