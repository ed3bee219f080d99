/*
 * Animator listener that makes a tip card's view visible (0 is VISIBLE) when its animation starts,
 * so the card shows while it animates.
 */
package app.ui.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valvino.bodydiary.view.base.TipCardViewHolder;

public class TipCardAnimationListener extends AnimatorListenerAdapter {
    public final TipCardViewHolder holder;

    public TipCardAnimationListener(TipCardViewHolder tipCardViewHolder) {
        this.holder = tipCardViewHolder;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.holder.view.setVisibility(0);
    }
}
