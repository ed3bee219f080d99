/*
 * Continues an app-settings sync after the first settings value arrives. The settings passed in as
 * result become the local side of the comparison. It then calls getAppSettings with a false flag,
 * and AppSettingsSyncCallback receives that second value along with the local copy. The
 * repository, tag, local store and activity reference are only carried forward to that second
 * step.
 */
package app.sync;

import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

import java.lang.ref.WeakReference;

import app.backup.profile.SyncListener;
import app.core.Callback;

public final class AppSettingsLoadedCallback implements Callback {
    public final SyncManager repository;
    public final String tag;
    public final SyncListener localStore;
    public final WeakReference activityRef;

    public AppSettingsLoadedCallback(SyncManager repository, String tag, SyncListener localStore, WeakReference activityRef) {
        this.repository = repository;
        this.tag = tag;
        this.localStore = localStore;
        this.activityRef = activityRef;
    }

    @Override
    public void onComplete(Object result) {
        SyncManager repo = repository;
        String tagVal = tag;
        SyncListener store = localStore;
        WeakReference ref = activityRef;
        // The result must be an AppSettingsEntity or null; any other type fails the cast.
        AppSettingsEntity preLoaded = (AppSettingsEntity) result;
        Callback finalStep = new AppSettingsSyncCallback(repo, preLoaded, tagVal, store, ref);
        repo.getAppSettings(false, finalStep);
    }
}
