/*
 * Toggles the weight tracker's color options panel and swaps the lens icon to match. Taps are
 * ignored while the activity is still initialising.
 */
package app.ui.weighttracker.listeners;

import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

public final class ColorPickerToggleClickListener implements View.OnClickListener {

    public final WeightTrackerActivity activity;

    public ColorPickerToggleClickListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Taps during initialisation are dropped so the panel's visibility is not changed while
        // the screen is being set up.
        if (!activity.initInProgress) {
            final boolean visible = activity.colorOptionController.optionsLayout.getVisibility() == View.VISIBLE;
            if (visible){
                activity.customColorIv.setImageResource(R.drawable.ic_color_lens_white_24dp);
                activity.colorOptionController.optionsLayout.setVisibility(View.GONE);
            } else {
                activity.customColorIv.setImageResource(R.drawable.ic_outline_color_lens_white_24dp);
                activity.colorOptionController.optionsLayout.setVisibility(View.VISIBLE);
                // After the panel opens, the scroll view returns to the top.
                activity.scrollView.scrollTo(0, 0);
            }
        }
    }
}
