/*
 * Opens the notification settings screen from the inbox activity whenever its view is clicked.
 */
package app.inbox.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valvino.bodydiary.inbox.view.inbox.InboxActivity;
import com.valvino.bodydiary.view.menu.settings.NotificationSettingsActivity;

import java.util.Objects;

public final class NotificationSettingsClickListener implements View.OnClickListener {
    public final InboxActivity activity;

    @Override
    public final void onClick(View view) {
        Activity obj = this.activity;
        Objects.requireNonNull(obj);
        String str = NotificationSettingsActivity.TAG;
        // The explicit intent names the settings activity class and carries no extras, so each
        // click starts a fresh settings screen.
        obj.startActivity(new Intent(obj, NotificationSettingsActivity.class));
    }

    public NotificationSettingsClickListener(InboxActivity inboxActivity) {
        this.activity = inboxActivity;
    }
}
