/*
 * Passes each profile emitted by the observed data to the chart fragment's onProfileLoaded. Unlike
 * the measurements observer, it checks neither activity nor null first.
 */
package app.chart.ui;

import androidx.lifecycle.Observer;

import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

public final class ChartProfileObserver implements Observer {

    public final ChartTabFragment fragment;

    public ChartProfileObserver(ChartTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        Profile profile = (Profile) o;
        String tag = ChartTabFragment.TAG;
        fragment.onProfileLoaded(profile);
    }
}
