/*
 * Ad listener for interstitials that adds click and impression counters in preferences to the base
 * logging, under a tag prefixed with "c.".
 */
package app.ads.listeners;

import app.support.PrefHelper;

public class InterstitialAdListener extends AdEventListener {

    public static final String prefix = "c";

    public InterstitialAdListener(String name) {
        super(prefix + '.' + name);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Clicks are counted from onAdClicked here, not from onAdOpened as in the banner listener.
        PrefHelper.increment2("com.valvino.bodydiary.INTERSTITIAL_CLICKED_COUNT");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        PrefHelper.increment2("com.valvino.bodydiary.INTERSTITIAL_IMPRESSION_COUNT");
    }
}
