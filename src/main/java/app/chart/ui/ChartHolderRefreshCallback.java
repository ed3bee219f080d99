/*
 * On completion, ignores the result and reloads the chart of the fragment held by the style
 * options listener, passing false to reloadChart.
 */
package app.chart.ui;

import app.core.Callback;

import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

public final class ChartHolderRefreshCallback implements Callback {

    public final StyleOptionsListener holder;

    public ChartHolderRefreshCallback(StyleOptionsListener holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(Object o) {
        ChartTabFragment fragment = this.holder.fragment;
        String tag = ChartTabFragment.TAG;
        fragment.reloadChart(false);
    }
}
