/*
 * Inflates a tooltip layout, fills its title, subtitle and image from resource ids, and shows it
 * anchored to and placed into a container view through Tooltip.Builder. canShow is shared state:
 * it is set to false when a tooltip is built and handed, through DismissListener, to code that
 * runs on dismissal. The remaining methods store first-run tutorial flags in preferences. One
 * instance is created on the first getInstance call.
 */
package app.settings2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import app.log.AppLogger;
import app.ui.tooltip.Tooltip;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.Objects;

public class TooltipHelper  {

    public final static String TAG = "t";

    public static TooltipHelper instance;

    // true while no tooltip is on screen: cleared when one shows, set again when it is dismissed
    public boolean canShow = true;

    public static TooltipHelper getInstance() {
        if (instance == null) {
            instance = new TooltipHelper();
        }
        return instance;
    }

    /**
     * For a container that has not been laid out yet, showing waits for the next global layout
     * pass, so the anchor has its size and position. The listener removes itself first, so it
     * shows only once even though layout passes repeat.
     */
    public final void showTooltipWhenReady(final Activity activity, final boolean isFragmented, final ViewGroup containerView,
                                      final int titleRes, final int subtitleRes, final int position, final int imageRes) {
        if (isFragmented) {
            containerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    containerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showTooltip(activity, containerView, titleRes, subtitleRes, position, imageRes);
                }
            });
        } else {
            showTooltip(activity, containerView, titleRes, subtitleRes, position, imageRes);
        }
    }

    /**
     * showTooltip does not check canShow itself, so callers must test it beforehand if they want
     * one tooltip at a time.
     */
    public final void showTooltip(final Activity activity, final ViewGroup containerView,
                             final int titleRes, final int subtitleRes, final int position, final int imageRes) {
        // A finishing activity gets no tooltip, and canShow is left as it was.
        if (activity.isFinishing()) {
            return;
        }

        final View view = activity.getLayoutInflater().inflate(R.layout.tooltip, null);
        // A resource id of -1 means the part is absent. A missing title keeps the layout's own
        // text, a missing subtitle is hidden, and a missing image keeps the layout's default
        // visibility.
        if (titleRes != -1) {
            ((TextView) view.findViewById(com.valvino.bodydiary.R.id.tooltip_title_tv)).setText(titleRes);
        }

        if (subtitleRes != -1) {
            ((TextView) view.findViewById(com.valvino.bodydiary.R.id.tooltip_subtitle_tv)).setText(subtitleRes);
        } else {
            view.findViewById(com.valvino.bodydiary.R.id.tooltip_subtitle_tv).setVisibility(View.GONE);
        }

        if (imageRes != -1) {
            ImageView mainImageIv = (ImageView) view.findViewById(com.valvino.bodydiary.R.id.tooltip_main_image_view);
            mainImageIv.setImageResource(imageRes);
            mainImageIv.setVisibility(View.VISIBLE);
        }

        Tooltip.Tip delegate = new Tooltip.Tip(60, 80, ContextCompat.getColor(activity, com.valvino.survey.R.color.grey_600));
        // Reset before showing; DismissListener receives this helper.
        canShow = false;
        final Tooltip.Builder builder = new Tooltip.Builder(activity);
        // Positions 0, 1 and 2 map to the same gravity value, and any other value, including
        // negatives, maps to 3. For example, position 7 gives gravity 3.
        final int gravity = position == 0 ? 0
                : position == 1 ? 1
                : position == 2 ? 2 : 3;
        builder.anchor(containerView, gravity);
        builder.content(view);
        builder.into(containerView);
        builder.animate(new Tooltip.Animation(2, 200));
        builder.cancelable(true);
        builder.withListener(new DismissListener(this));
        builder.withTip(delegate);
        Objects.requireNonNull(containerView, "anchor view is null");
        Objects.requireNonNull(view, "content view is null");
        builder.show();
    }

    /**
     * Unlike the other flag setters, this one writes through AppSettings instead of a direct Prefs
     * key.
     */
    public void setFirstRun(final boolean isFirstRun) {
        AppLogger.logDebug(TAG, "setIsFirstRun " + isFirstRun);
        AppSettings.setFirstTutorialRun(isFirstRun);
    }

    public void setFirstTimeInAddMeasurement(final boolean isFirstTimeInAddMeasurement) {
        AppLogger.logDebug(TAG, "setIsFirstTimeInAddMeasurement " + isFirstTimeInAddMeasurement);
        Prefs.putBoolean("com.valvino.bodydiary.IS_FIRST_TIME_IN_ADD_MEASUREMENT", isFirstTimeInAddMeasurement);
    }

    public void setFirstTimeInChart(final boolean isFirstTimeInChart) {
        AppLogger.logDebug(TAG, "setIsFirstTimeInChart " + isFirstTimeInChart);
        Prefs.putBoolean("com.valvino.bodydiary.IS_FIRST_TIME_IN_CHART", isFirstTimeInChart);
    }

    public void setPinchToZoomShown(final boolean isPinchToZoomShown) {
        AppLogger.logDebug(TAG, "setPinchToZoomShown " + isPinchToZoomShown);
        Prefs.putBoolean("com.valvino.bodydiary.IS_PINCH_TO_ZOOM_SHOWN", isPinchToZoomShown);
    }
}
