/*
 * Final step of the simulated tap. It fires the listener, if any, with the finger image as the
 * clicked view, then removes the finger and the overlay so taps reach the views below again.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.log.AppLogger;

public final class RemoveViewsRunnable implements Runnable {

    public final View.OnClickListener listener;
    public final ImageView image;
    public final RelativeLayout container;
    public final View overlay;

    public RemoveViewsRunnable(final View.OnClickListener listener, final ImageView image, final RelativeLayout container, final View overlay) {
        this.listener = listener;
        this.image = image;
        this.container = container;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        final View.OnClickListener listener = this.listener;
        final ImageView image = this.image;
        final RelativeLayout container = this.container;
        final View overlay = this.overlay;
        if (listener != null) {
            final View v = image;
            // The view passed is the finger image, not the target, so listeners should not depend
            // on which view arrives.
            listener.onClick(v);
        }
        container.removeView(image);
        container.removeView(overlay);
        AppLogger.logInfo(LogTag.TAG, "click() END");
    }

}
