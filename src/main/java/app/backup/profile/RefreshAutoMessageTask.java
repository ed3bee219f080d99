/*
 * Runnable that creates the yearly review message at most once per time window: it checks a stored
 * timestamp, saves a new one, and starts CreateYearlyReviewTask on the repository's message DAO.
 */
package app.backup.profile;

import app.inbox.task.CreateYearlyReviewTask;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.support.PrefHelper;
import app.support.StartupLogger;

public final class RefreshAutoMessageTask implements Runnable {
    public final RepositoryImpl repository;

    public RefreshAutoMessageTask(RepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        RepositoryImpl repository2 = this.repository;
        try {
            // refresh at most once every 5 minutes
            if (Prefs.getLong("com.valvino.bodydiary.LAST_REFRESH_AUTO_MSG_TIMESTAMP", 0L) + 300000L < System.currentTimeMillis()) {
                // The timestamp is saved before the task starts, so even a failing task blocks
                // retries until the window has passed.
                PrefHelper.saveTimestamp("com.valvino.bodydiary.LAST_REFRESH_AUTO_MSG_TIMESTAMP");
                new CreateYearlyReviewTask(repository2.messageDao, null).execute(new Void[0]);
            }
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(RepositoryImpl.TAG);
            }
        }
    }
}
