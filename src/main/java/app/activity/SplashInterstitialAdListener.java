/*
 * Interstitial ad listener for the splash screen that decides when the app is entered. Closing the
 * ad enters the app. A loaded ad is shown at once only if the activity asked to enter when the ad
 * loads. A failed load records the failure and enters the app only if the activity is already
 * waiting.
 */
package app.activity;

import com.google.android.gms.ads.LoadAdError;
import com.valvino.bodydiary.view.SplashActivity;

import app.ads.listeners.InterstitialAdListener;
import app.log.AppLogger;

public class SplashInterstitialAdListener extends InterstitialAdListener {
    public final SplashActivity activity;

    public SplashInterstitialAdListener(SplashActivity activity, String tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        activity.showAdBeforeEntering = false;
        activity.enterApp2();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        AppLogger.logDebug(tag, "loadInterstitialAd() onAdLoaded");
        if (activity.enterAppWhenAdLoaded) {
            // A delay of 0 shows the ad right after loading.
            activity.interstitialAd.showDelayed(0);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError codeError) {
        super.onAdFailedToLoad(codeError);

        activity.showAdBeforeEntering = false;
        // The failure is recorded on the activity even when it is not yet waiting for the ad.
        activity.adFailedToLoad = true;
        if (activity.waitingForAd) {
            activity.enterApp2();
        }
    }
}
