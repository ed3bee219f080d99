/*
 * Toggles the diary style options panel. With no measurements it reports an empty diary to the
 * listener and changes nothing. Otherwise it sets the toggle icon from the panel's current
 * visibility and pops the panel out or in; HideAnimatorListener sets it GONE when the hide
 * animation ends, and ShowAnimatorListener sets it VISIBLE when the show animation starts.
 */
package diary.tab.listeners;

import android.animation.ObjectAnimator;
import android.view.View;

import app.core.ViewAnimations;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.diary.DiaryStyleOptionsViewHolder;
import com.valvino.bodydiary.view.tabs.diary.DiaryTabFragment;

public final class StyleOptionsToggleListener implements View.OnClickListener {
    public final DiaryTabFragment fragment;

    public StyleOptionsToggleListener(DiaryTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DiaryTabFragment frag = fragment;
        if (frag.measurementsCount == 0) {
            frag.listener.onEmptyDiary();
            return;
        }
        // The icon is picked from the state before toggling: a visible panel, which is about to
        // hide, gets ic_list_full.
        frag.styleToggleButton.setImageResource(frag.styleOptionsViewHolder.isVisible()
                                                ? R.drawable.ic_list_full
                                                : R.drawable.ic_list_emtpy);
        DiaryStyleOptionsViewHolder holder = frag.styleOptionsViewHolder;
        if (holder.isVisible()) {
            View view = holder.view;
            // Without a view nothing animates, though the icon above has already changed.
            if (view != null) {
                ObjectAnimator animator = ViewAnimations.popOut(view, 300);
                animator.addListener(new HideAnimatorListener(holder));
                animator.start();
            }
        } else {
            View view = holder.view;
            if (view != null) {
                ObjectAnimator animator = ViewAnimations.popIn(view, 300);
                animator.addListener(new ShowAnimatorListener(holder));
                animator.start();
            }
        }
    }
}
