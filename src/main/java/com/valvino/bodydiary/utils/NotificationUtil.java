/*
 * Creates notification channels and posts three kinds of notification. Each one is built from an
 * intent to SplashActivity, turned into a PendingIntent by createPendingIntent and posted through
 * showNotification. Each kind uses one fixed number as its notification id, as its
 * EXTRA_NOTIFICATION_ID_TO_CANCEL extra and, through createPendingIntent, as its request code: 1
 * for the weigh-in reminder, 4 for the open-app reminder and 6 for news. The two optional kinds
 * first check AppSettings.isReminderOn for their channel, and return false without posting when it
 * is off.
 */
package com.valvino.bodydiary.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Reminder;
import com.valvino.bodydiary.view.SplashActivity;

import app.about.list.NamedItem;
import app.log.AppLogger;

import java.util.Random;

/**
 * Notification channels and the notifications that open the app through SplashActivity.
 */
public class NotificationUtil {

    public static final String TAG = "NotificationUtil";

    /**
     * Listed in the notification settings in this order; the rows are found by ordinal.
     */
    public enum NotificationChannel implements NamedItem {
        /**
         * Each constant carries the channel id passed to the system, a preference key and the
         * string resource of its shown name. Changing an id creates a separate system channel
         * rather than renaming the old one.
         */
        REMINDER_TO_WEIGH("reminder_to_weigh", "com.valvino.bodydiary.REMINDER", R.string.reminder),
        NEWS_APP_FEATURES("news_app_features", "com.valvino.bodydiary.IS_NEWS_APP_NOTIFICATION_ON", R.string.news),
        GENERAL("general", "com.valvino.bodydiary.IS_GENERAL_NOTIFICATION_ON", R.string.notifications),
        REMINDER_TO_CHECK_BAA("reminder_to_check_baa", "com.valvino.bodydiary.IS_REMINDER_BEFORE_AND_AFTER_ON", R.string.before_and_after),
        REMINDER_TO_CHECK_WT("reminder_to_check_wt", "com.valvino.bodydiary.IS_REMINDER_WEIGHT_TRACKER_ON", R.string.weight_tracker),
        IN_REVIEW_YEARLY("in_review_yearly", "com.valvino.bodydiary.IS_IN_REVIEW_YEARLY_NOTIFICATION_ON", R.string.your_year_in_review_title),
        IN_REVIEW_MONTHLY("in_review_monthly", "com.valvino.bodydiary.IS_IN_REVIEW_MONTHLY_NOTIFICATION_ON", R.string.your_month_in_review_title);

        public final String id;
        public final String prefKey;
        public final int nameResId;

        NotificationChannel(String id, String prefKey, int nameResId) {
            this.id = id;
            this.prefKey = prefKey;
            this.nameResId = nameResId;
        }

        @Override
        public String getDisplayName(Context context) {
            return context.getString(nameResId);
        }
    }

    /**
     * Creating a channel whose id already exists only updates its name and leaves its importance
     * as it is. Below Android 8.0 the call does nothing.
     */
    public static void createChannel(Context context, NotificationChannel channel) {
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(channel.id, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName(channel.getDisplayName(context))
                        .build());
    }

    /**
     * The weigh-in reminder; a tap opens the app on adding a weight.
     */
    public static void createAddWeightNotification(Context context, Reminder reminder) {
        AppLogger.logDebug(TAG, "createAddWeightNotification() reminder: " + reminder);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", true);
        // This value must match the id passed to showNotification below, because it also becomes
        // the PendingIntent's request code.
        intent.putExtra("EXTRA_NOTIFICATION_ID_TO_CANCEL", 1);
        PendingIntent pendingIntent = createPendingIntent(context, intent);
        // The same PendingIntent serves both the tap on the notification and the action button.
        // toUpperCase uses the default locale.
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_add_white_48,
                context.getString(R.string.new_weight).toUpperCase(), pendingIntent);
        String text = context.getString(R.string.reminder_msg) + " " + context.getString(R.string.reminder_msg_url);
        // The reminder is only logged, so the text is the same for every reminder.
        showNotification(context, pendingIntent, NotificationChannel.REMINDER_TO_WEIGH.id, 1,
                context.getString(R.string.reminder), text, action);
    }

    /**
     * The last of the open-app reminders, if the general channel is on.
     *
     * @return {@code true} if the notification was created
     */
    public static boolean createAfter15DaysNotification(Context context) {
        NotificationChannel channel = NotificationChannel.GENERAL;
        if (!AppSettings.isReminderOn(channel)) {
            return false;
        }

        AppLogger.logDebug(TAG, "createAfter15DaysNotification()");
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION", true);
        intent.putExtra("EXTRA_NOTIFICATION_ID_TO_CANCEL", 4);
        // The escaped pair is one supplementary character made of two UTF-16 units, so the two
        // must stay together. The tip changes on each call because getTip picks it at random.
        String text = getTip(context) + "\n-------\n\ud83d\udc49 "
                + context.getString(R.string.record_your_weight_and_check_your_progress);
        PendingIntent pendingIntent = createPendingIntent(context, intent);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_add_white_48,
                context.getString(R.string.new_weight).toUpperCase(), pendingIntent);
        showNotification(context, pendingIntent, channel.id, 4,
                context.getString(R.string.not_sure_how_to_start), text, action);
        return true;
    }

    /**
     * Tells of a new inbox message, if the news channel is on; a tap opens the inbox.
     *
     * @return {@code true} if the notification was created
     */
    public static boolean createCheckNewsNotification2(Context context) {
        NotificationChannel channel = NotificationChannel.NEWS_APP_FEATURES;
        if (!AppSettings.isReminderOn(channel)) {
            return false;
        }

        AppLogger.logDebug(TAG, "createCheckNewsNotification()");
        Intent intent = new Intent(context, SplashActivity.class);
        // The action is sent as its ordinal, so reordering AppAction changes the action this
        // intent carries.
        intent.putExtra("EXTRA_APP_ACTION", AppAction.SHOW_INBOX.ordinal());
        intent.putExtra("EXTRA_NOTIFICATION_ID_TO_CANCEL", 6);
        PendingIntent pendingIntent = createPendingIntent(context, intent);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_open_in_new_window_24,
                context.getString(R.string.open).toUpperCase(), pendingIntent);
        // Quantity 1 selects the singular form, so the text speaks of one message however many are
        // new.
        String text = context.getResources().getQuantityString(R.plurals.messagesQuantity, 1, 1);
        showNotification(context, pendingIntent, channel.id, 6, context.getString(R.string.news), text, action);
        return true;
    }

    /**
     * The notification id to cancel is the request code, so each notification keeps its own
     * extras.
     */
    public static PendingIntent createPendingIntent(Context context, Intent intent) {
        // The request code falls back to 0 when the extra is missing. FLAG_UPDATE_CURRENT
        // overwrites the extras of an existing PendingIntent with the same code, so codes 1, 4 and
        // 6 keep each notification's extras apart. Apps targeting Android 12 or later must give
        // one of the mutability flags, which FLAG_IMMUTABLE does.
        int requestCode = intent.getIntExtra("EXTRA_NOTIFICATION_ID_TO_CANCEL", 0);
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Posts the notification under the given id, replacing one still shown with that id.
     */
    public static void showNotification(Context context, PendingIntent pendingIntent, String channelId, int id,
                                        String title, String text, NotificationCompat.Action action) {
        // When expanded, BigTextStyle shows the full multi-line text, while the content text alone
        // shows one line. setAutoCancel removes the notification when its body is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_access_alarm_white_24dp)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .addAction(action);
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }

    /**
     * One of the mixed words of encouragement, picked at random.
     */
    public static String getTip(Context context) {
        // A new Random is made on each call, and nextInt returns 0 to length - 1, so an empty
        // WW_MIXED would throw IllegalArgumentException. The entries are passed to getString, so
        // they must be string resource ids.
        return context.getString(Constants.WW_MIXED[new Random().nextInt(Constants.WW_MIXED.length)]);
    }
}
