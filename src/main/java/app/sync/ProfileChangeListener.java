/*
 * Snapshot listener on documents keyed by device ID. It logs each change and every document, then
 * uses the document count to decide whether remote-change listening should run. With more than one
 * document, it starts listening through SyncManager if a profile ID and a sync target are set and
 * no registration exists. With one or no documents, it stops listening. It writes SyncManager's
 * shouldListenToRemoteChanges flag and reads its profileId, syncTarget and devicesRegistration
 * fields.
 */
package app.sync;

import android.text.TextUtils;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Iterator;

import app.backup.profile.SyncListener;
import app.log.AppLogger;
import app.util.StringHelper;

public final class ProfileChangeListener implements EventListener {
    public final SyncManager syncManager;
    public final String logPrefix;
    public final String deviceId;

    public ProfileChangeListener(SyncManager syncManager, String logPrefix, String deviceId) {
        this.syncManager = syncManager;
        this.logPrefix = logPrefix;
        this.deviceId = deviceId;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException error) {
        QuerySnapshot snapshot = (QuerySnapshot) obj;
        // The tag is SyncManager's tag with ".onEvent() - device" appended.
        String tag = StringHelper.appendTwoStrReturn(new StringBuilder(), SyncManager.logTag, ".onEvent() - device");
        // Errors, null snapshots and snapshots with pending local writes end the event here
        // without touching the listening state.
        if (error != null) {
            AppLogger.logErrorWithException(tag, logPrefix + "failed.", error);
        } else if (snapshot == null) {
            AppLogger.logInfo(tag, "snapshots is null, skip it");
        } else if (snapshot.getMetadata().hasPendingWrites()) {
            AppLogger.logInfo(tag, "snapshots is from local source, skip it");
        } else {
            Iterator<DocumentChange> iterator = snapshot.getDocumentChanges().iterator();
            while (iterator.hasNext()) {
                DocumentChange change = iterator.next();
                // Changes with null data or an empty document ID are skipped and not logged.
                if (change.getDocument().getData() == null) {
                    continue;
                }
                String documentId = change.getDocument().getId();
                if (TextUtils.isEmpty(documentId)) {
                    continue;
                }
                // Marks the entry whose ID equals this device's ID in the log line.
                String current = documentId.equals(deviceId) ? " (CURRENT)" : "";
                // Ordinals 0, 1 and 2 follow the DocumentChange.Type order ADDED, MODIFIED,
                // REMOVED, matching the labels; any other ordinal is not logged.
                int ordinal = change.getType().ordinal();
                if (ordinal == 0) {
                    StringHelper.logStrAppend(StringHelper.newBuilderThree("ADDED: ", documentId, " ==> ").append(change.getDocument().getData()), current, tag);
                } else if (ordinal == 1) {
                    StringHelper.logStrAppend(StringHelper.newBuilderThree("MODIFIED: ", documentId, " ==> ").append(change.getDocument().getData()), current, tag);
                } else if (ordinal == 2) {
                    StringHelper.logStrAppend(StringHelper.newBuilderThree("REMOVED: ", documentId, " ==> ").append(change.getDocument().getData()), current, tag);
                }
            }
            // Logs every document in the snapshot, not only the changed ones.
            for (int i = 0; i < ((ArrayList) snapshot.getDocuments()).size(); i++) {
                DocumentSnapshot document = (DocumentSnapshot) ((ArrayList) snapshot.getDocuments()).get(i);
                AppLogger.logDebug(tag,
                        StringHelper.newBuilderStr("item: ").append(document.getId()).append(" ==> ").append(document.getData())
                        .toString());
            }
            // Remote changes are only listened to while more than one device is registered
            boolean multipleDevices = ((ArrayList) snapshot.getDocuments()).size() > 1;
            // If isSyncAllowed rejects the check, the flag is left as it was and listening is
            // neither started nor stopped.
            if (syncManager.isSyncAllowed("enableListenToRemoteChanges")) {
                StringHelper.logStrBoolean("enableListenToRemoteChanges() ", multipleDevices, SyncManager.logTag);
                syncManager.shouldListenToRemoteChanges = multipleDevices;
                // Example: two documents, profileId 5, a target set and no registration start
                // listening and return; if a registration already exists, the code falls through
                // and neither starting nor stopping runs.
                if (multipleDevices) {
                    int profileId = syncManager.profileId;
                    // A profileId of -1 skips starting.
                    if (profileId != -1) {
                        SyncListener listener = syncManager.syncTarget;
                        if (listener != null && syncManager.devicesRegistration == null) {
                            syncManager.startListenToRemoteChanges(profileId, listener);
                            return;
                        }
                    }
                }
                // With one or zero documents listening is stopped, whatever the profile and target
                // state.
                if (!multipleDevices) {
                    syncManager.stopListenToRemoteChanges();
                }
            }
        }
    }
}
