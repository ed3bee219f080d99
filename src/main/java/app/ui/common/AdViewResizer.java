/*
 * Runnable that reads the measured size of the activity's sponsoredAdImageView, widens the target
 * to 1500 pixels when the view is very wide, and then starts a Picasso request into that view. The
 * request is resized only when both sides of the target are positive.
 */
package app.ui.common;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ads.promo.SponsoredAd;

import static app.ui.common.BaseBillingActivity.logTag;
import static app.log.AppLogger.logAtLevel;
import static app.log.AppLogger.logDebug;
import static app.log.AppLogger.logThrowable;

public final class AdViewResizer
        implements Runnable {

    public final BaseBillingActivity activity;
    public final SponsoredAd adSlot;

    public AdViewResizer(BaseBillingActivity activity, SponsoredAd adSlot) {
        this.activity = activity;
        this.adSlot = adSlot;
    }

    @Override
    public void run() {
        // The sizes are read at the moment run is called; before layout both are 0, which leads to
        // the skip branch below.
        int srcW = activity.sponsoredAdImageView.getWidth();
        int srcH = activity.sponsoredAdImageView.getHeight();
        logDebug(logTag, "adViewSponsoredSizes " + srcW + "x" + srcH);
        try {
            // Only views at least 1 pixel wide and 10 tall are checked. A width to height ratio
            // above 7.61 replaces the width: 800x100 gives 8.0, so the target becomes 1500x100,
            // while 700x100 gives 7.0 and keeps 700.
            if (activity.sponsoredAdImageView.getWidth() > 0
                    && activity.sponsoredAdImageView.getHeight() > 9) {
                double r = (double) activity.sponsoredAdImageView.getWidth()
                        / activity.sponsoredAdImageView.getHeight();
                final double threshold = 7.61;
                if (r > threshold) {
                    srcW = 1500;
                    logAtLevel(3, logTag, "adViewSponsoredSizes OVERRIDE width");
                }
            }

        } catch (Exception e) {
            logThrowable(logTag, e);
        }
        // The height always comes from the view again, so only the width can differ from the
        // measured size.
        if (srcW > 0 && srcH > 0) {
            final Picasso p = Picasso.get();
            RequestCreator r = p.load((String) null);
            int dstW = srcW;
            int dstH = activity.sponsoredAdImageView.getHeight();
            r.resize(dstW, dstH);
            r.into(activity.sponsoredAdImageView, null);

        } else {
            logAtLevel(3, logTag, "adViewSponsoredSizes SKIP resize");
            final Picasso p = Picasso.get();
            RequestCreator r = p.load((String) null);
            r.into(activity.sponsoredAdImageView, null);
        }
    }

}
