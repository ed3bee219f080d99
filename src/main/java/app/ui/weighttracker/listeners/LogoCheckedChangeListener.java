/*
 * Keeps the tracker card's logo in step with a checkbox and logs each change. Checked shows the
 * logo; unchecked sets it to GONE so it takes no layout space.
 */
package app.ui.weighttracker.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.util.StringHelper;

public final class LogoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final WeightTrackerActivity activity;

    public LogoCheckedChangeListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        StringHelper.logStrBoolean("TRIGGER logoCb, isChecked:", isChecked, WeightTrackerActivity.TAG);
        activity.trackerCardVH.logo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
