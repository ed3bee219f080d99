package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * Opens the newsletter subscription with the source tag of more photos to compare, which is not offered yet.
 */
public final class MorePhotosClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public MorePhotosClickListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(final View view) {
        // This string is the subscription's source tag; changing it changes what the sign-up is
        // recorded under.
        activity.openNewsletterSubscription("BD_baa_more_photos");
    }
}
