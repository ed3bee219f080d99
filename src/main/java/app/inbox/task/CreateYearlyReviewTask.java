/*
 * Off the main thread, adds a yearly review message to the inbox store when three things hold: the
 * first-run time is known, the app has been installed for more than five days, and the date falls
 * between December 21 and the end of January. The install time comes from preferences and the day
 * count from AppSettings. The year under review is the current year in December and the previous
 * year in January. Existing type 1 messages are scanned so that a year that already has one gets
 * no second. The optional callback runs when the background work ends, whether or not anything was
 * inserted.
 */
package app.inbox.task;

import android.os.AsyncTask;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.inbox.model.Message;

import com.pixplicity.easyprefs.library.Prefs;
import app.core.Callback;
import app.inbox.dao.MessageDao;
import app.log.AppLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CreateYearlyReviewTask extends AsyncTask<Void, Void, Void> {
    public final String tag = CreateYearlyReviewTask.class.getSimpleName();
    /**
     * Read for existing type 1 messages and written with the new one.
     */
    public final MessageDao repository;
    public final Callback<Void> callback;

    public CreateYearlyReviewTask(MessageDao repository, Callback<Void> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... v) {
        AppLogger.logInfo(tag,"doInBackground() [ start ]");
        long t = System.currentTimeMillis();

        int daysFromInstall = AppSettings.getDaysFromInstall();
        // A stored value of 0, which is also the default when the key is absent, means the
        // first-run time is unknown and the whole check is skipped.
        long installTime = Prefs.getLong("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN", 0L);
        Calendar calInstall = installTime > 0 ? Calendar.getInstance() : null;
        Date installDate = installTime > 0 ? new Date(installTime) : null;
        if(calInstall != null) calInstall.setTime(installDate);
        AppLogger.logDebug(tag,"doInBackground() install date: " + installDate + ", daysFromInstall: " + daysFromInstall);

        AppLogger.logDebug(tag,"tryToCreateYearlyInReviewMessage()");
        if(calInstall != null) {
            int daysLimitMin = 5;
            // Strictly more than five days, so on day 5 nothing is created yet.
            if(daysFromInstall > daysLimitMin) {
                Calendar calNow = Calendar.getInstance();
                int yearCurrent = calNow.get(Calendar.YEAR);
                int yearOfInstall = calInstall.get(Calendar.YEAR);
                AppLogger.logDebug(tag, "tryToCreateYearlyInReviewMessage() yearOfInstall: " + yearOfInstall + ", current: " + yearCurrent);
                if(yearOfInstall <= yearCurrent) {
                    int monthCurrent = calNow.get(Calendar.MONTH); // from Jan (0) to Dec (11)
                    int dayCurrent = calNow.get(Calendar.DAY_OF_MONTH); // from 1 to 31;
                    // True from the 21st to the 31st of December, since December is the last
                    // Calendar month and >= therefore matches it alone.
                    boolean isEndOfTheYear = monthCurrent >= Calendar.DECEMBER && dayCurrent > 20;
                    boolean isStartOfTheYear = monthCurrent == Calendar.JANUARY;
                    AppLogger.logDebug(tag,"tryToCreateYearlyInReviewMessage() isEndOfTheYear: " + isEndOfTheYear + ", isStartOfTheYear: " + isStartOfTheYear);
                    if (isEndOfTheYear || isStartOfTheYear) {
                        // Example: on December 23 of year Y the review covers Y, and on January 10
                        // of Y+1 it covers Y as well, so both windows look up and share the same
                        // message.
                        int yearToFind = isEndOfTheYear ? yearCurrent : yearCurrent - 1;
                        AppLogger.logDebug(tag, "tryToCreateYearlyInReviewMessage() yearToFind: " + yearToFind);

                        // message type 1 marks a yearly in-review message
                        boolean yearlyInReviewAlreadyCreated = false;
                        List<Message> messages = repository.getMessagesByType(1);
                        for (Message message : messages) {
                            // The type is checked again inside the loop, and a match also needs
                            // the stored extra int to equal the year under review.
                            if (message.getType() == 1 && message.getExtraInt() == yearToFind) {
                                yearlyInReviewAlreadyCreated = true;
                                AppLogger.logDebug(tag,"tryToCreateYearlyInReviewMessage() found!");
                                break;
                            }
                        }

                        if (!yearlyInReviewAlreadyCreated) {
                            // The last argument stores yearToFind, which is the value the lookup
                            // above reads back through getExtraInt, and type 1 matches that
                            // lookup's filter.
                            Message message = new Message(System.currentTimeMillis(), 1, null,
                                    null, null, null, false, null, yearToFind);
                            AppLogger.logInfo(tag,"tryToCreateYearlyInReviewMessage() inserting: " + message);
                            repository.insert(message);
                        }
                    }
                }
            }
        }

        AppLogger.logInfo(tag,"doInBackground() [ end ] elapsed time: " + (System.currentTimeMillis() - t) + "ms");
        return null;
    }

    @Override
    public void onPostExecute(Void v) {
        super.onPostExecute(v);
        if (callback != null) {
            callback.onComplete(v);
        }
    }
}
