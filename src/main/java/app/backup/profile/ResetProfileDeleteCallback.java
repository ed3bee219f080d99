/*
 * Counts completed per-profile deletions during a reset, using two AtomicIntegers passed in by the
 * caller. Each call increments the completed count, and only the call that makes it equal the
 * expected count goes on to delete the rest of the local data.
 */
package app.backup.profile;

import app.core.Callback;
import app.core.FormatUtils;
import app.log.AppLogger;

import java.util.concurrent.atomic.AtomicInteger;

public final class ResetProfileDeleteCallback implements Callback {
    public final RepositoryImpl repository;
    public final AtomicInteger completedCount;
    public final int profileId;
    public final AtomicInteger expectedCount;
    public final Callback next;

    public ResetProfileDeleteCallback(RepositoryImpl repository, AtomicInteger completedCount, int profileId, AtomicInteger expectedCount, Callback next) {
        this.repository = repository;
        this.completedCount = completedCount;
        this.profileId = profileId;
        this.expectedCount = expectedCount;
        this.next = next;
    }

    @Override
    public void onComplete(Object result) {
        Boolean markedForDeletion = (Boolean) result;
        int partialCount = completedCount.incrementAndGet();
        String tag = RepositoryImpl.TAG;
        AppLogger.logDebug(tag, "reset - deleteAllLocalMeasurementsAndRemotePhotosImmediately for profile " + profileId + " - onComplete() result: " + markedForDeletion + ", " + FormatUtils.formatFraction(partialCount, expectedCount.get()));
        // With an expected count of 3, the first and second calls only log 1/3 and 2/3; the third
        // reaches 3 and runs deleteAllData, passing along that call's own result.
        if (partialCount == expectedCount.get()) {
            AppLogger.logDebug(tag, "reset - continue with the rest of local db");
            repository.deleteAllData(markedForDeletion, next);
        }
    }
}
