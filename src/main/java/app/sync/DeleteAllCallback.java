/*
 * When the previous step completes, deletes the current user's account document and passes the
 * task to a TaskCompleteHandler, labelled with " - deleteAll" appended to the given label.
 */
package app.sync;

import app.core.Callback;
import app.util.StringHelper;

public final class DeleteAllCallback implements Callback
{
    public final SyncManager repository;
    public final String label;
    public final Callback callback;

    public DeleteAllCallback(final SyncManager repository, final String label, final Callback callback)
    {
        this.repository = repository;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Object obj)
    {
        final SyncManager syncManager = this.repository;
        final String label = this.label;
        final Callback callback = this.callback;
        // The delete runs whatever the incoming result was; the same callback is wrapped twice so
        // that the handler can route to it on either outcome.
        syncManager.getAccountDocument(syncManager.getCurrentUser()).delete().addOnCompleteListener(new TaskCompleteHandler(StringHelper.concatStrStrPlain(label, " - deleteAll"), new ResultTrueCallback(callback), new FailureCallback(callback)));
    }
}
