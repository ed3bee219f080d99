/*
 * Tallies finished insert batches. Each call logs how many items the finished batch handled
 * against the size of the profile list and bumps a shared counter. When the counter reaches
 * expectedCount, it saves the last-measurement timestamp for the manager's current profile id.
 */
package app.sync;

import app.core.Callback;
import app.core.FormatUtils;
import app.log.AppLogger;

import java.util.List;
import java.util.Objects;

public final class InsertCounterCallback implements Callback
{
    public final SyncManager repository;
    public final String label;
    public final List profiles;
    /**
     * A single-element array that every callback of one run shares, so they all advance one count.
     */
    public final int[] counter;
    public final int expectedCount;

    public InsertCounterCallback(final SyncManager repository, final String label, final List profiles, final int[] counter, final int expectedCount)
    {
        this.repository = repository;
        this.label = label;
        this.profiles = profiles;
        this.counter = counter;
        this.expectedCount = expectedCount;
    }

    @Override
    public final void onComplete(final Object obj)
    {
        final SyncManager syncManager = this.repository;
        final String label = this.label;
        final List list = this.profiles;
        final int[] counter = this.counter;
        final int expectedCount = this.expectedCount;
        final Integer doneCount = (Integer) obj;
        Objects.requireNonNull(syncManager);
        final StringBuilder sb = new StringBuilder();
        sb.append("toInsert ended: ");
        // Example: a batch reporting 3 against a list of 5 logs formatFraction(3, 5), followed by
        // " (done/expected)".
        sb.append(FormatUtils.formatFraction(doneCount, list.size()));
        sb.append(" (done/expected)");
        AppLogger.logDebug(label, sb.toString());
        counter[0]++;
        // Equality means the timestamp is saved once, on exactly the expectedCount-th call; with
        // expectedCount 2, only the second completion saves it.
        if (counter[0] == expectedCount)
        {
            AppLogger.logDebug(label, "all task processed");
            syncManager.saveLastMeasurementTimestamp(syncManager.profileId);
        }
    }
}
