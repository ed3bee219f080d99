/*
 * Runnable that shows or removes the activity's second left toolbar button container, so the
 * change can be posted to run later.
 */
package app.ui.common;

import android.view.View;

import com.valvino.bodydiary.view.base.ToolbarActivityBase;

public final class ToolbarButtonVisibilityUpdater implements Runnable {

    public final ToolbarActivityBase activity;
    public final boolean visible;

    public ToolbarButtonVisibilityUpdater(ToolbarActivityBase activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        // GONE rather than INVISIBLE, so a hidden container also gives up its space in the
        // toolbar.
        activity.toolbarLeftButton2Container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
