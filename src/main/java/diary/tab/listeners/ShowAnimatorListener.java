/*
 * Makes the style options view visible as soon as its show animation starts, so the animation is
 * seen from its first frame; HideAnimatorListener undoes this when the hide animation ends.
 */
package diary.tab.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.tabs.diary.DiaryStyleOptionsViewHolder;

public class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final DiaryStyleOptionsViewHolder holder;

    public ShowAnimatorListener(DiaryStyleOptionsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        holder.view.setVisibility(View.VISIBLE);
    }
}
