/*
 * First step of a simulated tap. It lays a full-size overlay over the container, adds a 100 dp
 * finger image centred on the screen, and 200 ms later starts FingerMoveRunnable. The same
 * container, overlay, target and listener pass on to AnimatorEndListener, FingerClickRunnable and
 * RemoveViewsRunnable, which removes both views. The whole sequence takes about 2.2 s: 200 + 1400
 * + 400 + 180 ms.
 */
package app.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.log.AppLogger;
import app.util.StringHelper;

import com.valvino.bodydiary.R;

public final class ShowFingerRunnable implements Runnable {

    public final RelativeLayout container;
    public final View overlay;
    public final View target;
    public final View.OnClickListener listener;

    public ShowFingerRunnable(final RelativeLayout container, final View overlay, final View target, final View.OnClickListener listener) {
        this.container = container;
        this.overlay = overlay;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void run() {

        final RelativeLayout container = this.container;
        final View overlay = this.overlay;
        final View target = this.target;
        final View.OnClickListener listener = this.listener;

        AppLogger.logInfo(LogTag.TAG, "click() START");
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added before the finger, so the finger is drawn above it; the overlay must not already
        // have a parent.
        container.addView(overlay, lp);
        // the overlay catches clicks so that the views below can't be pressed
        View.OnClickListener ocl = NoOpClickListener.INSTANCE;
        overlay.setOnClickListener(ocl);
        // find the center position where the "finger" overlay should be shown
        final DisplayMetrics displayMetrics = container.getContext().getResources().getDisplayMetrics();
        final int screenWith = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        final int centerX = screenWith / 2;
        final int centerY = screenHeight / 2;
        AppLogger.logDebug(LogTag.TAG, "click() centerX: " + centerX + ", centerY: " + centerY);


        final ImageView image = new ImageView(container.getContext());
        image.setImageResource(R.drawable.finger);

        final int imageSizeDp = 100;
        // Density converts dp to pixels: at density 2.75, 100 dp gives 275 px, truncated by the
        // int cast.
        final int imageSize = (int) (imageSizeDp * Resources.getSystem().getDisplayMetrics().density);
        AppLogger.logDebug(LogTag.TAG, "click() imageSize " + imageSize + "");

        final RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(imageSize, imageSize);
        final int imageSizeH = imageSize / 2;
        // Margins are offsets from the container's top-left, so the image is centred on the screen
        // only when the container starts at the screen origin. Example: a 1080 by 2340 screen with
        // a 275 px image gives 540 - 137 = 403 and 1170 - 137 = 1033.
        lps.leftMargin = centerX - imageSizeH;
        lps.topMargin = centerY - imageSizeH;
        AppLogger.logDebug(LogTag.TAG, StringHelper.newBuilderStr("click() show finger at x: ").append(lps.leftMargin).append("").append(lps.topMargin).toString());
        container.addView(image, lps);

        // wait briefly so that the finger is shown at the center and then animate the touch movement
        image.postDelayed(new FingerMoveRunnable(image, target, listener, container, overlay), 200L);
    }
}
