/*
 * Runs when the reminder setup screen returns, whatever its result. It reads whether the weigh-in
 * reminder is now on in the app settings and logs that. If it is off, it unchecks that channel's
 * row in the notification list, looking the row up by using the channel's ordinal as the adapter
 * position.
 */
package app.ui.settings;

import androidx.activity.result.ActivityResultCallback;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.utils.NotificationUtil;
import com.valvino.bodydiary.view.menu.settings.NotificationSettingsActivity;

import app.recycler.holder.CheckableViewHolder;
import app.util.StringHelper;

public final class ReminderResultCallback implements ActivityResultCallback {

    public final NotificationSettingsActivity activity;

    public ReminderResultCallback(NotificationSettingsActivity notificationSettingsActivity) {
        this.activity = notificationSettingsActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result object is ignored; only the stored setting decides whether the toggle is
        // reset.
        NotificationSettingsActivity notificationSettingsActivity = this.activity;
        NotificationUtil.NotificationChannel channel = NotificationUtil.NotificationChannel.REMINDER_TO_WEIGH;
        boolean reminderOn = AppSettings.isReminderOn(channel);
        StringHelper.logStrBoolean("reminderLauncherResult -> isReminderSet:", reminderOn, NotificationSettingsActivity.TAG);
        if (!reminderOn) {
            // the reminder was not set, so the channel's toggle goes back off
            ((CheckableViewHolder) notificationSettingsActivity.recyclerView.findViewHolderForAdapterPosition(channel.ordinal())).checkBox.setChecked(false);
        }
    }
}
