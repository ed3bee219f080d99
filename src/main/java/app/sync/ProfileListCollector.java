/*
 * Gathers the profiles fetched one document at a time under a parent snapshot into a shared list.
 * A shared int array counts completed fetches, and the list and callback are passed on once every
 * expected fetch has finished. Documents with no data are left out of the list.
 */
package app.sync;

import app.core.Callback;
import app.core.FormatUtils;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.valvino.bodydiary.datasource.model.Profile;

import java.util.List;

public final class ProfileListCollector implements OnCompleteListener {
    public final int[] doneCounter;
    public final int expectedCount;
    public final QueryDocumentSnapshot parentSnapshot;
    public final List profiles;
    public final Callback callback;


    public ProfileListCollector(int[] counter, int expectedCount, QueryDocumentSnapshot parentSnapshot, List profiles, Callback callback) {
        this.doneCounter = counter;
        this.expectedCount = expectedCount;
        this.parentSnapshot = parentSnapshot;
        this.profiles = profiles;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        int[] doneCounter = this.doneCounter;
        int expectedCount = this.expectedCount;
        DocumentSnapshot parent = this.parentSnapshot;
        List profiles = this.profiles;
        Callback callback = this.callback;

        // The count goes up for every completed fetch, even failed ones or empty documents, so the
        // final callback still fires when some profiles are missing.
        doneCounter[0]++;
        // This flag stops a second delivery when the callback itself throws after the list has
        // already been handed over.
        boolean delivered = false;
        try {
            // getResult throws for a failed task, so a failed fetch goes straight to the catch
            // block with the counter already raised. For example, with expectedCount 2, if the
            // second fetch fails the callback gets a list of one profile.
            DocumentSnapshot item = (DocumentSnapshot) task.getResult();
            String message = "getProfilesInt() " +
                    FormatUtils.formatFraction(doneCounter[0], expectedCount) +
                    " " + parent.getId() + "/" + item.getId() +
                    " => " + item.getData();
            AppLogger.logDebug(SyncManager.logTag, message);
            // Documents that exist but hold no data are skipped, so the list can hold fewer
            // profiles than the expected count.
            if (item.getData() != null) {
                profiles.add((Profile) item.toObject(Profile.class));
            }

            // If the last fetch throws before this point, the callback is called from the catch
            // block instead.
            if (doneCounter[0] == expectedCount) {
                delivered = true;
                AppLogger.logInfo(SyncManager.logTag, "getProfilesInt() [ end ]");
                if (callback != null) {
                    callback.onComplete(profiles);
                }
            }
        } catch (Exception e) {
            AppLogger.logThrowable(SyncManager.logTag, e);
            // Delivery happens here only if it did not happen above and this was the last expected
            // fetch.
            if (!delivered && doneCounter[0] == expectedCount) {
                AppLogger.logInfo(SyncManager.logTag, "getProfilesInt() [ end ]");
                if (callback != null) {
                    callback.onComplete(profiles);
                }
            }
        }
    }
}
