/*
 * Handles a Firestore query result by deleting every returned document, then tells the optional
 * callback whether the query task succeeded. Each delete is started one after another in the loop
 * and is not awaited, so the callback can run before the deletions finish.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public final class DeleteDocsListener implements OnCompleteListener
{
    public final Callback callback;

    public DeleteDocsListener(final Callback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Task task)
    {
        final Callback callback = this.callback;
        AppLogger.logInfo(SyncManager.logTag, "deleteDocs() [ start ]");
        // A failed task, a null result or an empty snapshot skips the loop; the end log and the
        // callback still run.
        if (task.isSuccessful() && task.getResult() != null && ((QuerySnapshot) task.getResult()).getDocuments().size() > 0)
        {
            for (DocumentSnapshot snapshot : ((QuerySnapshot) task.getResult()).getDocuments())
            {
                String id = snapshot.getId();
                AppLogger.logDebug(SyncManager.logTag, "deleteDocs() deleting " + id);
                // The Task returned by delete() is not awaited, so this loop moves straight on to
                // the next document.
                snapshot.getReference().delete();
                StringHelper.logConcatTwo("deleteDocs() ...done deleting ", id, SyncManager.logTag);
            }
        }
        AppLogger.logInfo(SyncManager.logTag, "deleteDocs() [ end ]");
        if (callback != null)
        {
            // The value sent is the query task's success flag, boxed to Boolean, not a result of
            // the deletions.
            callback.onComplete(task.isSuccessful());
        }
    }
}
