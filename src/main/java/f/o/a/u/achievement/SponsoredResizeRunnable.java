package f.o.a.u.achievement;

import com.valvino.bodydiary.view.achievement.OverviewNewMeasurementActivity;

import app.log.AppLogger;
import app.util.StringHelper;
import f.p.b.u;
import f.p.b.y;

import java.util.Objects;

/**
 * Reloads the sponsored image into sponsoredIv, sized to the view when layout has already measured
 * it.
 */
public final class SponsoredResizeRunnable implements Runnable {
    public final OverviewNewMeasurementActivity activity;

    public SponsoredResizeRunnable(OverviewNewMeasurementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final OverviewNewMeasurementActivity activity = this.activity;

        final int newWidth = activity.sponsoredIv.getWidth();
        final int newHeight = activity.sponsoredIv.getHeight();

        StringHelper.logConcatFive("sponsoredIv ", newWidth, "x", newHeight, OverviewNewMeasurementActivity.TAG);
        // Resize only when the view already has a size
        if (newWidth > 0 && newHeight > 0) {
            u loader = u.e();
            // Fails fast when there is no sponsored ad, even though the ad itself is not passed to
            // the request.
            Objects.requireNonNull(activity.sponsoredAd);
            y request = loader.g(null);
            request.c.a(newWidth, newHeight);
            request.c(activity.sponsoredIv, null);
        } else {
            AppLogger.logAtLevel(3, OverviewNewMeasurementActivity.TAG, "sponsoredIv SKIP resize");
            u loader = u.e();
            Objects.requireNonNull(activity.sponsoredAd);
            loader.g(null)
                    .c(activity.sponsoredIv, null);
        }
    }
}
