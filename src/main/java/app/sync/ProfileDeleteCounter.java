/*
 * Counts completed profile deletions against a total shared through AtomicIntegers. The callback
 * gets TRUE once, when the last deletion reports in. The argument is ignored, so failed deletions
 * count as completions too.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;
import app.util.StringHelper;

import java.util.concurrent.atomic.AtomicInteger;

public final class ProfileDeleteCounter implements Callback {
    public final AtomicInteger completedCount;
    public final AtomicInteger totalCount;
    public final int profileId;
    public final Callback callback;

    public ProfileDeleteCounter(AtomicInteger completedCount, AtomicInteger totalCount, int profileId, Callback callback) {
        this.completedCount = completedCount;
        this.totalCount = totalCount;
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object param1) {
        AtomicInteger completedCount = this.completedCount;
        AtomicInteger totalCount = this.totalCount;
        int profileId = this.profileId;
        Callback callback = this.callback;
        // incrementAndGet is atomic, so only one completion can see the value that equals the
        // total, even if completions arrive on different threads.
        int done = completedCount.incrementAndGet();
        AppLogger.logDebug(SyncManager.logTag,
                StringHelper.newBuilderStrIntStr("onComplete delete profile (", done, "/").append(totalCount.get()).append(") profileId ").append(profileId).toString());
        // The total is read on every call rather than fixed when the object is built, so it can be
        // set after the counters are created. For example, with a total of 3, only the third
        // completion reaches the end branch.
        if (done == totalCount.get()) {
            AppLogger.logInfo(SyncManager.logTag,
                    "deleteProfiles() [ end ]");
            // The callback is optional.
            if (callback != null) {
                callback.onComplete(Boolean.TRUE);
            }
        }

    }
}
