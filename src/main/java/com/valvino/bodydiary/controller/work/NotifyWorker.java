/*
 * Runs a WorkManager background job that reads an integer work type from its input data and turns
 * it into an inbox message, a notification or both. doWork switches on that type, calls one
 * private builder and maps the builder's boolean onto a Result. Most types give success or failure
 * carrying the same input data; the set-reminder type gives retry instead of failure, and the
 * promo types return results without data. Notification builders check AppSettings for their
 * channel first and return false when it is off. Otherwise they build a SplashActivity intent
 * whose extras name an app action and the notification id to cancel, which matches the id given to
 * NotificationUtil.showNotification. The monthly review and open-app reminder types also schedule
 * follow-up work through WorkScheduler, so each run sets up the next one in its chain.
 */
package com.valvino.bodydiary.controller.work;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.room.Database;
import com.valvino.bodydiary.inbox.model.Message;
import com.valvino.bodydiary.inbox.view.inreview.InReviewActivity;
import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.utils.NotificationUtil;
import com.valvino.bodydiary.view.SplashActivity;

import app.core.DateUtils2;
import app.offers.SkuCatalog;
import app.work.WorkScheduler;
import app.inbox.dao.MessageDao;
import app.support.PrefHelper;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Calendar;
import java.util.List;

/**
 * Created by WorkManager with its parameters. The only field is the log tag, so every run depends
 * only on its input data, persisted settings and the database.
 */
public class NotifyWorker extends Worker {

    private static final String TAG = "NotifyWorker";

    public NotifyWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        AppLogger.logDebug(TAG, "NotifyWorker()");
    }

    @NonNull
    @Override
    public Result doWork() {
        // Worker.doWork runs on a background thread supplied by WorkManager, so the database
        // inserts and preference reads in the helpers below happen off the main thread.
        AppLogger.logInfo(TAG, "doWork() [ start ]");

        Result res;

        int workType = 0;

        // A missing or non-Integer KEY_WORK_TYPE leaves workType at 0, which matches no case. For
        // example, input with no type goes to the default branch and the work fails with its input
        // data.
        Object workTypeObj = getInputData().getKeyValueMap().get("KEY_WORK_TYPE");

        if (workTypeObj instanceof Integer) {
            workType = (int) workTypeObj;
        }

        switch (workType) {
            case 8:
                AppLogger.logDebug(TAG, "doWork() TYPE_NEWS_MEASURES_UPDATED (" + workType + ")");
                // Passing getInputData() into success or failure makes the original input,
                // including KEY_WORK_TYPE, the output data of the finished work.
                res = createNewsMeasuresUpdated() ? Result.success(getInputData()) :
                        Result.failure(getInputData());
                break;

            case 2:
                AppLogger.logDebug(TAG, "doWork() TYPE_NEWS_PROGRESS_TOOLS_UPDATED (" + workType + ")");
                res = createNewsProgressToolsUpdated() ? Result.success(getInputData()) :
                        Result.failure(getInputData());
                break;

            case 5:
                AppLogger.logDebug(TAG, "doWork() TYPE_CHECK_PROGRESS_IN_BAA (" + workType + ")");
                res = createBeforeAndAfterNotification() ? Result.success(getInputData()) :
                        Result.failure(getInputData());
                break;

            case 4:
                AppLogger.logDebug(TAG, "doWork() TYPE_CHECK_PROGRESS_IN_WT (" + workType + ")");
                res = createWeightTrackerNotification() ? Result.success(getInputData()) :
                        Result.failure(getInputData());
                break;

            case 3:
                AppLogger.logDebug(TAG, "doWork() TYPE_OPEN_APP_REMINDER (" + workType + ")");
                res = createOpenAppNotificationAndScheduleNext() ? Result.success(getInputData()) :
                        Result.failure(getInputData());
                break;

            case 6:
                AppLogger.logDebug(TAG, "doWork() TYPE_REMINDER_TO_SET_REMINDER (" + workType + ")");
                // Here a false result asks WorkManager to retry instead of failing. The profile,
                // channel and existing-reminder checks then run again on a later attempt, until
                // the notification is shown.
                res = createSetReminderNotification() ? Result.success(getInputData()) :
                        Result.retry();
                break;

            case 1:
                AppLogger.logDebug(TAG, "doWork() TYPE_IN_REVIEW_MONTHLY (" + workType + ")");
                res = createInReviewMonthlyMessage() ? Result.success(getInputData()) :
                        Result.failure(getInputData());
                // The next monthly run is scheduled after this attempt, whatever its result. The
                // chain therefore continues when the message already existed, when the channel is
                // off, and when the notification fails.
                WorkScheduler.scheduleInReviewMonthly(getApplicationContext());
                break;

            case 7:
                AppLogger.logDebug(TAG, "doWork() TYPE_IN_REVIEW_YEARLY (" + workType + ")");
                // Ends at once with a failure and no output data. No message or notification is
                // produced for this type.
                res = Result.failure();
                break;

            case 9:
                AppLogger.logDebug(TAG, "doWork() TYPE_NEWS_DARK_MODE_ADDED (" + workType + ")");
                res = createNewsDarkModeAdded() ? Result.success(getInputData()) :
                        Result.failure(getInputData());
                break;

            case 10:
                AppLogger.logDebug(TAG, "doWork() TYPE_NEWS_COLORS_ADDED (" + workType + ")");
                res = createNewsColorsAdded() ? Result.success(getInputData()) :
                        Result.failure(getInputData());
                break;

            case 11:
                // Both promo types first ask SkuCatalog whether the promo may be shown. When it
                // may not, the work still ends in success, so a skipped promo is logged at info
                // level, not as an error.
                if (SkuCatalog.getInstance().canShowNewUserPromo2()) {
                    AppLogger.logDebug(TAG, "doWork() TYPE_NEW_USER_PROMO_1 (" + workType + ")");
                    // The start timestamp is saved before the notification is built. It is
                    // therefore recorded even when the GENERAL channel is off and
                    // createNewUserPromoNotification1 returns false.
                    PrefHelper.saveTimestamp("com.valvino.bodydiary.NEW_USER_PROMO_START_TS");
                    res = createNewUserPromoNotification1() ? Result.success() : Result.failure();
                } else {
                    res = Result.success();
                }
                break;

            case 12:
                if (SkuCatalog.getInstance().canShowNewUserPromo2()) {
                    AppLogger.logDebug(TAG, "doWork() TYPE_NEW_USER_PROMO_2 (" + workType + ")");
                    // Unlike type 11, this branch saves no timestamp and only shows the second
                    // promo notification.
                    res = createNewUserPromoNotification2() ? Result.success() : Result.failure();
                } else {
                    res = Result.success();
                }

                break;

            default:
                String errorMsg = "Work time not handled: " + workType;

                // The exception is recorded and the error logged only when crashlytics is enabled.
                // Either way the work ends in failure with its input data.
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(new Throwable(errorMsg));
                    AppLogger.logError(TAG, errorMsg);
                }

                res = Result.failure(getInputData());
                break;
        }

        // The log level follows the result: error for a failure, debug for a retry and info for a
        // success.
        if (res instanceof Result.Failure) {
            AppLogger.logError(TAG, "doWork() [ end ] res: " + res);
        } else if (res instanceof Result.Retry) {
            AppLogger.log(Log.DEBUG, TAG, "doWork() [ end ] res: " + res, null, null);
        } else {
            AppLogger.logInfo(TAG, "doWork() [ end ] res: " + res);
        }

        return res;
    }

    /**
     * Creates the in review monthly msg, if it doesn't exist yet, and its notification.
     *
     * @return {@code true} if the msg already existed or the notification was created, false otherwise.
     */
    private boolean createInReviewMonthlyMessage() {
        boolean success = false;
        AppLogger.logInfo(TAG, "createInReviewMonthlyMessage() [ start ]");

        // Calendar.MONTH is zero-based, so a run in March gives monthToFind 2. This value is
        // compared with stored messages, saved in a new message and passed to the notification,
        // which uses it for the month name.
        Calendar calendar = Calendar.getInstance();
        int monthToFind = calendar.get(Calendar.MONTH);
        AppLogger.logDebug(TAG, "createInReviewMonthlyMessage() monthToFind: " + monthToFind + " = " +
            DateUtils.getMonthName(monthToFind));

        MessageDao messagesDao = Database.getInstance(TAG, getApplicationContext()).messageDao();
        // Loads every stored monthly review message. The loop below checks each one for both the
        // same month number and the same truncated month of the timestamp, so the same month of a
        // previous year does not count.
        List<Message> monthlyInReviewMessages =
                messagesDao.getMessagesByType(Message.Type.REPORT_IN_REVIEW_MONTHLY.ordinal());

        boolean found = false;

        for (Message message : monthlyInReviewMessages) {

            // A stored message for this month of this year counts as found, and no new message or
            // notification is created.
            if (message.getExtraInt() == monthToFind && DateUtils2.truncateToMonth(message.getTimestamp())
                    == DateUtils2.truncateToMonth(calendar.getTimeInMillis())) {
                found = true;
                success = true;

                AppLogger.logDebug(TAG, "createInReviewMonthlyMessage() FOUND! " + message);
                break;
            }
        }

        // The message is inserted before the notification is attempted. It stays in the inbox even
        // when the channel is off, which makes success false and doWork report a failure.
        if (!found) {
            // Stamped with the current time and tagged with monthToFind, so a later run in the
            // same month finds it in the loop above and creates nothing new.
            Message newMessage = new Message(System.currentTimeMillis(),
                    Message.Type.REPORT_IN_REVIEW_MONTHLY.ordinal(), null, null, null, null, false,
                null, monthToFind);
            long id = messagesDao.insert(newMessage);
            AppLogger.logDebug(TAG, "createInReviewMonthlyMessage() inserted msg with id: " +
                    id);

            Context context = getApplicationContext();
            success = createInReviewMonthlyNotification(context, monthToFind);
        }

        AppLogger.logInfo(TAG, "createInReviewMonthlyMessage() [ end ]");
        return success;
    }

    /**
     * Creates the in review monthly notification, if the notifications of its channel are on.
     *
     * @return {@code true} if the notification was created, false otherwise.
     */
    private boolean createInReviewMonthlyNotification(Context context, int month) {
        NotificationUtil.NotificationChannel channel = NotificationUtil.NotificationChannel.IN_REVIEW_MONTHLY;

        // A disabled channel returns false before any intent is built, so nothing is shown and the
        // caller reports failure.
        if (!AppSettings.isReminderOn(channel)) {
            return false;
        }

        AppLogger.logDebug(NotificationUtil.TAG, "createInReviewMonthlyNotification() month: " + month);
        Intent intent = new Intent(context, SplashActivity.class);
        // The extras carry the in-review action, the MONTHLY review type, the month number and id
        // 7 to cancel. The id to cancel equals the notification id passed to showNotification
        // below.
        intent.putExtra("EXTRA_APP_ACTION", AppAction.SHOW_IN_REVIEW.ordinal());
        intent.putExtra("EXTRA_IN_REVIEW_TYPE", InReviewActivity.Type.MONTHLY.ordinal());
        intent.putExtra("EXTRA_IN_REVIEW_DATE_VALUE", month);
        intent.putExtra("EXTRA_NOTIFICATION_ID_TO_CANCEL", 7);
        // The same PendingIntent serves as both the tap target and the uppercase OPEN action
        // button.
        PendingIntent pendingIntent = NotificationUtil.createPendingIntent(context, intent);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_open_in_new_window_24,
                context.getString(R.string.open).toUpperCase(), pendingIntent);
        String title = "\ud83d\udcc6 " + context.getString(R.string.your_month_in_review_title);
        // The month name from DateUtils.getMonthName is filled into the subtitle string as its
        // format argument.
        String text = context.getString(R.string.your_x_month_name_in_review_subtitle,
                DateUtils.getMonthName(month)) + " \ud83d\udc47";
        NotificationUtil.showNotification(context, pendingIntent, channel.id, 7, title, text, action);

        return true;
    }

    /**
     * Creates a new msg and if the notifications are not muted, creates the news notification.
     *
     * @return {@code true} if the work is done, false otherwise.
     */
    private boolean createNewsProgressToolsUpdated() {
        boolean success;

        AppLogger.logInfo(TAG, "createNewsProgressToolsUpdated() [ start ]");

        Resources res = getApplicationContext().getResources();
        // An informative news message whose content string receives the Before and After and
        // Weight Tracker labels as format arguments. It has a button label and the
        // SHOW_WEIGHT_TRACKER_FEATURE ordinal as its final argument.
        Message message = new Message(System.currentTimeMillis(),
                Message.Type.NEWS_INFORMATIVE.ordinal(),
                res.getString(R.string.news_230_title),
                res.getString(R.string.news_230_content, res.getString(R.string.before_and_after),
                    res.getString(R.string.weight_tracker)), res.getString(R.string.show_me_how),
                null, false, null, AppAction.SHOW_WEIGHT_TRACKER_FEATURE.ordinal());

        MessageDao msgDao = Database.getInstance(TAG, getApplicationContext()).messageDao();
        // The insert always happens and nothing checks for an existing copy. Only
        // createCheckNewsNotification2 decides the result, so a false result still leaves a new
        // inbox entry.
        long id = msgDao.insert(message);
        AppLogger.logDebug(TAG, "createNewsProgressToolsUpdated() inserted msg with id: " + id);
        success = NotificationUtil.createCheckNewsNotification2(getApplicationContext());
        AppLogger.logInfo(TAG, "createNewsProgressToolsUpdated() [ end ]");

        return success;
    }

    /**
     * Creates a new msg and if the notifications are not muted, creates the news notification.
     *
     * @return {@code true} if the work is done, false otherwise.
     */
    private boolean createNewsMeasuresUpdated() {
        boolean success;

        AppLogger.logInfo(TAG, "createNewsMeasuresUpdated() [ start ]");

        Resources res = getApplicationContext().getResources();
        // Same shape as the progress tools news: the bust and under-bust labels fill the content
        // string, and the action ordinal points to the points of measurement screen.
        Message message = new Message(System.currentTimeMillis(),
                Message.Type.NEWS_INFORMATIVE.ordinal(),
                res.getString(R.string.news_1102_title),
                res.getString(R.string.news_1102_content, res.getString(R.string.bust),
                res.getString(R.string.under_bust)), res.getString(R.string.find_out_more),
                null, false, null, AppAction.SHOW_POINTS_OF_MEASUREMENTS.ordinal());

        MessageDao msgDao = Database.getInstance(TAG, getApplicationContext()).messageDao();
        // Inserted whether or not the news notification is shown afterwards; the notification
        // result alone becomes the work result.
        long id = msgDao.insert(message);
        AppLogger.logDebug(TAG, "createNewsMeasuresUpdated() inserted msg with id: " + id);
        success = NotificationUtil.createCheckNewsNotification2(getApplicationContext());
        AppLogger.logInfo(TAG, "createNewsMeasuresUpdated() [ end ]");

        return success;
    }

    /**
     * Creates a new msg and if the notifications are not muted, creates the news notification.
     *
     * @return {@code true} if the work is done, false otherwise.
     */
    private boolean createNewsDarkModeAdded() {
        boolean success;

        AppLogger.logInfo(TAG, "createNewsMeasuresUpdated() [ start ]");

        Resources res = getApplicationContext().getResources();
        // An informative news message built from plain strings with no format arguments. Its
        // button and action lead to the settings page.
        Message message = new Message(System.currentTimeMillis(),
                Message.Type.NEWS_INFORMATIVE.ordinal(),
                res.getString(R.string.dark_mode),
                res.getString(R.string.news_dark_mode),
                res.getString(R.string.settings),
                null, false, null, AppAction.SHOW_SETTINGS_PAGE.ordinal());

        MessageDao msgDao = Database.getInstance(TAG, getApplicationContext()).messageDao();
        // The message is stored first; createCheckNewsNotification2 then decides the returned
        // value.
        long id = msgDao.insert(message);
        AppLogger.logDebug(TAG, "createNewsMeasuresUpdated() inserted msg with id: " + id);
        success = NotificationUtil.createCheckNewsNotification2(getApplicationContext());
        AppLogger.logInfo(TAG, "createNewsMeasuresUpdated() [ end ]");

        return success;
    }

    /**
     * Creates a new msg and if the notifications are not muted, creates the news notification.
     *
     * @return {@code true} if the work is done, false otherwise.
     */
    private boolean createNewsColorsAdded() {
        boolean success;

        AppLogger.logInfo(TAG, "createNewsColorsAdded() [ start ]");

        Resources res = getApplicationContext().getResources();
        // Like the dark mode news, it points to SHOW_SETTINGS_PAGE with the settings label as its
        // button.
        Message message = new Message(System.currentTimeMillis(),
                Message.Type.NEWS_INFORMATIVE.ordinal(),
                res.getString(R.string.news_colors_title),
                res.getString(R.string.news_colors),
                res.getString(R.string.settings),
                null, false, null, AppAction.SHOW_SETTINGS_PAGE.ordinal());

        MessageDao msgDao = Database.getInstance(TAG, getApplicationContext()).messageDao();
        // Inserted unconditionally, so the message remains even when the notification step returns
        // false.
        long id = msgDao.insert(message);
        AppLogger.logDebug(TAG, "createNewsColorsAdded() inserted msg with id: " + id);
        success = NotificationUtil.createCheckNewsNotification2(getApplicationContext());
        AppLogger.logInfo(TAG, "createNewsColorsAdded() [ end ]");

        return success;
    }

    /**
     * If the notifications are not off and the Before and After feature was not seen yet, creates
     * the "Check progress" notification with the Before and After icon.
     *
     * @return {@code true} if the notification was created, false otherwise
     */
    private boolean createBeforeAndAfterNotification() {
        Context context = getApplicationContext();
        NotificationUtil.NotificationChannel channel = NotificationUtil.NotificationChannel.REMINDER_TO_CHECK_BAA;
        boolean reminderOn = AppSettings.isReminderOn(channel);
        // Defaults to false when the preference was never written, so a user with no stored flag
        // still gets the reminder.
        boolean beforeAndAfterSeen = Prefs.getBoolean("com.valvino.bodydiary.BEFORE_AND_AFTER_SEEN", false);
        AppLogger.logDebug(NotificationUtil.TAG, "createBeforeAndAfterNotification() isReminderOn: " + reminderOn
                + ", beforeAndAfterSeen " + beforeAndAfterSeen);

        // A disabled channel or an already seen feature returns false, which doWork turns into a
        // failure with its input data.
        if (!reminderOn || beforeAndAfterSeen) {
            return false;
        }

        AppLogger.logDebug(NotificationUtil.TAG, "createBeforeAndAfterNotification()");
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("EXTRA_APP_ACTION", AppAction.SHOW_PIC_COMPARISON_FEATURE.ordinal());
        // Id 2 is used both as the extra to cancel and as the notification id below, so opening
        // from the notification can dismiss this one.
        intent.putExtra("EXTRA_NOTIFICATION_ID_TO_CANCEL", 2);
        String title = context.getString(R.string.before_and_after);
        // The tip from NotificationUtil.getTip is appended below a dashed separator line, after
        // the call to check the latest card.
        String text = "\ud83d\udc49 " + context.getString(R.string.check_out_your_latest_progress_card)
                + "\n-------\n" + "\ud83d\udca1" + " " + NotificationUtil.getTip(context);
        PendingIntent pendingIntent = NotificationUtil.createPendingIntent(context, intent);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_open_in_new_window_24,
                context.getString(R.string.show_me_how).toUpperCase(), pendingIntent);
        NotificationUtil.showNotification(context, pendingIntent, channel.id, 2, title, text, action);

        return true;
    }

    /**
     * If the notifications are not off and the Weight Tracker feature was not seen yet, creates
     * the "Check progress" notification with the Weight Tracker icon.
     *
     * @return {@code true} if the notification was created, {@code false} otherwise
     */
    private boolean createWeightTrackerNotification() {
        Context context = getApplicationContext();
        NotificationUtil.NotificationChannel channel = NotificationUtil.NotificationChannel.REMINDER_TO_CHECK_WT;

        // Follows the same rules as the Before and After notification, but with its own channel,
        // its own seen preference and id 3.
        if (!AppSettings.isReminderOn(channel)
                || Prefs.getBoolean("com.valvino.bodydiary.WEIGHT_TRACKER_SEEN", false)) {
            return false;
        }

        AppLogger.logDebug(NotificationUtil.TAG, "createWeightTrackerNotification()");
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("EXTRA_APP_ACTION", AppAction.SHOW_WEIGHT_TRACKER_FEATURE.ordinal());
        intent.putExtra("EXTRA_NOTIFICATION_ID_TO_CANCEL", 3);
        String title = context.getString(R.string.weight_tracker);
        String text = "\ud83d\udc49 " + context.getString(R.string.check_out_your_latest_weight_tracker_card)
                + "\n-------\n" + "\ud83d\udca1" + " " + NotificationUtil.getTip(context);
        PendingIntent pendingIntent = NotificationUtil.createPendingIntent(context, intent);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_open_in_new_window_24,
                context.getString(R.string.show_me_how).toUpperCase(), pendingIntent);
        NotificationUtil.showNotification(context, pendingIntent, channel.id, 3, title, text, action);

        return true;
    }

    /**
     * Creates the Open App notification and schedules the next repetition, if needed, depending
     * on the number of the days from first Open App.
     *
     * @return {@code true} if the notification was created, {@code false} otherwise
     */
    private boolean createOpenAppNotificationAndScheduleNext() {

        boolean success = false;

        int days = 0;
        // A missing or non-Integer KEY_INT_ARG leaves days at 0, which falls to the else branch
        // below.
        Object daysObj = getInputData().getKeyValueMap().get("KEY_INT_ARG");

        if (daysObj instanceof Integer) {
            days = (int) daysObj;
        }

        AppLogger.logDebug(TAG, "createOpenAppNotificationAndScheduleNext() days: " + days);

        // The chain runs 3 days, then 10, then 15. Each step schedules the next one whether or not
        // its own notification was shown, so a disabled GENERAL channel does not stop the chain.
        if (days == 3) {
            success = createAfter3DaysNotification(getApplicationContext());

            //after 3 days, schedule the 10 days notification
            WorkScheduler.scheduleOpenAppAfterXDays2(getApplicationContext(), 10);
        } else if (days == 10) {
            success = createAfter10DaysNotification(getApplicationContext());

            //after 10 days, schedule the 15 days notification
            WorkScheduler.scheduleOpenAppAfterXDays2(getApplicationContext(), 15);
        } else if (days == 15) {
            //after 15 days, there's no next work
            success = NotificationUtil.createAfter15DaysNotification(getApplicationContext());
        } else {
            // Any other count, such as 0 from missing input, is reported and then handled like the
            // 15-day step. It shows that notification and schedules nothing further.
            String errorMsg = "number of days not handled in TYPE_OPEN_APP_REMINDER, days: " + days +
                ", fall back to 15 days notification";

            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(new Throwable(errorMsg));
                AppLogger.logError(TAG, errorMsg);
            }

            success = NotificationUtil.createAfter15DaysNotification(getApplicationContext());
        }

        return success;
    }

    /**
     * Creates the notification shown 3 days after the first Open App, if the notifications are not off.
     *
     * @return {@code true} if the notification was created, {@code false} otherwise
     */
    private boolean createAfter3DaysNotification(Context context) {
        NotificationUtil.NotificationChannel channel = NotificationUtil.NotificationChannel.GENERAL;

        if (!AppSettings.isReminderOn(channel)) {
            return false;
        }

        AppLogger.logDebug(NotificationUtil.TAG, "createAfter3DaysNotification()");
        Intent intent = new Intent(context, SplashActivity.class);
        // Instead of an app action, a boolean extra asks for the add-weight flow. Id 4 is shared
        // with the 10-day notification.
        intent.putExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", true);
        intent.putExtra("EXTRA_NOTIFICATION_ID_TO_CANCEL", 4);
        // The text stacks three parts separated by dashed lines: the reason line, the call to
        // record weight, and a tip.
        String text = context.getString(R.string.you_downloaded_the_app_for_a_reason) + " " + "\u2b07\ufe0f"
                + "\n-------\n" + "\ud83d\udc49" + " "
                + context.getString(R.string.record_your_weight_and_check_your_progress)
                + "\n-------\n" + "\ud83d\udca1" + " " + NotificationUtil.getTip(context);
        PendingIntent pendingIntent = NotificationUtil.createPendingIntent(context, intent);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_add_white_48,
                context.getString(R.string.new_weight).toUpperCase(), pendingIntent);
        NotificationUtil.showNotification(context, pendingIntent, channel.id, 4,
                "\ud83e\udd17\ud83e\udd17\ud83e\udd17", text, action);

        return true;
    }

    /**
     * Creates the notification shown 10 days after the first Open App, if the notifications are not off.
     *
     * @return {@code true} if the notification was created, {@code false} otherwise
     */
    private boolean createAfter10DaysNotification(Context context) {
        NotificationUtil.NotificationChannel channel = NotificationUtil.NotificationChannel.GENERAL;

        if (!AppSettings.isReminderOn(channel)) {
            return false;
        }

        AppLogger.logDebug(NotificationUtil.TAG, "createAfter10DaysNotification()");
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", true);
        intent.putExtra("EXTRA_NOTIFICATION_ID_TO_CANCEL", 4);
        // Every question mark in the help title is replaced with a Unicode symbol before display.
        String title = context.getString(R.string.help_title).replace("?", "\u2753");
        // Here the tip comes first, followed by the reason line and, after a dashed separator, the
        // call to record weight; the 3-day text uses the opposite order.
        String text = NotificationUtil.getTip(context) + "\n"
                + context.getString(R.string.you_downloaded_the_app_for_a_reason)
                + ".\n-------\n\ud83d\udc49 "
                + context.getString(R.string.record_your_weight_and_check_your_progress);
        PendingIntent pendingIntent = NotificationUtil.createPendingIntent(context, intent);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_add_white_48,
                context.getString(R.string.new_weight).toUpperCase(), pendingIntent);
        // Uses id 4, the same as the 3-day notification and the cancel extra set above.
        NotificationUtil.showNotification(context, pendingIntent, channel.id, 4, title, text, action);

        return true;
    }

    /**
     * Creates the "Set the reminder" notification if the profile is set, the reminder was not set
     * yet and notifications are not off.
     *
     * @return {@code true} if the work is done, {@code false} otherwise
     */
    private boolean createSetReminderNotification() {
        Context context = getApplicationContext();
        NotificationUtil.NotificationChannel channel = NotificationUtil.NotificationChannel.GENERAL;
        // All three states are read and logged before the check, so the log shows why a run was
        // skipped and will be retried.
        boolean profileSet = AppSettings.isProfileSet();
        boolean reminderOn = AppSettings.isReminderOn(channel);
        boolean hasReminder = AppSettings.hasReminder();
        AppLogger.logDebug(NotificationUtil.TAG, "createSetReminderNotification() isProfileSet" + profileSet
                + ", isReminderOn: " + reminderOn + ", hasReminder: " + hasReminder);

        // The profile must be set, the reminder not set yet and the channel on for the
        // notification to be shown. Returning false here makes doWork ask for a retry, not report
        // a failure.
        if (!profileSet || !reminderOn || hasReminder) {
            return false;
        }

        AppLogger.logDebug(NotificationUtil.TAG, "createSetReminderNotification()");
        Intent intent = new Intent(context, SplashActivity.class);
        // The SET_REMINDER action ordinal and id 5 to cancel are carried to SplashActivity. Id 5
        // is also the notification id below.
        intent.putExtra("EXTRA_APP_ACTION", AppAction.SET_REMINDER.ordinal());
        intent.putExtra("EXTRA_NOTIFICATION_ID_TO_CANCEL", 5);
        String title = context.getString(R.string.set_your_reminder_today) + " \u23f0";
        String text = "\ud83d\udca1 " + context.getString(R.string.set_your_reminder_explanation);
        PendingIntent pendingIntent = NotificationUtil.createPendingIntent(context, intent);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_add_white_48,
                context.getString(R.string.reminder).toUpperCase(), pendingIntent);
        NotificationUtil.showNotification(context, pendingIntent, channel.id, 5, title, text, action);

        return true;
    }

    /**
     * Creates the first new user promo notification, if the notifications are not off.
     *
     * @return {@code true} if the notification was created, {@code false} otherwise
     */
    private boolean createNewUserPromoNotification1() {
        Context context = getApplicationContext();
        NotificationUtil.NotificationChannel channel = NotificationUtil.NotificationChannel.GENERAL;

        if (!AppSettings.isReminderOn(channel)) {
            return false;
        }

        AppLogger.logDebug(NotificationUtil.TAG, "createNewUserPromoNotification1()");
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("EXTRA_APP_ACTION", AppAction.SHOW_NEW_USER_PROMO.ordinal());
        // Both promo notifications use the SHOW_NEW_USER_PROMO action and id 8, so the second is
        // posted under the same id as the first.
        intent.putExtra("EXTRA_NOTIFICATION_ID_TO_CANCEL", 8);
        PendingIntent pendingIntent = NotificationUtil.createPendingIntent(context, intent);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_open_in_new_window_24,
                context.getString(R.string.open).toUpperCase(), pendingIntent);
        // Title and text come directly from the first discount strings, with no format arguments
        // or tip.
        String title = context.getString(R.string.new_user_discount_1);
        String text = context.getString(R.string.new_user_discount_1_msg);
        NotificationUtil.showNotification(context, pendingIntent, channel.id, 8, title, text, action);

        return true;
    }

    /**
     * Creates the second new user promo notification, if the notifications are not off.
     *
     * @return {@code true} if the notification was created, {@code false} otherwise
     */
    private boolean createNewUserPromoNotification2() {
        Context context = getApplicationContext();
        NotificationUtil.NotificationChannel channel = NotificationUtil.NotificationChannel.GENERAL;

        if (!AppSettings.isReminderOn(channel)) {
            return false;
        }

        AppLogger.logDebug(NotificationUtil.TAG, "createNewUserPromoNotification2()");
        Intent intent = new Intent(context, SplashActivity.class);
        // Same intent extras as the first promo; only the title and message strings differ.
        intent.putExtra("EXTRA_APP_ACTION", AppAction.SHOW_NEW_USER_PROMO.ordinal());
        intent.putExtra("EXTRA_NOTIFICATION_ID_TO_CANCEL", 8);
        PendingIntent pendingIntent = NotificationUtil.createPendingIntent(context, intent);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_open_in_new_window_24,
                context.getString(R.string.open).toUpperCase(), pendingIntent);
        // The second discount strings replace the first promo's text under the shared id 8.
        String title = context.getString(R.string.new_user_discount_2);
        String text = context.getString(R.string.new_user_discount_2_msg);
        NotificationUtil.showNotification(context, pendingIntent, channel.id, 8, title, text, action);

        return true;
    }

}
