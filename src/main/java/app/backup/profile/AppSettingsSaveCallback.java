/*
 * Continues after the local settings row is saved. It may first apply the settings in memory, then
 * either stops or pushes the settings to the remote copy. With localOnly set, or when a remote
 * patch can't run, the callback gets the row id at once. Otherwise the sync service fetches the
 * remote settings and an AppSettingsPatchCallback patches them, with a ProfileSettingsCallback
 * built from the row id and the callback handling what follows.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

import app.core.Callback;
import app.log.AppLogger;
import app.sync.AppSettingsPatchCallback;
import app.sync.FirestoreWebService;
import app.sync.SyncManager;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class AppSettingsSaveCallback implements Callback {
    public final RepositoryImpl repository;
    public final boolean applyLocally;
    public final WeakReference contextRef;
    public final AppSettingsEntity settings;
    public final boolean localOnly;
    public final boolean force;
    public final Callback callback;

    public AppSettingsSaveCallback(RepositoryImpl repository, boolean applyLocally, WeakReference contextRef, AppSettingsEntity settings, boolean localOnly, boolean force, Callback callback) {
        this.repository = repository;
        this.applyLocally = applyLocally;
        this.contextRef = contextRef;
        this.settings = settings;
        this.localOnly = localOnly;
        this.force = force;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl repository = this.repository;
        boolean applyLocally = this.applyLocally;
        WeakReference contextRef = this.contextRef;
        AppSettingsEntity settings = this.settings;
        boolean localOnly = this.localOnly;
        boolean force = this.force;
        Callback callback = this.callback;
        Long rowId = (Long) result;
        Objects.requireNonNull(repository);
        // Both conditions must hold. A failed save (-1) never updates the in-memory settings, and
        // applyLocally false skips the update even when the save succeeds.
        if (rowId.longValue() != -1 && applyLocally) {
            AppSettings.fromModel(contextRef, settings);
        }
        // localOnly skips every remote step, whatever force says.
        if (!localOnly) {
            ProfileSettingsCallback settingsCallback = new ProfileSettingsCallback(repository, contextRef, callback, rowId);
            SyncManager webService = (SyncManager) repository.syncManager;
            Objects.requireNonNull(webService);
            // The same string serves as the log line and as the label passed to isSyncAllowed, so
            // both show the settings version.
            String message = "patch localAppSettings v: " + settings.getVersion() + " ";
            // force skips only the canSync check; with no signed-in user the remote patch never
            // runs and the callback gets the row id directly.
            if (webService.getCurrentUser() != null && (force || webService.isSyncAllowed(message))) {
                AppLogger.logDebug(FirestoreWebService.logTag, message);
                // force goes both to the fetch and to the patch callback.
                webService.getAppSettings(force, new AppSettingsPatchCallback(webService, settings, settingsCallback, force));
            } else if (callback != null) {
                callback.onComplete(rowId);
            }
        } else if (callback != null) {
            callback.onComplete(rowId);
        }
    }
}
