/*
 * Pulses the protein, carbohydrate and fat text views together, then schedules a recalculation
 * through the activity's scroll view.
 */
package app.ui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.valvino.bodydiary.view.tabs.tools.calories.MacroActivity.MacroTotalsHandler;

import app.core.ViewAnimations;

public final class MacroAnimateTotalsRunnable implements Runnable {
    public final MacroTotalsHandler owner;

    public MacroAnimateTotalsRunnable(MacroTotalsHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MacroTotalsHandler handler = owner;
        ObjectAnimator proteinsAnim = ViewAnimations.pulse(handler.activity.proteinsTv, 1);
        ObjectAnimator carbsAnim = ViewAnimations.pulse(handler.activity.carbsTv, 1);
        ObjectAnimator fatsAnim = ViewAnimations.pulse(handler.activity.fatsTv, 1);

        final AnimatorSet mSet = new AnimatorSet();
        // playTogether starts all three pulses at once, so the totals animate in step. The delayed
        // refresh posted below counts from this moment, not from the end of the set.
        mSet.playTogether(proteinsAnim, carbsAnim, fatsAnim);
        mSet.start();

        // Refresh the calculation 150 ms later.
        handler.activity.scrollView.postDelayed(new MacroActivityRefreshRunnable(handler), 150);
    }
}
