/*
 * Animator listener that, when the animation ends, passes the layout it was built with to the
 * static RevealLayout.b.
 */
package app.ui.widget.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dalvevel.commonutils.widget.reveallayout.RevealLayout;

public class RevealEndListener extends AnimatorListenerAdapter {
    public final RevealLayout layout;

    public RevealEndListener(RevealLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The adapter's own implementation is empty, so calling super first changes nothing.
        super.onAnimationEnd(animation);
        RevealLayout.b(layout);
    }
}
