/*
 * A toggle button that shows or hides a group of target views with pop animations. The constructor
 * builds the ImageView and hands its clicks to MenuToggleClickListener. That listener opens the
 * targets itself and closes them through fadeOutViews, holding lock while it does so.
 */
package app.ui.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.core.ViewAnimations;
import app.log.AppLogger;
import app.util.StringHelper;

public class ExpandableMenu {
    public final ImageView toggleButton;
    public View[] targets;
    public int descriptionResId;
    public String logTag = "Menu.";
    /**
     * Shared monitor; MenuToggleClickListener synchronizes on it for each toggle.
     */
    public final Object lock = new Object();

    public ExpandableMenu(WeakReference<Context> contextRef, String tag, View[] targets, int openResId, int closeResId, int descriptionResId, MenuAction action) {
        this.logTag = StringHelper.appendTwoStrReturn(new StringBuilder(), this.logTag, tag);
        AppLogger.logDebug(this.logTag, "create");
        this.targets = targets;
        this.descriptionResId = descriptionResId;
        ImageView imageView = new ImageView(contextRef.get());
        this.toggleButton = imageView;
        imageView.setContentDescription(contextRef.get().getString(this.descriptionResId));
        this.toggleButton.setImageResource(openResId);
        this.toggleButton.setOnClickListener(new MenuToggleClickListener(this, action, openResId, closeResId));
    }

    public final void fadeOutViews(View[] targets2) {
        // Null targets and those already GONE (visibility 8) are skipped with a log. The rest pop
        // out over 300 ms and are handed to HideOnAnimationEndListener.
        for (View target : targets2) {
            if (target == null) {
                AppLogger.logAtLevel(3, this.logTag, "target is null");
            } else if (target.getVisibility() == 8) {
                AppLogger.logAtLevel(3, this.logTag, "target already gone");
            } else {
                ObjectAnimator popOut = ViewAnimations.popOut(target, 300);
                popOut.addListener(new HideOnAnimationEndListener(this, target));
                popOut.start();
            }
        }
    }

    /**
     * Empty marker type; the toggle listener casts it to ActivityHolder.
     */
    public interface MenuAction {
    }
}
