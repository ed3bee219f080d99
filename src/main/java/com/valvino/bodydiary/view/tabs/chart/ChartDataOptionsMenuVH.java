/*
 * Builds the chart's data-type menu. It binds the recycler view from the given layout and makes a
 * click on the layout toggle the menu through a click listener. It then fills the list with an
 * adapter that marks the current data type and reports picks to the listener.
 */
package com.valvino.bodydiary.view.tabs.chart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;

import app.chart.ui.ChartDataMenuClickListener;
import app.chart.ui.ChartOptionToggle;
import app.chart.ui.DataTypeOptionsAdapter;

public class ChartDataOptionsMenuVH extends ChartOptionToggle {

    @BindView(R.id.chart_data_options_rv)
    public RecyclerView recyclerView;

    public final DataTypeOptionsAdapter adapter;

    public ChartDataOptionsMenuVH(final Context context, final boolean isPremium,
                                  final DataTypeV2 selectedDataType, final ViewGroup layout,
                                  DataTypeListener dataTypeListener) {
        super(context, "Data", new View[]{layout}, R.drawable.ic_chart_line_full,
                R.drawable.ic_chart_line_empty, R.string.cd_show_chart_data_type_options,
                dataTypeListener);

        // Must run before the recycler view is used below, because it assigns that field by
        // searching the layout passed in here.
        ButterKnife.bind(this, layout);

        layout.setOnClickListener(new ChartDataMenuClickListener(this));

        adapter = new DataTypeOptionsAdapter(isPremium, selectedDataType, dataTypeListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Callback that adds a data-type pick on top of the parent's no-op callback; the adapter
     * receives it to report selections.
     */
    public abstract static class DataTypeListener extends NoOpCallback {
        public abstract void onDataTypeSelected2(final DataTypeV2 dataTypeV2);
    }
}
