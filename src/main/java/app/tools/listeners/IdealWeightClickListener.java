package app.tools.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.IdealWeightActivity;

/**
 * Click handler for the ideal-weight screen that shows the interstitial ad at once.
 */
public final class IdealWeightClickListener implements View.OnClickListener {
    public final IdealWeightActivity activity;

    @Override
    public final void onClick(View view) {
        IdealWeightActivity idealWeightActivity = this.activity;
        idealWeightActivity.interstitialAdManager.showDelayed(0);
    }

    public IdealWeightClickListener(IdealWeightActivity idealWeightActivity) {
        this.activity = idealWeightActivity;
    }
}
