/*
 * After the previous step finishes, collects the ids of every document in the account's
 * "_deletedMeasurements" collection and passes them, with the same label and callback, to a
 * DeletedProfilesCallback.
 */
package app.sync;

import app.core.Callback;

public final class DeletedMeasurementsCallback implements Callback
{
    public final SyncManager repository;
    public final String label;
    public final Callback callback;

    public DeletedMeasurementsCallback(final SyncManager repository, final String label, final Callback callback)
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
        final Boolean result = (Boolean) obj;
        // The lookup runs whatever Boolean the previous step sent.
        syncManager.getAllDocumentIds(syncManager.getAccountDocument(syncManager.getCurrentUser()).collection("_deletedMeasurements"), new DeletedProfilesCallback(syncManager, label, callback));
    }
}
