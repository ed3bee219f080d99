/*
 * Plays a bounce animation on a RotatingArrowsFab at most once. The constructor makes the fab
 * visible, marks the bouncer active and registers a DirectionChangeListener that receives this
 * instance. bounce then animates only on its first call while active is true.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import com.dalvevel.commonutils.widget.RotatingArrowsFab;
import com.valvino.bodydiary.R;

/**
 * Bounces the FAB once while it is active.
 */
public class FabBouncer {

    public final RotatingArrowsFab fab;
    public final ScrollView scrollView;
    /**
     * Both flags are public and writable: bounce animates only when active is true and bounced is
     * false.
     */
    public boolean active;
    public boolean bounced;
    public static final String TAG = "r";

    public FabBouncer(RotatingArrowsFab fab, ScrollView scrollView) {
        this.fab = fab;
        this.scrollView = scrollView;

        active = true;
        fab.setVisibility(View.VISIBLE);

        fab.setOnDirectionChangedListener(new DirectionChangeListener(this));
    }

    public void bounce(Activity activity) {

        if (active) {

            if (! bounced) {

                final View fab = this.fab;
                // Set before the animation starts, so every later call does nothing, even if this
                // animation is cut short.
                bounced = true;
                
                Animation bounce = AnimationUtils.loadAnimation(activity, R.anim.bounce);
                // Replaces the duration from the animation resource with 1000 ms.
                bounce.setDuration(1000);
                
                fab.startAnimation(bounce);
            }
        }

    }
}
