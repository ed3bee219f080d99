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
        // Starts the purchase flow for the fonts feature; the product id must match the store
        // item.
        activity.startPurchaseFlow("BD_wt_fonts");
    }
}
