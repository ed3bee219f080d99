/*
 * Click handler that starts PromoSMActivity from the weight tracker activity and tags the launch
 * with the tracker's TAG.
 */
package app.ui.weighttracker.listeners;

import android.content.Intent;
import android.view.View;

import com.valvino.bodydiary.view.promo.PromoSMActivity;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

public final class PromoClickListener implements View.OnClickListener {
    private final WeightTrackerActivity activity;

    public PromoClickListener(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, PromoSMActivity.class);
        // The caller's TAG is sent as a String extra under the ARG_CALLER key.
        intent.putExtra("ARG_CALLER", WeightTrackerActivity.TAG);
        this.activity.startActivity(intent);
    }
}
