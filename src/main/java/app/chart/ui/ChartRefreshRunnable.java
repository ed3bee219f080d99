/*
 * When run, has the fragment load its profile again with false, wrapping that call as a plain
 * Runnable.
 */
package app.chart.ui;

import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

public final class ChartRefreshRunnable implements Runnable {

    public final ChartTabFragment fragment;

    public ChartRefreshRunnable(ChartTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadProfile(false);
    }
}
