/*
 * Counts finished measurement deletions toward an expected total, using a shared int array slot.
 * When the count reaches the total, the repository saves the last measurement timestamp for its
 * current profile.
 */
package app.sync;

import app.core.Callback;
import app.core.FormatUtils;
import app.log.AppLogger;
import java.util.List;

public final class ToDeleteCounter implements Callback {
    public final SyncManager repository;
    public final String tag;
    public final List toDelete;
    public final int[] doneCounter;
    public final int expectedCount;

    public ToDeleteCounter(SyncManager repository, String tag, List toDelete, int[] doneCounter, int expectedCount) {
        this.repository = repository;
        this.tag = tag;
        this.toDelete = toDelete;
        this.doneCounter = doneCounter;
        this.expectedCount = expectedCount;
    }

    @Override
    public final void onComplete(Object param1) {
        SyncManager repository = this.repository;
        String tag = this.tag;
        List toDelete = this.toDelete;
        int[] doneCounter = this.doneCounter;
        int expectedCount = this.expectedCount;
        // This value is only logged, set against the size of the delete list. Completion depends
        // on the shared counter alone.
        Integer done = (Integer) param1;
        AppLogger.logDebug(tag,
                "toDelete ended: " + FormatUtils.formatFraction(done, toDelete.size()) + " (done/expected)");
        // The slot is shared by every instance built with the same array. For example, with
        // expectedCount 2 the second call made through any of them triggers the save.
        doneCounter[0]++;
        // The equality test makes the save run once when the total is reached. It does not run if
        // fewer calls arrive, and extra calls do nothing.
        if (doneCounter[0] == expectedCount) {
            AppLogger.logDebug(tag, "all task processed");
            repository.saveLastMeasurementTimestamp(repository.profileId);
        }

    }
}
