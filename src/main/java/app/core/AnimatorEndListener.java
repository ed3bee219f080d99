/*
 * Runs when the finger movement animation ends. It swaps the finger image to its touching drawable
 * and, 400 ms later, hands the same four views to FingerClickRunnable, which shows the release and
 * then the click.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valvino.bodydiary.R;

public class AnimatorEndListener extends AnimatorListenerAdapter {

    public final ImageView image;
    public final View.OnClickListener listener;
    public final RelativeLayout container;
    public final View overlay;

    public AnimatorEndListener(ImageView image, View.OnClickListener listener, RelativeLayout container, View overlay) {
        super();
        this.image = image;
        this.listener = listener;
        this.container = container;
        this.overlay = overlay;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        image.setImageResource(R.drawable.finger_with_touch);
        // The delay is posted on the image's own handler, and the image, listener, container and
        // overlay pass unchanged down the chain.
        image.postDelayed(new FingerClickRunnable(image, listener, container, overlay), 400L);
    }

}
