/*
 * Click handler that, on any tap, asks the activity to open its newsletter subscription screen
 * with a fixed source tag for the fonts option, the same path BackgroundClickListener takes.
 */
package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

public final class FontsClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public FontsClickListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(final View view) {
        activity.openNewsletterSubscription("BD_baa_fonts");
    }
}
