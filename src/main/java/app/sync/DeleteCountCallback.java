/*
 * Counts finished measurement deletions for one profile in the counters it was given. The
 * completion that brings the done count up to the total starts syncManager.deleteProfile with the
 * stored callback.
 */
package app.sync;

import java.util.concurrent.atomic.AtomicInteger;

import app.core.Callback;
import app.log.AppLogger;

public final class DeleteCountCallback implements Callback {
    public final SyncManager syncManager;
    public final AtomicInteger doneCount;
    public final AtomicInteger totalCount;
    public final String logPrefix;
    public final int profileId;
    public final Callback callback;

    public DeleteCountCallback(SyncManager syncManager, AtomicInteger doneCount, AtomicInteger totalCount, String logPrefix, int profileId, Callback callback) {
        this.syncManager = syncManager;
        this.doneCount = doneCount;
        this.totalCount = totalCount;
        this.logPrefix = logPrefix;
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object result) {
        SyncManager syncManager = this.syncManager;
        AtomicInteger doneCount = this.doneCount;
        AtomicInteger totalCount = this.totalCount;
        String logPrefix = this.logPrefix;
        int profileId = this.profileId;
        Callback callback = this.callback;
        // The deletion result is not inspected, so a failed deletion counts toward the total just
        // like a successful one.
        Boolean deleted = (Boolean) result;
        // The profile goes once the last pending measurement deletion has finished
        if (doneCount.incrementAndGet() == totalCount.get()) {
            // incrementAndGet is atomic and the test is for equality, so only the completion that
            // reaches the total gets here: with a total of 3 the third call does, and a fourth
            // would see 4 and do nothing.
            AppLogger.logDebug(SyncManager.logTag, logPrefix + "- measurements deleted! Proceed with deleting profile...");
            syncManager.deleteProfile(profileId, callback);
        }
    }
}
