/*
 * Click handler that, on any tap, asks the activity to open its newsletter subscription screen,
 * passing a fixed source tag for the background option.
 */
package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

public final class BackgroundClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public BackgroundClickListener(final BeforeAndAfterActivity activity) {this.activity =
            activity;}

    @Override
    public final void onClick(final View v) {
        activity.openNewsletterSubscription("BD_baa_background");
    }
}
