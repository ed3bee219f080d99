package app.overview.listeners;

import b.s.r;

import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.tabs.overview.OverviewTabFragment;

/**
 * Observer that passes the loaded profile, which may be null, on to the fragment.
 */
public final class OnProfileLoadedListener implements r {
    public final OverviewTabFragment fragment;

    @Override
    public final void a(Object obj) {
        this.fragment.onProfileLoaded3((Profile) obj);
    }

    public OnProfileLoadedListener(OverviewTabFragment overviewTabFragment) {
        this.fragment = overviewTabFragment;
    }
}
