/*
 * Collects the results of several remote profile fetches. The map and a one-element counter are
 * passed in, so completions can share them. Each completion adds a non-null profile to the map
 * keyed by id and bumps the counter. When the counter reaches the expected count, a
 * LoadProfilesTask loads the local profiles. Its listener, ProfileSyncListener, then syncs them
 * against the collected remote map.
 */
package app.sync;

import com.valvino.bodydiary.datasource.model.Profile;

import java.util.HashMap;

import app.async.LoadProfilesTask;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

public final class ProfileFetchCollector implements Callback {
    public final SyncManager repository;
    public final HashMap profiles;
    public final String tag;
    /**
     * A one-element array serves as a mutable counter that each completion increments.
     */
    public final int[] doneCounter;
    public final int expectedCount;
    public final SyncListener localStore;
    public final Callback callback;

    public ProfileFetchCollector(SyncManager repository,
                           HashMap profiles,
                           String tag,
                           int[] doneCounter,
                           int expectedCount,
                           SyncListener localStore,
                           Callback callback) {
        this.repository = repository;
        this.profiles = profiles;
        this.tag = tag;
        this.doneCounter = doneCounter;
        this.expectedCount = expectedCount;
        this.localStore = localStore;
        this.callback = callback;
    }

    @Override
    public void onComplete(Object result) {
        SyncManager repo = repository;
        HashMap map = profiles;
        String tagVal = tag;
        int[] counter = doneCounter;
        int expected = expectedCount;
        SyncListener store = localStore;
        Callback cb = callback;
        Profile remoteProfile = (Profile) result;

        // A failed or missing fetch still counts toward completion but adds nothing to the map, so
        // map.size() can end below expectedCount.
        if (remoteProfile != null) {
            map.put(remoteProfile.getId(), remoteProfile);
            AppLogger.logDebug(tagVal, "DONE getProfile " + remoteProfile.getId() + " " + remoteProfile);
        }

        counter[0]++;
        // Exact equality fires the sync once: with expectedCount 3, the third completion triggers
        // it and no later one would.
        if (counter[0] == expected) {
            AppLogger.logDebug(tagVal, "all fetch task processed");

            String syncTag = SyncManager.logTag + ".syncOnlyProfiles";
            AppLogger.logDebug(syncTag, "[ start ]");

            String msg = StringHelper.newBuilderStr("remoteProfilesToSync size: ").append(map.size()).toString();
            AppLogger.logDebug(syncTag, msg);

            SyncListener store2 = store;
            RepositoryImpl impl = (RepositoryImpl) store2;
            SyncManager repo2 = repo;
            HashMap map2 = map;
            Callback final_cb = cb;
            ProfileSyncListener cb2 = new ProfileSyncListener(repo2, map2, syncTag, final_cb, store2);
            LoadProfilesTask task = new LoadProfilesTask(impl.profileDao, cb2);
            task.execute(new Void[0]);
        }
    }
}
