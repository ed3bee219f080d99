/*
 * Lists every DataTypeV2 as a radio row in a RecyclerView. For users without premium, it inserts
 * one premium header row after the first FREE_DATA_TYPES_COUNT types. Each bound holder is
 * recorded in holders so updateCheckedStates can re-sync the radio buttons with selectedDataType
 * after a choice. Every holder's clicks reach a DataTypeSelectionListener built around this
 * adapter.
 */
package app.chart.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.view.tabs.chart.ChartDataOptionsMenuVH;

import app.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class DataTypeOptionsAdapter extends RecyclerView.Adapter {
    public static final String TAG = "s";

    // data types available without premium; the premium header follows them
    static final int FREE_DATA_TYPES_COUNT = 3;

    private static final int VIEW_TYPE_DATA_TYPE = 0;

    private static final int VIEW_TYPE_PREMIUM_HEADER = 1;

    public final ChartDataOptionsMenuVH.DataTypeListener listener;

    public boolean isPremium;

    public DataTypeV2 selectedDataType;

    /**
     * Grows on every bind, whether the holder is a header or a data row.
     */
    public List<DataTypeViewHolder> holders;

    public DataTypeOptionsAdapter(final boolean isPremium, final DataTypeV2 selectedDataType,
                                  final ChartDataOptionsMenuVH.DataTypeListener listener) {

        this.isPremium = isPremium;
        this.selectedDataType = selectedDataType;
        this.listener = listener;
        holders = new ArrayList<>();
    }

    /**
     * Header holders are skipped because bind leaves their dataType and radioButton null.
     */
    public final void updateCheckedStates() {

        if (holders != null) {
            for (final DataTypeViewHolder holder : holders) {
                if (holder != null && holder.dataType != null) {
                    final boolean checked = holder.dataType == selectedDataType;
                    if (holder.radioButton != null) {
                        holder.radioButton.setChecked(checked);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        final DataTypeV2[] dataTypes = DataTypeV2.values();
        // Adds one row for the header when not premium, so N types give N + 1 rows.
        return dataTypes.length + (isPremium ? 0 : 1);
    }

    @Override
    public int getItemViewType(final int position) {
        super.getItemViewType(position);

        // Without premium, position 3 is always the header, even though it would otherwise be the
        // fourth data type.
        if (!isPremium && position == FREE_DATA_TYPES_COUNT) {
            return VIEW_TYPE_PREMIUM_HEADER;
        }

        return VIEW_TYPE_DATA_TYPE;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DataTypeViewHolder holder1 = (DataTypeViewHolder) holder;
        if (!isPremium && position == FREE_DATA_TYPES_COUNT) {
            holder1.bind(null, true, false);
        } else if (!isPremium && position > FREE_DATA_TYPES_COUNT) {
            // Rows below the header are shifted by one: position 4 binds values()[3], position 5
            // binds values()[4], and so on.
            final DataTypeV2 dataType = DataTypeV2.values()[position - 1];

            final boolean selected = dataType == selectedDataType;
            holder1.bind(dataType, false, selected);

        } else {
            // For premium users, and for non-premium rows above the header, the position is used
            // directly as the enum index.
            final DataTypeV2 dataType = DataTypeV2.values()[position];
            final boolean selected = dataType == selectedDataType;
            holder1.bind(dataType, false, selected);
        }
        holders.add(holder1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v;
        if (viewType == VIEW_TYPE_PREMIUM_HEADER) {
            v = StringHelper.inflateView(parent, R.layout.chart_data_option_premium_header, parent, false);
        } else {
            v = StringHelper.inflateView(parent, R.layout.chart_data_option_list_item, parent, false);
        }
        // Header rows get the same selection listener as data rows.
        final DataTypeViewHolder holder = new DataTypeViewHolder(v, new DataTypeSelectionListener(this));
        return holder;
    }
}
