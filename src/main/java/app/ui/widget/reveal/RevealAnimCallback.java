/*
 * Animator listener tied to a RevealLayout: on start it passes the layout to the static
 * RevealLayout.a and sets b_4 to full alpha.
 */
package app.ui.widget.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dalvevel.commonutils.widget.reveallayout.RevealLayout;

import app.ui.main.RevealCallback;

public class RevealAnimCallback extends AnimatorListenerAdapter {

    public final RevealLayout layout;

    public RevealAnimCallback(RevealLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // When o is set, it must be a RevealCallback, or the cast throws ClassCastException.
        if (layout.o != null) {
            RevealCallback callback = (RevealCallback) layout.o;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        RevealLayout.a(layout);

        layout.b_4.setAlpha(1);
    }
}
