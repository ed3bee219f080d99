/*
 * Fills the data menu's recycler view field from the layout. A missing view, or one of the wrong
 * type, fails at once with the quoted field name in the error.
 */
package com.valvino.bodydiary.view.tabs.chart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class ChartDataOptionsMenuVH_ViewBinding implements Unbinder {
  public ChartDataOptionsMenuVH_ViewBinding(ChartDataOptionsMenuVH target, View source) {
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.chart_data_options_rv, "field 'recyclerView'"), R.id.chart_data_options_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
