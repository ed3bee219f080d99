/*
 * Starts a Picasso load into the overview screen's sponsored ImageView and resizes the request to
 * the view's measured size when the view has one.
 */
package f.o.a.u.achievement;

import com.valvino.bodydiary.view.achievement.OverviewNewMeasurementActivity;

import app.log.AppLogger;
import app.util.StringHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Objects;

public final class SponsoredResizeRunnable implements Runnable {
    public final OverviewNewMeasurementActivity activity;

    public SponsoredResizeRunnable(OverviewNewMeasurementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final OverviewNewMeasurementActivity activity = this.activity;

        // Width and height are 0 until the view has been laid out. For example, a 300x150 view
        // resizes the request to 300x150, while 0x0 takes the branch without a resize.
        final int newWidth = activity.sponsoredIv.getWidth();
        final int newHeight = activity.sponsoredIv.getHeight();

        StringHelper.logConcatFive("sponsoredIv ", newWidth, "x", newHeight, OverviewNewMeasurementActivity.TAG);
        // Resize only when the view already has a size
        if (newWidth > 0 && newHeight > 0) {
            Picasso loader = Picasso.get();
            // Throws NullPointerException when the activity has no sponsored ad, so neither branch
            // loads without one.
            Objects.requireNonNull(activity.sponsoredAd);
            RequestCreator request = loader.load((String) null);
            request.resize(newWidth, newHeight);
            request.into(activity.sponsoredIv, null);
        } else {
            AppLogger.logAtLevel(3, OverviewNewMeasurementActivity.TAG, "sponsoredIv SKIP resize");
            Picasso loader = Picasso.get();
            Objects.requireNonNull(activity.sponsoredAd);
            loader.load((String) null)
                    .into(activity.sponsoredIv, null);
        }
    }
}
