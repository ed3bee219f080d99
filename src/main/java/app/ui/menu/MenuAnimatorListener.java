/*
 * Animator listener that makes the menu container and its close icon visible as soon as a menu
 * animation starts, so they are on screen for the whole animation. The other callbacks keep the
 * adapter's empty defaults.
 */
package app.ui.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.valvino.bodydiary.view.menu.MenuViewHolder;

public class MenuAnimatorListener extends AnimatorListenerAdapter {
    public final MenuViewHolder menu;

    public MenuAnimatorListener(MenuViewHolder menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.menu.container.setVisibility(View.VISIBLE);
        this.menu.closeIv.setVisibility(View.VISIBLE);
    }
}
