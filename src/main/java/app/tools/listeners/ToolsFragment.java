/*
 * Tab fragment for the tools list. It builds a vertical RecyclerView backed by ToolsAdapter,
 * refreshes each holder's lock state when data refreshes, and adds an ad image to the toolbar.
 * Pending app actions become a delayed highlight of one tool row, which may then open that tool.
 * The adapter and recycler view exist only after onCreateView: refreshData checks the adapter,
 * while animateClick uses the view directly.
 */
package app.tools.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.Tools;
import com.valvino.bodydiary.view.tabs.tools.ToolsViewHolder;

import app.ads.promo.TrickyAdHelper;
import app.log.AppLogger;
import app.tabs.TabFragment;

public class ToolsFragment extends TabFragment {
    public static final String TAG = ToolsFragment.class.getSimpleName();

    public ToolsAdapter adapter;
    public RecyclerView recyclerView;

    public ToolsFragment() {
        super(1);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public int getToolbarMenuResId() {
        return R.string.title_tools;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onProfileChanged() {
    }

    @Override
    public void refreshToolbarButtons2() {
        super.refreshToolbarButtons2();
        // Toolbar changes happen only while the fragment is resumed and has a context.
        if (this.resumed && getContext() != null) {
            // When the listener reports destroyed, swiping is disabled. With pending changes,
            // nothing is added and the swipe state is left as it is.
            if (this.listener.isDestroyed()) {
                this.toolbarListener.setSwipeEnabled(false);
            } else if (!this.listener.hasPendingChanges()) {
                // The ad image is created fresh on each refresh, and clicking it asks the listener
                // to update the toolbar.
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(TrickyAdHelper.getToolbarImageResId());
                imageView.setOnClickListener(new PremiumClickListener(this));
                this.toolbarListener.showInfoFor(imageView, getString(R.string.ad_space));
                this.toolbarListener.setSwipeEnabled(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        RecyclerView inflatedView = (RecyclerView) layoutInflater.inflate(R.layout.fragment_tab_tools, viewGroup, false);
        this.recyclerView = inflatedView;
        inflatedView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new ToolsAdapter(this.listener);
        // Fixed size is allowed because the adapter's row count never changes.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
        return this.recyclerView;
    }

    @Override
    public void handlePendingAction(AppAction appAction) {
        AppLogger.logDebug(TAG, "executeAction() " + appAction);
        int ordinal = appAction.ordinal();
        // Action ordinal 0 highlights EXCEL_EXPORTER without opening it, 1 opens BEFORE_AND_AFTER,
        // 2 opens WEIGHT_TRACKER, and any other action is only logged.
        if (ordinal == 0) {
            animateClick(Tools.EXCEL_EXPORTER, false);
        } else if (ordinal == 1) {
            animateClick(Tools.BEFORE_AND_AFTER, true);
        } else if (ordinal != 2) {
            AppLogger.log(3, TAG, "action not handled yet: " + appAction, null, null);
        } else {
            animateClick(Tools.WEIGHT_TRACKER, true);
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
        // Skipped before the view exists or while detached, and null holders in the list are
        // passed over.
        if (!(this.listener == null || this.adapter == null)) {
            AppLogger.logDebug(TAG, "refreshPremiumViews()");
            for (ToolsViewHolder toolsViewHolder : this.adapter.holders) {
                if (toolsViewHolder != null) {
                    toolsViewHolder.updateLockState();
                }
            }
        }
    }

    @Override
    public void reloadChart(boolean visible) {
    }

    public final void animateClick(Tools tools, boolean openIt) {
        AppLogger.logDebug(TAG, "animateClick() " + tools + ", openIt: " + openIt);
        // The selection runs 500 ms later on the list's handler. There ToolSelectRunnable scrolls
        // to the position equal to the tool's ordinal and hands that row, with a
        // ToolPulseClickListener, to the activity's highlight.
        this.recyclerView.postDelayed(new ToolSelectRunnable(this, tools, openIt), 500L);
    }
}
