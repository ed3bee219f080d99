/*
 * Reacts to snapshot events on the remote profiles collection by sorting each change into insert,
 * update and delete lists, then applying them locally. Inserted and modified profiles are fetched
 * through SyncManager.getProfile into one shared ProfileFetchCollector; removed profiles are
 * deleted through the local repository. Completion goes to a ProfileSyncChecker countdown that has
 * one slot for all fetches, when there are any, and one slot for all deletes. The listener reads
 * SyncManager's shouldListenToRemoteChanges and devicesListening flags and its syncTarget, which
 * must be a RepositoryImpl whenever deletes occur.
 */
package app.sync;

import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.log.AppLogger;
import app.util.StringHelper;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.valvino.bodydiary.datasource.model.ProfileMetadata;
import com.valvino.bodydiary.datasource.model.Profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class RemoteProfilesListener implements EventListener {

    private final SyncManager syncService;

    @Override
    public void onEvent(final Object value, final FirebaseFirestoreException error) {
        final QuerySnapshot snapshots = (QuerySnapshot) value;

        // Copied into a local once per event, so every step below uses the same target even if the
        // field is reassigned meanwhile.
        final SyncListener syncTarget = this.syncService.syncTarget;

        String tag = SyncManager.logTag + ".onRemoteProfilesChanged() shouldListenToRemoteChanges: " + this.syncService.shouldListenToRemoteChanges;

        // Checked before the error, so a disabled listener returns without logging any failure.
        if (!this.syncService.shouldListenToRemoteChanges) {
            AppLogger.logDebug(tag, "SKIP, shouldListenToRemoteChanges = false");
            return;
        }

        if (error != null) {
            AppLogger.logErrorWithException(tag, "listen failed.", error);
            return;
        }

        //skip the first trigger
        if (this.syncService.devicesListening.get()) {
            // Clearing the flag means only one event is skipped after it was set; Firestore's
            // first event lists every existing document as ADDED, which would otherwise re-import
            // all profiles.
            this.syncService.devicesListening.set(false);

            AppLogger.logDebug(tag, "SKIP because is the first trigger");
            return;
        }

        if (snapshots == null) {
            AppLogger.logError(tag, "snapshots is null, skip it");
            return;
        }

        // Events caused by this device's own unsent writes are dropped, so local edits do not come
        // back into the local database.
        if (snapshots.getMetadata().hasPendingWrites()) {
            AppLogger.logError(tag, "snapshots is from local source, skip it");
            return;
        }

        AppLogger.logInfo(tag, "[ start ]");

        final List<ProfileMetadata> toInsert = new ArrayList<>();
        final List<ProfileMetadata> toUpdate = new ArrayList<>();
        final List<ProfileMetadata> toDelete = new ArrayList<>();

        for (final DocumentChange dc : snapshots.getDocumentChanges()) {
            if (dc.getDocument().getData() == null) {
                continue;
            }

            // The document id is the remote profile name, expected in the form profile_<id>; it is
            // copied onto the metadata so later steps can fetch or delete by it.
            final String profileName = dc.getDocument().getId();
            switch (dc.getType()) {
                case ADDED: {
                    final StringBuilder strLog = StringHelper.newBuilderThree("ADDED: ", profileName, " ==> ");
                    StringHelper.logSnapshotEntry(dc.getDocument(), strLog, tag);

                    final ProfileMetadata profileMetadata = dc.getDocument().toObject(ProfileMetadata.class);
                    profileMetadata.setProfileId(profileName);

                    //add the profile metadata to the list of new profiles
                    toInsert.add(profileMetadata);

                    break;
                }
                case MODIFIED: {
                    final StringBuilder strLog = StringHelper.newBuilderThree("MODIFIED: ", profileName, " ==> ");
                    StringHelper.logSnapshotEntry(dc.getDocument(), strLog, tag);

                    final ProfileMetadata profileMetadata = dc.getDocument().toObject(ProfileMetadata.class);
                    profileMetadata.setProfileId(profileName);

                    //add the profile metadata to the list of updated profiles
                    toUpdate.add(profileMetadata);

                    break;
                }
                case REMOVED: {
                    final StringBuilder strLog = StringHelper.newBuilderThree("REMOVED: ", profileName, " ==> ");
                    StringHelper.logSnapshotEntry(dc.getDocument(), strLog, tag);

                    // Removed documents are still deserialized so the delete step can parse the
                    // numeric id from the name.
                    final ProfileMetadata profileMetadata = dc.getDocument().toObject(ProfileMetadata.class);
                    profileMetadata.setProfileId(profileName);

                    //add the profile metadata to the list of deleted profiles
                    toDelete.add(profileMetadata);

                    break;
                }
            }
        }

        AppLogger.logInfo(tag,
                (new StringBuilder())
                        .append("synching on event")
                        .append("\nTOT toInsert: ").append(toInsert.size())
                        .append("\nTOT toUpdate: ").append(toUpdate.size())
                        .append("\nTOT toDelete: ").append(toDelete.size()).toString()
        );

        // Inserts and updates both go through getProfile2 into one collector, so each profile
        // fetched is one fetch task.
        int totFetchTasks = 0;
        if (!toInsert.isEmpty()) {
            totFetchTasks += toInsert.size();
        }
        if (!toUpdate.isEmpty()) {
            totFetchTasks += toUpdate.size();
        }

        // With no fetches and no deletes, nothing is started and no countdown is created.
        if (totFetchTasks == 0 && toDelete.size() == 0) {
            AppLogger.logError(tag, "no changes detected, end");
        } else {
            int totDbTasks = 0;
            if (totFetchTasks > 0) {
                totDbTasks++; //all fetch tasks count as one
            }
            // The delete slot is always counted; with no deletes it is ticked right away.
            totDbTasks++; //all delete tasks count as one
            if (totDbTasks == 0) {
                //if there are no changes to apply, simply update the last update
                this.syncService.updateLastSyncTimestamp(true);
            } else {
                // The value printed after the totDbTasks label is the size of the delete list.
                AppLogger.logDebug(tag,
                        StringHelper.newBuilderStrIntStr("totFetchTasks: ", totFetchTasks,
                                ", totDbTasks: ").append(toDelete.size()).toString()
                );

                // A one-element array serves as a mutable count that the collector shares across
                // all fetch results.
                final int[] completedTasks = new int[]{0};

                //global structure for sharing all CreatedDateProfile
                final HashMap<Integer, Profile> allCreatedDateProfiles = new HashMap<>();

                // For example, two inserts, one update and one delete give totFetchTasks 3 and
                // totDbTasks 2, so the checker starts at two: one slot goes to the fetch
                // collector, the other to the deletes.
                final AtomicInteger counter = new AtomicInteger(totDbTasks);
                final AtomicBoolean hasFailed = new AtomicBoolean(true);

                final String tag2 = "remoteProfileChangeCountDown";
                final ProfileSyncChecker remoteProfileChangeCountDown = new ProfileSyncChecker(this.syncService, tag2, counter, hasFailed);

                // One collector receives every getProfile result and is given totFetchTasks, the
                // shared completedTasks count, the listener and the countdown.
                final ProfileFetchCollector profileFetchCallback = new ProfileFetchCollector(this.syncService, allCreatedDateProfiles, tag, completedTasks, totFetchTasks, syncTarget, remoteProfileChangeCountDown);

                if (!toInsert.isEmpty()) {
                    for (final ProfileMetadata profileMetadata : toInsert) {
                        AppLogger.logDebug(tag, "processing toInsert list, profileId: " + profileMetadata.getProfileId());

                        // Inserts and updates are fetched the same way, by remote profile name,
                        // and land in the same collector.
                        this.syncService.getProfile(profileMetadata.getProfileId(),
                                profileFetchCallback);
                    }
                }

                if (!toUpdate.isEmpty()) {
                    for (final ProfileMetadata profileMetadata : toUpdate) {
                        AppLogger.logDebug(tag, "processing toUpdate list, profileId: " + profileMetadata.getProfileId());

                        this.syncService.getProfile(profileMetadata.getProfileId(),
                                profileFetchCallback);
                    }
                }

                //we can delete without waiting for the download
                if (!toDelete.isEmpty()) {
                    // Counts the deletes still outstanding; the countdown's delete slot is ticked
                    // only when this reaches zero.
                    final AtomicInteger counter2 = new AtomicInteger(toDelete.size());

                    int profileId = -1;
                    for (final ProfileMetadata profileMetadata : toDelete) {
                        AppLogger.logAtLevel(3, tag,
                                "processing toDelete list, profileId" + profileMetadata.getProfileId());

                        try {
                            //format remoteProfileId -> "profile_id"
                            final String strList[] = profileMetadata.getProfileId().split("_");
                            // For profile_12, split gives profile and 12, so the id becomes 12; a
                            // name with no underscore or a non-numeric part throws, and the
                            // exception is logged.
                            profileId = Integer.valueOf(strList[1]);
                        } catch (final Exception e) {
                            AppLogger.logThrowable(tag, e);
                        }

                        if (profileId != -1) {
                            // Shares counter2 and the countdown with the branch for unparsable
                            // names, so both kinds of entry decrement the same outstanding-delete
                            // count.
                            final DbTaskCounterCallback dbTaskCounterCallback = new DbTaskCounterCallback(counter2, tag, remoteProfileChangeCountDown);
                            ((RepositoryImpl) syncTarget).deleteProfileLocally(
                                    tag, profileId,
                                    dbTaskCounterCallback);
                        } else {
                            //just tick the remote profile change task once all deletes are done
                            if (counter2.decrementAndGet() == 0) {
                                // Ticks the delete slot when this skipped entry is the last one
                                // outstanding.
                                remoteProfileChangeCountDown.onComplete(true);
                            }
                        }
                    }
                } else {
                    //just tick the remote profile change task for completion
                    remoteProfileChangeCountDown.onComplete(true);
                }
            }
        }

        // Logged as this handler returns; the fetches and deletes started above may still be
        // running.
        AppLogger.logInfo(tag, "[ end ]");
    }

    RemoteProfilesListener(final SyncManager syncService) {
        this.syncService = syncService;
    }
}
