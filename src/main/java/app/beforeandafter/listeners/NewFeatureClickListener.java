package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

/**
 * Opens the newsletter subscription with the source tag of a new feature, which is not offered yet.
 */
public final class NewFeatureClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public NewFeatureClickListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(final View view) {
        // This string is the subscription's source tag; changing it changes what the sign-up is
        // recorded under.
        activity.openNewsletterSubscription("BD_baa_new_feature");
    }
}
