/*
 * Observer that forwards each loaded profile to the overview fragment's onProfileLoaded, casting
 * the emitted value to Profile, so any other type throws ClassCastException.
 */
package app.overview.listeners;

import androidx.lifecycle.Observer;

import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.tabs.overview.OverviewTabFragment;

public final class OnProfileLoadedListener implements Observer {
    public final OverviewTabFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        this.fragment.onProfileLoaded((Profile) obj);
    }

    public OnProfileLoadedListener(OverviewTabFragment overviewTabFragment) {
        this.fragment = overviewTabFragment;
    }
}
