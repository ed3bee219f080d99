/*
 * Click handler for an ExpandableMenu's toggle button that opens or closes its target views. The
 * first target alone decides whether to open or close. The whole toggle runs while holding the
 * menu's lock, so toggles on one menu run one at a time.
 */
package app.ui.common;

import android.animation.ObjectAnimator;
import android.view.View;

import app.core.ViewAnimations;
import app.log.AppLogger;
import app.ui.weighttracker.listeners.ActivityHolder;

public final class MenuToggleClickListener implements View.OnClickListener {
    public final int closeResId;
    public final ExpandableMenu.MenuAction action;
    public final int openResId;
    public final ExpandableMenu menu;

    public MenuToggleClickListener(ExpandableMenu menu2, ExpandableMenu.MenuAction action2, int openResId2, int closeResId2) {
        this.menu = menu2;
        this.action = action2;
        this.openResId = openResId2;
        this.closeResId = closeResId2;
    }

    @Override
    public final void onClick(View view) {
        ExpandableMenu menu = this.menu;
        synchronized (menu.lock) {
            View[] targets = menu.targets;
            // Visibility 0 is VISIBLE: a visible first target means the menu is open, so it gets
            // closed.
            if (targets[0].getVisibility() == 0) {
                AppLogger.logDebug(menu.logTag, "close");
                menu.toggleButton.setImageResource(this.openResId);
                menu.fadeOutViews(menu.targets);
            } else {
                AppLogger.logDebug(menu.logTag, "open");
                // The action passed to ExpandableMenu must be an ActivityHolder, otherwise this
                // cast throws ClassCastException.
                ActivityHolder holder = (ActivityHolder) this.action;
                // Close the settings menu first if it is open.
                if (holder.activity.settingsMenuView.getVisibility() == 0) {
                    holder.activity.settingsMenu.toggleButton.callOnClick();
                }
                menu.toggleButton.setImageResource(this.closeResId);
                // Null and already visible targets are skipped. Each other target pops in over 300
                // ms, and ShowViewAnimatorListener makes it visible when the animation starts.
                for (View target : menu.targets) {
                    if (target == null) {
                        AppLogger.logAtLevel(3, menu.logTag, "target is null");
                    } else if (target.getVisibility() == 0) {
                        AppLogger.logAtLevel(3, menu.logTag, "target already visible");
                    } else {
                        ObjectAnimator popIn = ViewAnimations.popIn(target, 300);
                        popIn.addListener(new ShowViewAnimatorListener(menu, target));
                        popIn.start();
                    }
                }
            }
        }
    }
}
