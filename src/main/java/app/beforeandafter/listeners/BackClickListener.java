package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * Treats a click on the back icon as the system back button.
 */
public final class BackClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public BackClickListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(final View view) {
        // Goes through onBackPressed so the activity's own back handling also runs for the icon.
        activity.onBackPressed();
    }
}
