/*
 * Completion callback that discards its result and reloads the fragment's chart with false, the
 * same action as the refresh callback.
 */
package app.chart.ui;

import app.core.Callback;

import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

public final class ChartReloadCallback implements Callback {

    public final ChartTabFragment fragment;

    public ChartReloadCallback(ChartTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result) {
        this.fragment.reloadChart(false);
    }
}
