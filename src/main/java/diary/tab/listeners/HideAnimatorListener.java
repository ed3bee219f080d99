/*
 * When a hide animation ends, sets the style options view in the given holder to GONE, so the
 * panel stops taking up space once it has animated out; ShowAnimatorListener does the opposite.
 */
package diary.tab.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.tabs.diary.DiaryStyleOptionsViewHolder;

public class HideAnimatorListener extends AnimatorListenerAdapter {
    public final DiaryStyleOptionsViewHolder holder;

    public HideAnimatorListener(DiaryStyleOptionsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationStart(animation);
        holder.view.setVisibility(View.GONE);
    }
}
