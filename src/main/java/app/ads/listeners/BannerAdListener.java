/*
 * Ad listener for banners that adds impression and open counters in preferences to the base
 * logging, under a tag such as "b.home".
 */
package app.ads.listeners;

import app.support.PrefHelper;

public class BannerAdListener extends AdEventListener {
    public static final String prefix = "b";

    public BannerAdListener(String name) {
        super(prefix + '.' + name);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();

        PrefHelper.increment2("com.valvino.bodydiary.BANNER_IMPRESSION_COUNT");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

        // An open is what this listener counts as a banner click.
        PrefHelper.increment2("com.valvino.bodydiary.BANNER_CLICKED_COUNT");
    }
}
