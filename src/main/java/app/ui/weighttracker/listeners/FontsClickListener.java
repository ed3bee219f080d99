package app.ui.weighttracker.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

public final class FontsClickListener implements View.OnClickListener {

    public final WeightTrackerActivity activity;

    public FontsClickListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Fonts are not offered yet: opens the newsletter subscription with the fonts source tag.
        activity.openNewsletterSubscription("BD_wt_fonts");
    }
}
