/*
 * Starts the given animation on the activity's refreshingGroup view when run. Wrapping the call in
 * a Runnable lets the start be scheduled instead of run immediately.
 */
package app.premium.subscribe;

import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.valvino.bodydiary.view.premium.SubscribeActivity;

public final  class RefreshAnimationRunnable implements Runnable {
    @NonNull

    public final SubscribeActivity activity;

    @NonNull
    public final Animation animation;

    @Override
    public final void run() {
        // refreshingGroup is read at run time, not at construction, so it must be set by then.
        activity.refreshingGroup.startAnimation(animation);
    }

    public RefreshAnimationRunnable(@NonNull SubscribeActivity activity, @NonNull Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }
}
