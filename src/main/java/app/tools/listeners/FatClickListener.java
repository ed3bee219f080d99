package app.tools.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.FatActivity;

/**
 * Click handler for the fat screen that shows the interstitial ad at once.
 */
public final class FatClickListener implements View.OnClickListener {
    public final FatActivity activity;

    @Override
    public final void onClick(View view) {
        FatActivity fatActivity = this.activity;
        fatActivity.interstitialAdManager.showDelayed(0);
    }

    public FatClickListener(FatActivity fatActivity) {
        this.activity = fatActivity;
    }
}
