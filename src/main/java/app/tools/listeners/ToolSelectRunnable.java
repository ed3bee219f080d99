package app.tools.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.tabs.tools.Tools;
import com.valvino.bodydiary.view.tabs.tools.ToolsViewHolder;

import app.log.AppLogger;

import java.util.Objects;

/**
 * Scrolls to a tool and highlights its row. The click on the highlight pulses the row and, if
 * openIt is true, opens the tool.
 */
public final class ToolSelectRunnable implements Runnable {
    public final ToolsFragment fragment;
    public final Tools tool;
    public final boolean openIt;

    @Override
    public final void run() {
        ToolsFragment toolsFragment = this.fragment;
        Tools tools = this.tool;
        boolean openIt = this.openIt;
        Objects.requireNonNull(toolsFragment);
        try {
            toolsFragment.recyclerView.smoothScrollToPosition(tools.ordinal());
            RecyclerView recyclerView = toolsFragment.recyclerView;
            // The adapter position is taken to be the enum ordinal. The holder is looked up by
            // that position, so it is null only while the row is not laid out.
            ToolsViewHolder toolsViewHolder = (ToolsViewHolder) recyclerView.findViewHolderForAdapterPosition(tools.ordinal());
            ((MainActivity) toolsFragment.getActivity()).highlightView(toolsViewHolder.itemView, new ToolPulseClickListener(toolsFragment, toolsViewHolder, openIt, tools));
        } catch (Exception e) {
            // Any failure, such as a missing child or activity, is logged and the highlight is
            // skipped.
            AppLogger.logThrowable(ToolsFragment.TAG, e);
        }
    }

    public ToolSelectRunnable(ToolsFragment toolsFragment, Tools tools, boolean openIt) {
        this.fragment = toolsFragment;
        this.tool = tools;
        this.openIt = openIt;
    }
}
