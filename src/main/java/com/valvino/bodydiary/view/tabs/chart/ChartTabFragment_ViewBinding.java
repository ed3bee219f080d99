/*
 * Fills a ChartTabFragment's view fields from its inflated layout and its resource fields from
 * that view's context, all in one constructor call. Each view is looked up by id with
 * findRequiredView, which throws when the id is absent. castView then checks the found view
 * against the field's declared type, so a layout that lacks a view or holds the wrong widget fails
 * here rather than later. Colours and the two booleans are read once, so they reflect the
 * configuration at bind time.
 */
package com.valvino.bodydiary.view.tabs.chart;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class ChartTabFragment_ViewBinding implements Unbinder {
    public ChartTabFragment_ViewBinding(ChartTabFragment target, View source) {
        target.fragmentRoot = Utils.castView(Utils.findRequiredView(source, R.id.fragment_tab_chart_root, "field 'fragmentRoot'"), R.id.fragment_tab_chart_root, "field 'fragmentRoot'", ViewGroup.class);
        // The layout must hold the LineChartWithMarkerClickListener subclass, not a plain
        // LineChart, or this cast fails.
        target.chart = Utils.castView(Utils.findRequiredView(source, R.id.chart, "field 'chart'"), R.id.chart, "field 'chart'", LineChartWithMarkerClickListener.class);
        target.widgetsContainer = Utils.castView(Utils.findRequiredView(source, R.id.widgets_container, "field 'widgetsContainer'"), R.id.widgets_container, "field 'widgetsContainer'", ViewGroup.class);
        // Kept as a plain View, so no cast is done and any widget type in the layout is accepted.
        target.chartCenterPlaceholder = Utils.findRequiredView(source, R.id.chart_center_placeholder, "field 'chartCenterPlaceholder'");
        target.dateRangeContainer = Utils.castView(Utils.findRequiredView(source, R.id.date_range_container, "field 'dateRangeContainer'"), R.id.date_range_container, "field 'dateRangeContainer'", ViewGroup.class);
        // These six toggles are the date range choices, and each cast requires a ToggleButton in
        // the layout.
        target.cipAll = Utils.castView(Utils.findRequiredView(source, R.id.cip_all, "field 'cipAll'"), R.id.cip_all, "field 'cipAll'", ToggleButton.class);
        target.cip1y = Utils.castView(Utils.findRequiredView(source, R.id.cip_1y, "field 'cip1y'"), R.id.cip_1y, "field 'cip1y'", ToggleButton.class);
        target.cip6m = Utils.castView(Utils.findRequiredView(source, R.id.cip_6m, "field 'cip6m'"), R.id.cip_6m, "field 'cip6m'", ToggleButton.class);
        target.cip1m = Utils.castView(Utils.findRequiredView(source, R.id.cip_1m, "field 'cip1m'"), R.id.cip_1m, "field 'cip1m'", ToggleButton.class);
        target.cip2w = Utils.castView(Utils.findRequiredView(source, R.id.cip_2w, "field 'cip2w'"), R.id.cip_2w, "field 'cip2w'", ToggleButton.class);
        target.cipCustomPeriod = Utils.castView(Utils.findRequiredView(source, R.id.cip_custom_period, "field 'cipCustomPeriod'"), R.id.cip_custom_period, "field 'cipCustomPeriod'", ToggleButton.class);
        target.styleOptionsRoot = Utils.castView(Utils.findRequiredView(source, R.id.chart_style_options_root, "field 'styleOptionsRoot'"), R.id.chart_style_options_root, "field 'styleOptionsRoot'", ViewGroup.class);
        target.dataOptionsRoot = Utils.castView(Utils.findRequiredView(source, R.id.chart_data_options_root, "field 'dataOptionsRoot'"), R.id.chart_data_options_root, "field 'dataOptionsRoot'", ViewGroup.class);
        // Resources come from the source view's context, so the values match whatever
        // configuration that context carries.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.isTablet = res.getBoolean(R.bool.is_tablet);
        target.isLandscape = res.getBoolean(R.bool.is_landscape);
        // ContextCompat.getColor resolves colours the same way on old and new API levels, and the
        // stored value is a packed ARGB int, not a resource id.
        target.red = ContextCompat.getColor(context, R.color.red_600);
        target.grey = ContextCompat.getColor(context, R.color.grey_500);
        target.green = ContextCompat.getColor(context, R.color.green_600);
        target.colorWhite = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public void unbind() {
    }
}
