package app.tools.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.ToolsViewHolder;

import app.tabs.TabFragmentInteractionListener;

/**
 * Row click handler that passes the holder's current tools value to the presenter's
 * onToolSelected. The value is read at click time, so a holder rebound to another row reports the
 * new tool.
 */
public final class ToolClickListener implements View.OnClickListener {
    public final ToolsViewHolder holder;
    public final TabFragmentInteractionListener presenter;

    @Override
    public final void onClick(View view) {
        ToolsViewHolder toolsViewHolder = this.holder;
        this.presenter.onToolSelected(toolsViewHolder.tools);
    }

    public ToolClickListener(ToolsViewHolder toolsViewHolder, TabFragmentInteractionListener tabFragmentInteractionListener) {
        this.holder = toolsViewHolder;
        this.presenter = tabFragmentInteractionListener;
    }
}
