/*
 * Reconciles the locally stored profiles with a map of remote profiles keyed by profile id, once
 * the local list has been loaded. Local profiles are indexed by id, and each remote profile is put
 * on an update list when its version is higher or on an insert list when its id is unknown
 * locally. Updates go to RepositoryImpl.upsertProfile with an OnlyProfilesSyncHandler. Inserts go
 * through SyncManager.downloadProfileAndMeasurements with a SyncOnlyProfilesStep. All these
 * handlers share one AtomicInteger, sized to the total work, and one AtomicBoolean across their
 * asynchronous results.
 */
package app.sync;

import com.valvino.bodydiary.datasource.model.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.core.Callback;
import app.core.FormatUtils;
import app.log.AppLogger;

public final class ProfileSyncListener implements Callback<List<Profile>> {
    @Override
    public final void onComplete(final List<Profile> localProfiles) {
        SyncManager manager = this.manager;
        HashMap remoteProfiles = this.remoteProfiles;
        String tag = this.tag;
        Callback callback = this.callback;
        SyncListener profileRepo = this.profileRepo;

        ArrayList<Profile> filteredProfiles = new ArrayList<>();
        for (Profile p : localProfiles) {
            if (remoteProfiles.containsKey(manager.profileId)) {
                filteredProfiles.add(p);
            }
        }

        AppLogger.logDebug(tag, "selectedLocalProfiles size: " + filteredProfiles.size());
        HashMap<Integer, Profile> localProfMap = new HashMap<>();
        ArrayList<Profile> toUpdate = new ArrayList<>();
        ArrayList<Profile> toInsert = new ArrayList<>();
        // A single log message is built up listing both sides and the planned changes, and it is
        // logged once before any work starts.
        StringBuilder infoMsg = new StringBuilder("found\nLocal profiles: ");

        for (Profile localProf : localProfiles) {
            // Keyed by getId; if two local profiles share an id, the later one wins.
            localProfMap.put(localProf.getId(), localProf);
            infoMsg.append(FormatUtils.describeVersion(localProf));
            infoMsg.append(", ");
        }

        infoMsg.append("\nRemote profiles: ");

        for (Profile remoteProf : (Collection<Profile>) remoteProfiles.values()) {
            infoMsg.append(FormatUtils.describeVersion(remoteProf));
            infoMsg.append(", ");
        }

        // remote profiles with a newer version are updated, unknown ones are inserted
        for (Integer remoteProfId : (Set<Integer>) remoteProfiles.keySet()) {
            // E.g. remote version 3 against local 2 is queued for update, 2 against 2 or lower is
            // skipped, and an id missing locally is queued for insert.
            if (localProfMap.containsKey(remoteProfId)) {
                Profile localProf = localProfMap.get(remoteProfId);
                if (((Profile) remoteProfiles.get(remoteProfId)).getVersion() > localProf.getVersion()) {
                    toUpdate.add((Profile) remoteProfiles.get(remoteProfId));
                    infoMsg.append("\ntoUpdate profileId ");
                    infoMsg.append(remoteProfId);
                }
                continue;
            }
            toInsert.add((Profile) remoteProfiles.get(remoteProfId));
            infoMsg.append("\ntoInsert new profileId ");
            infoMsg.append(remoteProfId);
        }

        AppLogger.logInfo(tag, "sync in progress: " + infoMsg.append("\nTOT to insert: ").append(toInsert.size()).append("\nTOT to update: ").append(toUpdate.size()).toString());
        int count = toUpdate.size() + toInsert.size();
        // With nothing to do, the callback gets TRUE at once and no handlers are created.
        if (count == 0) {
            AppLogger.logDebug(tag, "[ end ]");
            callback.onComplete(Boolean.TRUE);
        } else {
            // The counter starts at the total number of operations, e.g. 2 updates plus 1 insert
            // gives 3.
            AtomicInteger remainingOps = new AtomicInteger(count);
            AtomicBoolean anyErrors = new AtomicBoolean(true);

            SyncCountDownCallback countDownCb = new SyncCountDownCallback(manager, remainingOps, anyErrors, tag, callback);

            OnlyProfilesSyncHandler readHandler = new OnlyProfilesSyncHandler(manager, remainingOps, anyErrors, tag, callback);
            if (toUpdate.size() > 0) {
                AppLogger.logInfo(tag, "start updating...");
                for (Profile profile : toUpdate) {
                    ((RepositoryImpl) profileRepo).upsertProfile(profile, readHandler);
                }
            }

            if (toInsert.size() > 0) {
                AppLogger.logInfo(tag, "start inserting...");
                for (Profile profile : toInsert) {
                    // Each insert gets its own step object, and each step wraps the same countdown
                    // callback and shared state.
                    manager.downloadProfileAndMeasurements(profile, profileRepo, new SyncOnlyProfilesStep(manager, remainingOps, anyErrors, countDownCb));
                }
            }
        }
    }

    public final SyncManager manager;

    /**
     * A raw map from Integer ids to Profile values, as the casts in onComplete assume.
     */
    public final HashMap remoteProfiles;

    public final String tag;

    public final Callback callback;

    public final SyncListener profileRepo;

    public ProfileSyncListener(SyncManager manager, HashMap remoteProfiles, String tag, Callback callback,
                               SyncListener profileRepo) {
        this.manager = manager;
        this.remoteProfiles = remoteProfiles;
        this.tag = tag;
        this.callback = callback;
        this.profileRepo = profileRepo;
    }
}
