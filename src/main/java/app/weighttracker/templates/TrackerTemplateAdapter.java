/*
 * RecyclerView adapter that shows an array of tracker templates, one row each, and tracks the
 * selected index. Each view holder gets a wrapping callback: an unlock click passes through
 * unchanged. A template click first records the index and posts SelectedIndexEvent on the default
 * EventBus, then passes the stored index on. Binding hands each holder its template, position, the
 * selection, the lock flag and whether it is the last row.
 */
package app.weighttracker.templates;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import android.content.res.Resources;

import app.log.AppLogger;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.TrackerTemplate;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;
import com.valvino.bodydiary.view.tabs.tools.weighttracker.template.TemplateViewHolder;

import app.util.StringHelper;

public class TrackerTemplateAdapter extends RecyclerView.Adapter {

    public final static String TAG = "d";

    public WeightTrackerActivity.TemplateCallbacks listener;

    public boolean showLock;

    public final int spacing;

    public TrackerTemplateAdapter(boolean showLock, TrackerTemplate[] templates, int selectedIndex, WeightTrackerActivity.TemplateCallbacks callbacks) {
        AppLogger.logDebug(TAG, "TrackerTemplateAdapter() showLock: " + showLock + ", selectedTemplateIndex: " + selectedIndex);

        this.showLock = showLock;
        this.templates = templates;
        this.selectedIndex = selectedIndex;

        // selecting a template updates the selection before forwarding the new index
        this.listener = new WeightTrackerActivity.TemplateCallbacks() {
            @Override
            public void onUnlockTemplatesClicked2() {
                callbacks.onUnlockTemplatesClicked2();
            }

            @Override
            public void onTemplateClicked(int index) {
                setSelectedIndex(index);
                // Forwards the stored field, which setSelectedIndex just set to index, so both
                // carry the same value.
                callbacks.onTemplateClicked(TrackerTemplateAdapter.this.selectedIndex);
            }
        };

        // Three density-independent pixels converted with the system display metrics: density 2.0
        // gives 6, and density 2.625 gives 7 after the cast drops 0.875.
        spacing = (int) (3 * Resources.getSystem().getDisplayMetrics().density);
    }

    public TrackerTemplate[] templates;

    /**
     * The index of the template that is selected by the user.
     */
    public int selectedIndex;

    public void setSelectedIndex(final int index) {
        AppLogger.logInfo(TAG, "setSelectedIndex() " + index);
        selectedIndex = index;
        org.greenrobot.eventbus.EventBus.getDefault().post(new SelectedIndexEvent(index));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = StringHelper.inflateView(parent, R.layout.tracker_templates_recycler_view_item, parent, false);
        return new TemplateViewHolder(v, listener, spacing);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int p2) {
        AppLogger.logInfo(TAG, "onBindViewHolder " + p2);
        TemplateViewHolder vh = (TemplateViewHolder) holder;

        // The last flag is true only for the final position, such as position 4 of five templates.
        vh.bindData(templates[p2], p2, selectedIndex, showLock, p2 == templates.length - 1);
    }

    @Override
    public int getItemCount() {
        return templates.length;
    }
}
