/*
 * Click handler for the toolbar ad image that asks the tools fragment's interaction listener to
 * update the toolbar.
 */
package app.tools.listeners;

import android.view.View;

public final class PremiumClickListener implements View.OnClickListener {
    public final ToolsFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.listener.updateToolbar();
    }

    public PremiumClickListener(ToolsFragment toolsFragment) {
        this.fragment = toolsFragment;
    }
}
