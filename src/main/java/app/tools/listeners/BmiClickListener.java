package app.tools.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.BmiActivity;

/**
 * Click handler for the BMI screen that shows the interstitial ad at once.
 */
public final class BmiClickListener implements View.OnClickListener {
    public final BmiActivity activity;

    @Override
    public final void onClick(View view) {
        BmiActivity bmiActivity = this.activity;
        bmiActivity.interstitialAdManager.showDelayed(0);
    }

    public BmiClickListener(BmiActivity bmiActivity) {
        this.activity = bmiActivity;
    }
}
