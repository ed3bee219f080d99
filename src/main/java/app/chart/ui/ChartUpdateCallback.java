/*
 * Completion callback that discards its result and has the fragment load its profile again with
 * false, rather than only reloading the chart.
 */
package app.chart.ui;

import app.core.Callback;

import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

public final class ChartUpdateCallback implements Callback {

    public final ChartTabFragment fragment;

    public ChartUpdateCallback(ChartTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object o) {
        fragment.loadProfile(false);
    }
}
