/*
 * Click handler that toggles the start-option panel: a visible container is hidden and the icon
 * changes to one drawable; otherwise the container is shown, the icon changes to the other
 * drawable and the scroll view jumps to the top.
 */
package app.ui.weighttracker.listeners;

import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

public final class EventToggleClickListener implements View.OnClickListener {

    private final WeightTrackerActivity activity;

    public EventToggleClickListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks during initialization do nothing.
        if (!this.activity.initInProgress) {
            if (this.activity.startOptionView.optionContainer.getVisibility() ==
                    View.VISIBLE) {
                this.activity.startOptionIv.setImageResource(R.drawable.ic_event_white_48dp);
                this.activity.startOptionView.optionContainer.setVisibility(View.GONE);
            } else {
                this.activity.startOptionIv.setImageResource(R.drawable.ic_baseline_event_busy_24);
                this.activity.startOptionView.optionContainer.setVisibility(View.VISIBLE);
                // Only the opening branch resets the scroll position to the top-left corner.
                this.activity.scrollView.scrollTo(0, 0);
            }
        }
    }
}
