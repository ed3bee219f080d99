/*
 * Runnable that shows or hides the toolbar's second right-button container when run. True gives
 * VISIBLE and false gives GONE, so a hidden container also gives up its layout space; the flag is
 * fixed at construction.
 */
package app.ui.common;

import android.view.View;

import com.valvino.bodydiary.view.base.ToolbarActivityBase;

public final class SetRightButton2VisibilityRunnable implements Runnable {
    public final ToolbarActivityBase toolbar;
    public final boolean visible;

    public SetRightButton2VisibilityRunnable(ToolbarActivityBase toolbar, boolean visible) {
        this.toolbar = toolbar;
        this.visible = visible;
    }

    @Override
    public final void run() {
        this.toolbar.toolbarRightButton2Container.setVisibility(this.visible ? View.VISIBLE : View.GONE);
    }
}
