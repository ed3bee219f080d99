/*
 * Completion callback that ignores its result and reloads the fragment's chart with false. The
 * time option listener uses it once a refresh finishes.
 */
package app.chart.ui;

import app.core.Callback;

import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

public final class ChartRefreshCallback implements Callback {

    public final ChartTabFragment fragment;

    public ChartRefreshCallback(ChartTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object o) {
        fragment.reloadChart(false);
    }
}
