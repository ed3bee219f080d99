package com.valvino.bodydiary.view.tabs.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Measurement;

/**
 * View holder associated with the main widget items in the chart tab.
 */
public class WidgetChangeViewHolder {
    /**
     * Resource flags bound with the views; they reflect the configuration when the holder is
     * created.
     */
    @BindBool(R.bool.is_tablet)
    public boolean isTablet;
    @BindBool(R.bool.is_landscape)
    public boolean isLandscape;
    @BindView(R.id.wc_weight_tv)
    public TextView weightTv;
    @BindView(R.id.wc_bmi_tv)
    public TextView bmiTv;
    @BindView(R.id.wc_fat_tv)
    public TextView fatTv;
    public View rootView;

    /**
     * Set by the caller: the changes shown run from first to last, in the given unit.
     */
    public int unit;
    public Measurement last;
    public Measurement first;

    public WidgetChangeViewHolder(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, this.rootView);
    }
}
