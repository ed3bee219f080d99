/*
 * A semi-transparent grey floating button that flips between down and up on each click, rotating
 * its icon to 180 degrees or back to 0 over 200 ms. When a listener is set, it then scrolls the
 * scroll view of that listener's owner to the bottom or to the top. direction starts at
 * DIRECTION_DOWN to match the unrotated down-arrow icon.
 */
package com.dalvevel.commonutils.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvino.bodydiary.R;

import app.core.DirectionChangeListener;
import app.core.FabBouncer;
import app.log.AppLogger;

import java.util.Objects;

public class RotatingArrowsFab extends FloatingActionButton implements View.OnClickListener {

    public static final String TAG = RotatingArrowsFab.class.getSimpleName();

    /**
     * Declares no methods; onClick uses a set listener only by casting it to
     * DirectionChangeListener, so any listener passed in must be of that type.
     */
    public interface OnDirectionChangedListener {

    }

    public static final int DIRECTION_UP = 0;
    public static final int DIRECTION_DOWN = 1;
    public int direction;
    public OnDirectionChangedListener onDirectionChangedListener;

    public ObjectAnimator resetRotationAnimator;
    public ObjectAnimator flipRotationAnimator;

    public RotatingArrowsFab(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.setImageResource(R.drawable.arrow_down_double_white);
        setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), com.valvino.survey.R.color.grey_500)));
        this.setAlpha(0.5f);
        this.setOnClickListener(this);

        this.direction = DIRECTION_DOWN;
        // Each animator has only an end value, so it runs from whatever the current rotation is to
        // 0 or 180 degrees rather than adding to it.
        resetRotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0.0f);
        resetRotationAnimator.setDuration(200);
        flipRotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 180.0f);
        flipRotationAnimator.setDuration(200);
    }

    @Override
    public void onClick(View v) {
        if (direction == DIRECTION_UP) {
            AppLogger.logDebug(TAG, "up -> down");
            direction = DIRECTION_DOWN;
            resetRotationAnimator.start();

        } else if (direction == DIRECTION_DOWN) {
            AppLogger.logDebug(TAG, "down -> up");
            direction = DIRECTION_UP;
            flipRotationAnimator.start();
        }

        if (this.onDirectionChangedListener != null) {
            // Scroll the hosting panel according to the new direction
            FabBouncer panel = ((DirectionChangeListener) this.onDirectionChangedListener).owner;
            // Throws NullPointerException when the listener has no owner, before any scrolling.
            Objects.requireNonNull(panel);
            // direction was already flipped above, so a switch to UP scrolls to the bottom with
            // FOCUS_DOWN and a switch to DOWN scrolls back to the top.
            if (direction == DIRECTION_UP) {
                panel.scrollView.fullScroll(View.FOCUS_DOWN);
            } else if (direction == DIRECTION_DOWN) {
                panel.scrollView.fullScroll(View.FOCUS_UP);
            }
        }
    }

    public void setOnDirectionChangedListener(OnDirectionChangedListener listener) {
        this.onDirectionChangedListener = listener;
    }
}
