/*
 * Decides whether the remote auth details document needs to be created, based on a snapshot read
 * of it. If the snapshot shows no document, the whole RegisteredProfile is written to the
 * reference given at construction. Otherwise nothing is written and only an error-level log line
 * is produced.
 */
package app.sync;

import app.log.AppLogger;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valvino.bodydiary.datasource.model.RegisteredProfile;
import app.util.StringHelper;

/**
 * Writes the auth details document when it does not exist yet.
 */
public final class AuthDetailsPatchHandler implements OnSuccessListener {
    public final SyncManager repository;
    public final RegisteredProfile registeredProfile;
    public final DocumentReference docRef;

    public AuthDetailsPatchHandler(SyncManager repository, RegisteredProfile registeredProfile, DocumentReference docRef) {
        this.repository = repository;
        this.registeredProfile = registeredProfile;
        this.docRef = docRef;
    }

    @Override
    public final void onSuccess(Object param1) {
        SyncManager repository = this.repository;
        RegisteredProfile registeredProfile = this.registeredProfile;
        DocumentReference docRef = this.docRef;
        // The argument is treated as the completed read Task, so its result is the auth details
        // snapshot.
        Task task = (Task) param1;
        boolean needsToUpdate = !((DocumentSnapshot) task.getResult()).exists();
        if (needsToUpdate) {
            AppLogger.logDebug(SyncManager.logTag, StringHelper.newBuilderStr("patchAuthDetails() ").append(registeredProfile.toString()).toString());
            // set() replaces the document with the profile fields. The outcome is only logged by
            // the repository's listener, and nothing is reported back to a caller.
            docRef.set(registeredProfile).addOnCompleteListener(
                    repository.createLoggingListener("patchAuthDetails SET")
            );
        } else {
            // An existing document is left untouched, and it is logged at error level rather than
            // debug.
            AppLogger
                    .logError(
                        SyncManager.logTag,
                        "Check if accountInfo->authDetailsDoc need to be updated");
        }
    }
}
