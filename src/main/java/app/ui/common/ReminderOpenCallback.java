/*
 * Completion callback that opens ReminderActivity only on a true result, using the held activity
 * as the Intent context.
 */
package app.ui.common;

import android.content.Intent;

import com.valvino.bodydiary.view.menu.settings.ReminderActivity;

import app.core.Callback;

public final class ReminderOpenCallback implements Callback<Boolean> {

    public final BaseBillingActivity activity;

    public ReminderOpenCallback(BaseBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Boolean data) {
        if (data) {
            activity.startActivity(new Intent(activity, ReminderActivity.class));
        }
    }

}
