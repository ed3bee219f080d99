/*
 * RecyclerView adapter that shows a fixed number of tool rows, binding position i to the i-th
 * Tools constant. It uses separate layouts for the first and last rows. It keeps every holder it
 * creates so that the fragment can refresh their lock states later.
 */
package app.tools.listeners;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.Tools;
import com.valvino.bodydiary.view.tabs.tools.ToolsViewHolder;

import app.util.StringHelper;
import app.log.AppLogger;
import app.tabs.TabFragmentInteractionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ToolsAdapter extends RecyclerView.Adapter {
    /**
     * Holders are only added here, never removed.
     */
    public List<ToolsViewHolder> holders;
    public final TabFragmentInteractionListener presenter;
    public int itemCount;

    public ToolsAdapter(TabFragmentInteractionListener tabFragmentInteractionListener) {
        // There are nine rows, and positions index Tools.values(), so the enum needs at least nine
        // constants.
        this.itemCount = 9;

        Tools.values();

        this.presenter = tabFragmentInteractionListener;
        this.holders = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    @Override
    public int getItemViewType(int i) {
        if (i == 0) {
            return 0;
        }
        // Example with nine rows: position 0 gives type 0, position 8 gives type 2, and positions
        // 1 through 7 give type 1.
        if (i == this.itemCount - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ToolsViewHolder toolsViewHolder = (ToolsViewHolder) viewHolder;
        Tools tools = Tools.values()[i];

        Objects.requireNonNull(toolsViewHolder);
        AppLogger.logDebug("ToolsViewHolder", "bind() " + tools);
        toolsViewHolder.tools = tools;
        toolsViewHolder.iconIv.setImageResource(tools.getIconResId());
        toolsViewHolder.titleTv.setText(tools.getTitleResId());
        // Lock state is recomputed on every bind, because a recycled holder may have shown another
        // tool before.
        toolsViewHolder.updateLockState();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int layoutResId;
        if (i == 0) {
            layoutResId = R.layout.tools_rv_item_first;
        } else if (i != 2) {
            layoutResId = R.layout.tools_rv_item;
        } else {
            layoutResId = R.layout.tools_rv_item_first_last;
        }
        ToolsViewHolder toolsViewHolder = new ToolsViewHolder(StringHelper.inflateView(viewGroup, layoutResId, viewGroup, false), this.presenter);
        this.holders.add(toolsViewHolder);
        return toolsViewHolder;
    }
}
