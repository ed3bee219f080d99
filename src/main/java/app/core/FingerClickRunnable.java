/*
 * Third step of the simulated tap. After the touching drawable has shown for 400 ms, it restores
 * the plain finger image to show the release, then 180 ms later runs RemoveViewsRunnable, which
 * fires the click and clears the views.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.log.AppLogger;

import com.valvino.bodydiary.R;

public final class FingerClickRunnable implements Runnable {

    public final ImageView image;
    public final View.OnClickListener listener;
    public final RelativeLayout container;
    public final View overlay;

    public FingerClickRunnable(final ImageView image, final View.OnClickListener listener, final RelativeLayout container, final View overlay) {
        this.image = image;
        this.listener = listener;
        this.container = container;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        final ImageView image = this.image;
        final View.OnClickListener listener = this.listener;
        final RelativeLayout container = this.container;
        final View overlay = this.overlay;
        AppLogger.logDebug(LogTag.TAG, "click() move finger END");
        image.setImageResource(R.drawable.finger);
        AppLogger.logDebug(LogTag.TAG, "click() show finger click");
        // The 180 ms gap keeps the release visible before the views go; note the argument order
        // here puts the listener first, unlike the fields above.
        image.postDelayed(new RemoveViewsRunnable(listener, image, container, overlay), 180L);
    }

}
